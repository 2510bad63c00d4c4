/*
 * Defines the scan engine's remote interface together with both halves of its Binder plumbing.
 * asInterface gives the caller the local object, or a Proxy when the engine is in another process.
 * Each Proxy method packs the token and arguments into a Parcel, runs a synchronous transact and
 * unpacks the reply, and the engine's Stub.onTransact reverses those steps and calls its own
 * implementation. Callback objects travel as binders, so results reach the app through
 * IScanInitCallback and IScanQCallback rather than in the reply. Proxy and Stub must agree on the
 * codes and on the order of every argument.
 */
package com.pos.sdk.scanq;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface to the ScanQ scan engine; codes come back through IScanQCallback.
 */
public interface IScanQ extends IInterface {
    void initScan(IScanInitCallback callback) throws RemoteException;

    void startScan(ScanQBean scanQBean, IScanQCallback callback) throws RemoteException;

    void stopScan() throws RemoteException;

    void destroy() throws RemoteException;

    String getVersion(int flag) throws RemoteException;

    List<String> getCodeType(int flag) throws RemoteException;

    void configurationSymbology() throws RemoteException;

    abstract class Stub extends Binder implements IScanQ {
        private static final String DESCRIPTOR = "com.pos.sdk.scanq.IScanQ";
        /**
         * Codes run from FIRST_CALL_TRANSACTION to FIRST_CALL_TRANSACTION + 6 in method order.
         * Both processes must share this numbering, so a new method has to take the next free code
         * rather than shift the existing ones.
         */
        static final int TRANSACTION_initScan = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_startScan = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_stopScan = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_destroy = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getVersion = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getCodeType = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_configurationSymbology = FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IScanQ asInterface(IBinder service) {
            if (service == null) {
                return null;
            }
            IInterface iInterface = service.queryLocalInterface(DESCRIPTOR);
            return (iInterface != null && iInterface instanceof IScanQ)
                    ? (IScanQ) iInterface : new Proxy(service);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_initScan: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a raw binder. asInterface turns a null binder into a
                    // null callback. Otherwise it yields the caller's local object when both sides
                    // share a process, or a proxy that calls back into the app.
                    IScanInitCallback callback = IScanInitCallback.Stub.asInterface(data.readStrongBinder());
                    this.initScan(callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startScan: {
                    data.enforceInterface(DESCRIPTOR);
                    // readTypedObject first reads a presence flag, so a null ScanQBean comes back
                    // as null instead of failing. The bean must be read before the callback
                    // binder, because that is the order the Proxy writes them.
                    ScanQBean scanQBean = data.readTypedObject(ScanQBean.CREATOR);
                    IScanQCallback callback = IScanQCallback.Stub.asInterface(data.readStrongBinder());
                    this.startScan(scanQBean, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopScan: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopScan();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_destroy: {
                    data.enforceInterface(DESCRIPTOR);
                    this.destroy();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    int flag = data.readInt();
                    String result = this.getVersion(flag);
                    // The no-exception marker must come before the result, because the Proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getCodeType: {
                    data.enforceInterface(DESCRIPTOR);
                    int flag = data.readInt();
                    List<String> result = this.getCodeType(flag);
                    reply.writeNoException();
                    // writeStringList writes a length and then each string, with a null list
                    // written as a length marker. The Proxy rebuilds it with
                    // createStringArrayList, so a null list from the engine arrives as null.
                    reply.writeStringList(result);
                    return true;
                }
                case TRANSACTION_configurationSymbology: {
                    data.enforceInterface(DESCRIPTOR);
                    this.configurationSymbology();
                    reply.writeNoException();
                    return true;
                }
            }
            // Any other code falls through to Binder.onTransact, which handles the framework's own
            // codes and returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IScanQ {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void initScan(IScanInitCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder, which the Stub turns back into a
                    // null callback. A non-null callback is sent as its binder, so the engine can
                    // call into it.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_initScan, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startScan(ScanQBean scanQBean, IScanQCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 is the plain parcelable write flag. writeTypedObject records a null
                    // bean as a marker that the Stub reads back as null.
                    _data.writeTypedObject(scanQBean, 0);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // The call blocks until the engine's startScan returns. The reply carries only
                    // the exception status, so scanned data can reach the caller only through the
                    // callback.
                    mRemote.transact(TRANSACTION_startScan, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopScan() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_stopScan, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void destroy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_destroy, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getVersion(int flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(flag);
                    mRemote.transact(TRANSACTION_getVersion, _data, _reply, 0);
                    // readException rethrows an engine-side exception before the string is read,
                    // so a failure never yields a stray value.
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    // The string has already been read out of the reply, so recycling the parcels
                    // here does not affect the value returned.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public List<String> getCodeType(int flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(flag);
                    mRemote.transact(TRANSACTION_getCodeType, _data, _reply, 0);
                    _reply.readException();
                    // Returns a new ArrayList built from the reply, or null when the engine
                    // returned a null list.
                    return _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void configurationSymbology() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The method has no arguments and no result, so only the token goes out and
                    // only the exception status comes back.
                    mRemote.transact(TRANSACTION_configurationSymbology, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
