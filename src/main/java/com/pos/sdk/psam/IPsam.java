/*
 * Declares a Binder interface with no methods of its own. Stub registers itself under DESCRIPTOR.
 * asInterface returns the local object when the binder lives in this process, and otherwise wraps
 * it in a Proxy that can only give back the remote binder.
 */
package com.pos.sdk.psam;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface to one device of the terminal; the library only hands it on.
 */
public interface IPsam extends IInterface {

    abstract class Stub extends Binder implements IPsam {
        private static final String DESCRIPTOR = "com.pos.sdk.psam.IPsam";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPsam asInterface(IBinder service) {
            if (service == null) {
                return null;
            }
            IInterface iInterface = service.queryLocalInterface(DESCRIPTOR);
            // A null service has already given null. A local interface of another type fails the
            // instanceof test and falls through to a Proxy instead of a bad cast.
            return (iInterface != null && iInterface instanceof IPsam)
                    ? (IPsam) iInterface : new Proxy(service);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IPsam {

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
