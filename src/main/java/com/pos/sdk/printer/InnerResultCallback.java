/*
 * Binder interface through which the printer service reports the outcome of a call back to the
 * app: a success flag, a string value, or an error code with a message. The app subclasses Stub to
 * receive the calls. The remote side reaches it through Proxy, which packs each call into a Parcel
 * that Stub.onTransact unpacks in the same order. The transaction codes and the descriptor must
 * match on both sides, because they pair each Proxy call with its Stub method.
 */
package com.pos.sdk.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InnerResultCallback extends IInterface {
    void onRunResult(boolean success) throws RemoteException;

    void onReturnString(String value) throws RemoteException;

    void onRaiseException(int code, String msg) throws RemoteException;

    public abstract class Stub extends Binder implements InnerResultCallback {
        /**
         * Proxy writes this as the interface token and onTransact checks it with enforceInterface;
         * it is also the reply to INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.pos.sdk.printer.InnerResultCallback";
        /**
         * Codes start at 1, the first value allowed for user transactions; each method's code must
         * be the same in Stub and Proxy.
         */
        static final int TRANSACTION_onRunResult = 1;
        static final int TRANSACTION_onReturnString = 2;
        static final int TRANSACTION_onRaiseException = 3;

        public Stub() {
            // Registers this object as the local implementation, so asInterface in the same
            // process finds it and skips the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local Stub when the binder lives in this process,
         * and otherwise a Proxy that forwards calls over IPC.
         */
        public static InnerResultCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof InnerResultCallback) {
                return (InnerResultCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onRunResult: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    // Booleans travel as ints: any non-zero value reads as true, matching the 1 or
                    // 0 that Proxy writes.
                    _arg0 = data.readInt() != 0;
                    onRunResult(_arg0);
                    // Writes the no-exception header that Proxy reads with readException.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReturnString: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    onReturnString(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRaiseException: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // Arguments are read in the order Proxy writes them: code, then message.
                    String _arg1 = data.readString();
                    onRaiseException(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Any other code goes to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client side, used when the callback object lives in another process. Each method is a
         * synchronous transact with flags 0, so the caller waits for the reply.
         */
        private static class Proxy implements InnerResultCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onRunResult(boolean success) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((success) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_onRunResult, _data, _reply, 0);
                    // Rethrows any exception that the Stub side recorded in the reply.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onReturnString(String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(value);
                    mRemote.transact(Stub.TRANSACTION_onReturnString, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onRaiseException(int code, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    _data.writeString(msg);
                    mRemote.transact(Stub.TRANSACTION_onRaiseException, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
