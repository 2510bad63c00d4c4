/*
 * Hands out typed device wrappers from one remote device-manager interface. Each getter asks the
 * remote manager for the binder registered under an EnumDevice key, converts it with the matching
 * Stub.asInterface, and wraps it in a new device object. Nothing is cached, so every getter call
 * makes a fresh remote lookup and builds a new wrapper.
 */
package com.pos.sdk;

import android.os.IBinder;
import android.os.RemoteException;

import com.pos.sdk.printer.IPrinter;
import com.pos.sdk.printer.PrinterDevice;
import com.pos.sdk.psam.IPsam;
import com.pos.sdk.psam.PsamDevice;
import com.pos.sdk.scan.IScanner;
import com.pos.sdk.scan.ScanDevice;
import com.pos.sdk.scan.ScanProDevice;
import com.pos.sdk.scanpro.IScanPro;
import com.pos.sdk.scanq.IScanQ;
import com.pos.sdk.scanq.ScanQDevice;
import com.pos.sdk.sys.ISystemSettingService;
import com.pos.sdk.sys.SystemDevice;

public class DeviceManager {

    /**
     * Held for this wrapper's lifetime; DevicesFactory checks it through getManager to decide
     * whether an existing instance is still usable.
     */
    private volatile IDeviceManager manager;

    public DeviceManager(IDeviceManager manager) {
        this.manager = manager;
    }

    public SystemDevice getSystemDevice() {
        return new SystemDevice(ISystemSettingService.Stub.asInterface(getDevice(EnumDevice.SYSTEM)));
    }

    public ScanDevice getScanDevice() {
        return new ScanDevice(IScanner.Stub.asInterface(getDevice(EnumDevice.SCANNER)));
    }

    public ScanProDevice getScanProDevice() {
        return new ScanProDevice(IScanPro.Stub.asInterface(getDevice(EnumDevice.SCANPRO)));
    }

    public ScanQDevice getScanQDevice() {
        return new ScanQDevice(IScanQ.Stub.asInterface(getDevice(EnumDevice.SCANQ7)));
    }

    public PrinterDevice getPrinterDevice() {
        return new PrinterDevice(IPrinter.Stub.asInterface(getDevice(EnumDevice.PRINTER)));
    }

    public PsamDevice getPsamDevice() {
        return new PsamDevice(IPsam.Stub.asInterface(getDevice(EnumDevice.PSAM)));
    }

    public IDeviceManager getManager() {
        return manager;
    }

    /**
     * Remote failures are printed and rethrown as an unchecked RuntimeException, so each typed
     * getter above either returns a wrapper or throws.
     */
    public IBinder getDevice(EnumDevice device) {
        try {
            return manager.getDevice(device);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
