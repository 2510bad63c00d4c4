/*
 * Declares a system-settings service, together with its Binder Stub and Proxy. The service can
 * install or uninstall an app with a completion listener, reboot, read a system info string by
 * numeric type, register a touch listener and set the clock. A client wraps the service binder
 * with Stub.asInterface and calls the interface; the Proxy packs each call into a Parcel,
 * transacts it synchronously and unpacks the reply. On the service side, Stub.onTransact decodes
 * the same layout, calls the abstract method and writes the result back. Each method's argument
 * order, reply layout and transaction code must match on both sides.
 */
package com.pos.sdk.sys;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISystemSettingService extends IInterface {
    boolean installApk(String filePath, FinishListener finishListener) throws RemoteException;

    boolean uninstallApk(String pkgName, FinishListener finishListener) throws RemoteException;

    void reboot() throws RemoteException;

    String getSystemInfo(int type) throws RemoteException;

    boolean registerTouchListener(TouchListener listener) throws RemoteException;

    boolean setSystemDateTime(int year, int mon, int day, int hour, int min, int sec) throws RemoteException;

    abstract class Stub extends Binder implements ISystemSettingService {
        /**
         * Interface token written by every Proxy call and checked by enforceInterface in
         * onTransact; on a mismatch the incoming call fails before any method runs.
         */
        private static final String DESCRIPTOR = "com.pos.sdk.sys.ISystemSettingService";
        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION, so installApk is +0 and
         * setSystemDateTime is +5. Stub and Proxy both use these constants, so any remote peer
         * must assign the same numbers.
         */
        static final int TRANSACTION_installApk = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_uninstallApk = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_reboot = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getSystemInfo = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_registerTouchListener = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setSystemDateTime = FIRST_CALL_TRANSACTION + 5;

        public Stub(){
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISystemSettingService asInterface(IBinder service) {
            if (service == null) {
                return null;
            }
            // Returns the local Stub directly when the binder lives in this process, which avoids
            // parceling; a remote binder is wrapped in a new Proxy on every call.
            IInterface iInterface = service.queryLocalInterface(DESCRIPTOR);
            return (iInterface != null && iInterface instanceof ISystemSettingService)
                    ?(ISystemSettingService) iInterface : new Proxy(service);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_installApk: {
                    data.enforceInterface(DESCRIPTOR);
                    String apkPath = data.readString();
                    // The listener travels as a binder and is turned back into a FinishListener
                    // here; the Proxy sends a null binder when no listener was given.
                    FinishListener cb = FinishListener.Stub.asInterface(data.readStrongBinder());
                    boolean result = this.installApk(apkPath, cb);
                    reply.writeNoException();
                    // Booleans cross as int 1 or 0 after the no-exception marker, and the Proxy
                    // reads them back with != 0.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_uninstallApk: {
                    data.enforceInterface(DESCRIPTOR);
                    String apkPkgName = data.readString();
                    FinishListener cb = FinishListener.Stub.asInterface(data.readStrongBinder());
                    boolean result = this.uninstallApk(apkPkgName, cb);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Carries no arguments and writes only the no-exception marker; the Proxy reads
                // nothing after it.
                case TRANSACTION_reboot: {
                    data.enforceInterface(DESCRIPTOR);
                    this.reboot();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getSystemInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // The type arrives as a plain int; SystemDevice sends an enum ordinal here.
                    int type = data.readInt();
                    String result = this.getSystemInfo(type);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_registerTouchListener: {
                    data.enforceInterface(DESCRIPTOR);
                    TouchListener cb = TouchListener.Stub.asInterface(data.readStrongBinder());
                    boolean result = registerTouchListener(cb);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setSystemDateTime: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java initialises these declarators left to right, so the six ints are read
                    // in the Proxy's order: year, month, day, hour, minute, second.
                    int year = data.readInt(), month = data.readInt(), day = data.readInt();
                    int hour = data.readInt(),minute = data.readInt(),second = data.readInt();
                    boolean result = setSystemDateTime(year, month, day, hour, minute, second);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
            }
            // Any other code goes to Binder's default handling, which reports it as not handled.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ISystemSettingService {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public boolean installApk(String filePath, FinishListener finishListener) throws RemoteException {
                // Each Proxy method follows the same pattern. It takes two pooled parcels and
                // writes the token and the arguments. It transacts with flag 0, so the caller
                // blocks until the service replies, and readException rethrows any service-side
                // exception. It then reads the result and recycles both parcels in finally.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(filePath);
                    // A null listener is sent as a null binder rather than dereferenced.
                    _data.writeStrongBinder(finishListener != null ? finishListener.asBinder() : null);
                    mRemote.transact(TRANSACTION_installApk, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero int counts as true, matching the 1 or 0 written in onTransact.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean uninstallApk(String pkgName, FinishListener finishListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgName);
                    _data.writeStrongBinder(finishListener != null ? finishListener.asBinder() : null);
                    mRemote.transact(TRANSACTION_uninstallApk, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reboot() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Even with no result, the call waits for the reply so readException can
                    // surface a failure.
                    mRemote.transact(TRANSACTION_reboot, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getSystemInfo(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    mRemote.transact(TRANSACTION_getSystemInfo, _data, _reply, 0);
                    _reply.readException();
                    // Can be null when the service returned null, since writeString and readString
                    // both accept null.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean registerTouchListener(TouchListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerTouchListener, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setSystemDateTime(int year, int mon, int day, int hour, int min, int sec) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Write order must match the six readInt calls in onTransact; swapping two of
                    // these lines would silently swap fields, for example day and month.
                    _data.writeInt(year);
                    _data.writeInt(mon);
                    _data.writeInt(day);
                    _data.writeInt(hour);
                    _data.writeInt(min);
                    _data.writeInt(sec);
                    mRemote.transact(TRANSACTION_setSystemDateTime, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Reports the same token the Stub checks.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
