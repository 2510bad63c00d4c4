/*
 * Defines the two-way callback a scan service uses to deliver either one decoded data string or an
 * error code with a message, plus the Binder plumbing that carries those calls across processes. A
 * receiver extends Stub and implements both methods, and Stub.onTransact unpacks incoming parcels
 * and dispatches to them. A sender gets the callback through Stub.asInterface, which yields the
 * local object or a Proxy that packs the arguments into a Parcel and transacts them. Both sides
 * must agree on the descriptor, the transaction codes and the order in which each argument is
 * written and read.
 */
package com.pos.sdk.scanq;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 条码回调
 */
public interface IScanQCallback extends IInterface {

    /**
     * 数据
     * @param data
     * @throws RemoteException
     */
    public void onSuccess(String data) throws RemoteException;

    /**
     * 错误
     * @param code
     * @param msg
     * @throws RemoteException
     */
    public void onFailed(int code, String msg) throws RemoteException;

    abstract class Stub extends Binder implements IScanQCallback {
        /**
         * Interface token: the Proxy writes it first in every call and onTransact checks it with
         * enforceInterface, so it must be identical on both ends.
         */
        private static final String DESCRIPTOR = "com.pos.sdk.scanq.IScanQCallback";
        /**
         * Codes are positional: onSuccess is FIRST_CALL_TRANSACTION and onFailed is one above it,
         * and a remote peer must use the same numbering.
         */
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onFailed = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IScanQCallback AIDL interface
         * @return The IScanQCallback interface
         */
        public static IScanQCallback asInterface(IBinder service) {
            if (service == null) {
                return null;
            }
            // In the same process queryLocalInterface returns the Stub registered in the
            // constructor, so calls reach it directly with no parceling; otherwise a Proxy wraps
            // the remote binder.
            IInterface iInterface = service.queryLocalInterface(DESCRIPTOR);
            return (iInterface != null && iInterface instanceof IScanQCallback)
                    ? (IScanQCallback) iInterface : new Proxy(service);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_onSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.onSuccess(_arg0);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_onFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    int errCode;
                    String errMsg;
                    // The int code is read before the message because the Proxy writes code and
                    // then msg.
                    errCode = data.readInt();
                    errMsg = data.readString();
                    this.onFailed(errCode, errMsg);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IScanQCallback {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onSuccess(String data) throws RemoteException {
                Parcel _data;
                Parcel _reply;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    // Flag 0 makes this a blocking two-way call; readException then rethrows any
                    // exception the receiving side reported.
                    mRemote.transact(TRANSACTION_onSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool and are returned here even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void onFailed(int code, String msg) throws RemoteException {
                Parcel _data;
                Parcel _reply;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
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

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

        }
    }
}
