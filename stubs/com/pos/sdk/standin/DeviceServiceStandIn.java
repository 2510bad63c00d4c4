/*
 * Stand-in for the terminal's device service app: it drives no hardware, and only lets the
 * library's code run under Robolectric.
 */
package com.pos.sdk.standin;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.IInterface;

import com.pos.sdk.EnumDevice;
import com.pos.sdk.IDeviceManager;
import com.pos.sdk.psam.IPsam;
import com.pos.sdk.scan.IScanner;
import com.pos.sdk.scanpro.IScanPro;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Hands out one binder per device. Like every stand-in binder here, it has no local interface, so
 * each call crosses the library's Proxy, a Parcel and its Stub.onTransact.
 */
public class DeviceServiceStandIn extends IDeviceManager.Stub {
    public final PrinterStandIn printer;
    public final SystemStandIn system;
    public final ScanQStandIn scanQ;
    /** The devices asked for, in order. */
    public final List<EnumDevice> requested = new ArrayList<>();
    private final IBinder scanner = new IScanner.Stub() {
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null;
        }
    };
    private final IBinder scanPro = new IScanPro.Stub() {
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null;
        }
    };
    private final IBinder psam = new IPsam.Stub() {
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null;
        }
    };

    public DeviceServiceStandIn(PrinterStandIn printer, SystemStandIn system, ScanQStandIn scanQ) {
        this.printer = printer;
        this.system = system;
        this.scanQ = scanQ;
    }

    /** Makes this what every bindService of the application connects to. */
    public static void register(DeviceServiceStandIn service) {
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), DeviceServiceStandIn.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(name, service);
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return null;
    }

    @Override
    public IBinder getDevice(EnumDevice device) {
        requested.add(device);
        switch (device) {
            case PRINTER:
                return printer;
            case SYSTEM:
                return system;
            case SCANQ7:
                return scanQ;
            case SCANNER:
                return scanner;
            case SCANPRO:
                return scanPro;
            case PSAM:
                return psam;
            default:
                return null;
        }
    }
}
