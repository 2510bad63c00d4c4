/*
 * Carries a finish notice or an error back across Binder. The notifying side holds a Proxy whose
 * onFinish or onError runs a synchronous transaction, and the Stub in the listener's process
 * checks the token in onTransact and calls the app's override. onFinish sends nothing beyond the
 * token. onError sends an int code followed by a message, and both ends must keep that order.
 */
package com.pos.sdk.sys;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Outcome of an install or uninstall: finished, or an error code with message.
 */
public interface FinishListener extends IInterface {

    void onFinish() throws RemoteException;

    void onError(int code, String msg) throws RemoteException;

    abstract class Stub extends Binder implements FinishListener {
        private static final String DESCRIPTOR = "com.pos.sdk.sys.FinishListener";
        /**
         * onFinish takes the first call code and onError the next. Changing their order renumbers
         * them and breaks any peer still using the old codes.
         */
        static final int TRANSACTION_onFinish = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static FinishListener asInterface(IBinder service) {
            if (service == null) {
                return null;
            }
            IInterface iInterface = service.queryLocalInterface(DESCRIPTOR);
            return (iInterface != null && iInterface instanceof FinishListener)
                    ? (FinishListener) iInterface : new Proxy(service);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the descriptor query so a peer can confirm which interface this binder
                // implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_onFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onFinish();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_onError: {
                    // Throws SecurityException before reading any argument when the parcel's token
                    // does not match this DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the code and then the message, matching the Proxy's writeInt then
                    // writeString order.
                    int errCode = data.readInt();
                    String errMsg = data.readString();
                    this.onError(errCode, errMsg);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes this Stub does not know are passed to Binder.onTransact, which answers false
            // for anything that is not a framework code.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements FinishListener {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onFinish() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make the sender wait until the listener's onFinish completes.
                    // readException then surfaces any exception the listener reported as a thrown
                    // exception here.
                    mRemote.transact(TRANSACTION_onFinish, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(int code, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    _data.writeString(msg);
                    mRemote.transact(TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool whether transact
                    // succeeds or throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
