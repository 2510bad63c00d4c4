/*
 * Carries the outcome of scan-engine initialisation back across Binder. The sending side holds a
 * Proxy whose onSuccess or onFailed writes the interface token and arguments into a Parcel and
 * runs a synchronous transaction. The Stub in the receiving process decodes it in onTransact and
 * calls its own override. Both ends must agree on the transaction codes, and on the code being
 * written before the message.
 */
package com.pos.sdk.scanq;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 引擎初始化回调
 */
public interface IScanInitCallback extends IInterface {

    void onSuccess() throws RemoteException;

    void onFailed(int code, String msg) throws RemoteException;

    abstract class Stub extends Binder implements IScanInitCallback {
        private static final String DESCRIPTOR = "com.pos.sdk.scanq.IScanInitCallback";
        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION. Reordering or inserting
         * methods shifts the numbers and breaks peers built against the old layout.
         */
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onFailed = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IScanInitCallback asInterface(IBinder service) {
            if (service == null) {
                return null;
            }
            IInterface iInterface = service.queryLocalInterface(DESCRIPTOR);
            return (iInterface != null && iInterface instanceof IScanInitCallback)
                    ? (IScanInitCallback) iInterface : new Proxy(service);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION answers with the descriptor, so the other side can check which
            // interface it reached.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_onSuccess: {
                    // enforceInterface reads the token the Proxy wrote first and throws
                    // SecurityException when it is not this DESCRIPTOR, so a mismatched caller
                    // never reaches onSuccess.
                    data.enforceInterface(DESCRIPTOR);
                    this.onSuccess();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_onFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the order the Proxy wrote: the int code first, then the message.
                    // Swapping the two reads would misread the parcel.
                    int errCode = data.readInt();
                    String errMsg = data.readString();
                    this.onFailed(errCode, errMsg);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled here go to Binder.onTransact, which deals with the framework's own
            // codes and otherwise returns false.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IScanInitCallback {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onSuccess() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make the call synchronous. It blocks until the receiver's onSuccess
                    // returns, and readException then rethrows any exception the receiver
                    // reported.
                    mRemote.transact(TRANSACTION_onSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool in finally, even when transact throws
                    // RemoteException.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFailed(int code, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    _data.writeString(msg);
                    mRemote.transact(TRANSACTION_onFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
