/*
 * Carries one request across Binder: a caller names an EnumDevice and gets back that device's
 * binder. On the client side, asInterface returns either the in-process Stub or a Proxy. The Proxy
 * parcels the EnumDevice, sends TRANSACTION_getDevice and reads the binder from the reply. The
 * service side unparcels the argument in onTransact, calls getDevice and writes the result. The
 * two sides share only DESCRIPTOR and the code, so the Proxy's write order must match the reads in
 * onTransact.
 */
package com.pos.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface to the device service: hands out the binder of one device at a time.
 */
public interface IDeviceManager extends IInterface {
    IBinder getDevice(EnumDevice device) throws RemoteException;

    abstract class Stub extends Binder implements IDeviceManager {
        private static final String DESCRIPTOR = "com.pos.sdk.IDeviceManager";
        /**
         * FIRST_CALL_TRANSACTION is 1, so this single call uses code 1, and both ends must agree
         * on it.
         */
        static final int TRANSACTION_getDevice = FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface find this object when the
            // caller is in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDeviceManager asInterface(IBinder service) {
            if (service == null) {
                return null;
            }
            IInterface iInterface = service.queryLocalInterface(DESCRIPTOR);
            // A same-process binder yields the Stub itself, so calls skip parcelling; any other
            // binder is wrapped in a Proxy.
            return (iInterface != null && iInterface instanceof IDeviceManager)
                    ? (IDeviceManager) iInterface : new Proxy(service);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getDevice: {
                    data.enforceInterface(DESCRIPTOR);
                    EnumDevice device = data.readTypedObject(EnumDevice.CREATOR);
                    IBinder result = this.getDevice(device);
                    reply.writeNoException();
                    // The binder goes after writeNoException because the Proxy calls readException
                    // before readStrongBinder.
                    reply.writeStrongBinder(result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IDeviceManager {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public IBinder getDevice(EnumDevice device) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The device crosses by name, as EnumDevice writes itself.
                    _data.writeTypedObject(device, 0);
                    mRemote.transact(TRANSACTION_getDevice, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
