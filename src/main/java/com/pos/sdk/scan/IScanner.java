/*
 * Declares a Binder interface with no methods of its own. Stub attaches itself under DESCRIPTOR.
 * asInterface hands back the local object for a binder in this process, and otherwise a Proxy
 * whose only ability is returning the remote binder.
 */
package com.pos.sdk.scan;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface to one device of the terminal; the library only hands it on.
 */
public interface IScanner extends IInterface {

    abstract class Stub extends Binder implements IScanner {
        private static final String DESCRIPTOR = "com.pos.sdk.scan.IScanner";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IScanner asInterface(IBinder service) {
            if (service == null) {
                return null;
            }
            IInterface iInterface = service.queryLocalInterface(DESCRIPTOR);
            // The instanceof check stops a local interface of a different type from being cast;
            // such a binder is wrapped in a Proxy instead, just as a remote one is.
            return (iInterface != null && iInterface instanceof IScanner)
                    ? (IScanner) iInterface : new Proxy(service);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IScanner {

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
