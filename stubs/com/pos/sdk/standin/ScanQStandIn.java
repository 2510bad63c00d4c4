/*
 * Stand-in for the terminal's device service app: its ScanQ engine. No camera is read; the codes
 * that a scan hears are those presented to it.
 */
package com.pos.sdk.standin;

import android.os.IInterface;
import android.os.RemoteException;

import com.pos.sdk.scanq.IScanInitCallback;
import com.pos.sdk.scanq.IScanQ;
import com.pos.sdk.scanq.IScanQCallback;
import com.pos.sdk.scanq.ScanQBean;

import java.util.Arrays;
import java.util.List;

public class ScanQStandIn extends IScanQ.Stub {
    private final String version;
    private final List<String> codeTypes;
    private boolean initialised;
    private IScanQCallback running;
    private boolean continuous;
    public int symbologyConfigurations;

    public ScanQStandIn(String version, String... codeTypes) {
        this.version = version;
        this.codeTypes = Arrays.asList(codeTypes);
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        // Unlike Binder, which returns the attached Stub for its descriptor, this gives null, so
        // asInterface wraps it in a Proxy.
        return null;
    }

    @Override
    public void initScan(IScanInitCallback callback) throws RemoteException {
        initialised = true;
        callback.onSuccess();
    }

    @Override
    public void startScan(ScanQBean scanQBean, IScanQCallback callback) throws RemoteException {
        if (!initialised) {
            callback.onFailed(-1, "scan engine not initialised");
            return;
        }
        running = callback;
        continuous = scanQBean.isContinuous();
    }

    /** A code held before the camera: the running scan hears it, and ends unless continuous. */
    public void present(String code) throws RemoteException {
        IScanQCallback callback = running;
        if (callback == null) {
            return;
        }
        if (!continuous) {
            running = null;
        }
        callback.onSuccess(code);
    }

    @Override
    public void stopScan() {
        running = null;
    }

    @Override
    public void destroy() {
        running = null;
        initialised = false;
    }

    @Override
    public String getVersion(int flag) {
        return version;
    }

    @Override
    public List<String> getCodeType(int flag) {
        return codeTypes;
    }

    @Override
    public void configurationSymbology() {
        symbologyConfigurations++;
    }
}
