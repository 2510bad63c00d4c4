/*
 * Declares a Binder interface with no methods beyond asBinder. Stub attaches itself under
 * DESCRIPTOR. asInterface returns the local object when the binder is in this process, and
 * otherwise a Proxy that only returns the remote binder.
 */
package com.pos.sdk.scanpro;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface to one device of the terminal; the library only hands it on.
 */
public interface IScanPro extends IInterface {

    abstract class Stub extends Binder implements IScanPro {
        private static final String DESCRIPTOR = "com.pos.sdk.scanpro.IScanPro";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IScanPro asInterface(IBinder service) {
            if (service == null) {
                return null;
            }
            IInterface iInterface = service.queryLocalInterface(DESCRIPTOR);
            // A null service has already returned null. Any local interface that is not an
            // IScanPro is treated like a remote binder and wrapped in a Proxy.
            return (iInterface != null && iInterface instanceof IScanPro)
                    ? (IScanPro) iInterface : new Proxy(service);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IScanPro {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
