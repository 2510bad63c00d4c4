/*
 * Delivers a bare touch notice across Binder. A Proxy on the sending side writes only the
 * interface token and runs a synchronous transact, and the Stub on the receiving side checks the
 * token in onTransact and calls onTouch. No payload travels, so the receiver learns only that a
 * touch happened, not where.
 */
package com.pos.sdk.sys;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Told of each touch on the terminal's screen.
 */
public interface TouchListener extends IInterface {

    void onTouch() throws RemoteException;

    abstract class Stub extends Binder implements TouchListener {
        private static final String DESCRIPTOR = "com.pos.sdk.sys.TouchListener";
        /**
         * The single method takes the first call code; a second method would take
         * FIRST_CALL_TRANSACTION + 1.
         */
        static final int TRANSACTION_onTouch = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static TouchListener asInterface(IBinder service) {
            if (service == null) {
                return null;
            }
            IInterface iInterface = service.queryLocalInterface(DESCRIPTOR);
            return (iInterface != null && iInterface instanceof TouchListener)
                    ? (TouchListener) iInterface : new Proxy(service);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_onTouch: {
                    // A parcel whose token is not this DESCRIPTOR is rejected with
                    // SecurityException before onTouch runs.
                    data.enforceInterface(DESCRIPTOR);
                    this.onTouch();
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder.onTransact, which returns false for codes it does not
            // handle.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements TouchListener {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onTouch() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make the sender wait until the receiver's onTouch returns, so a slow
                    // handler holds up the sender. readException rethrows whatever the receiver
                    // reported.
                    mRemote.transact(TRANSACTION_onTouch, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
