package com.pos.sdk;

import android.app.Application;
import android.os.DeadObjectException;
import android.os.IBinder;

import com.pos.sdk.callback.ResultCallback;
import com.pos.sdk.standin.DeviceServiceStandIn;
import com.pos.sdk.standin.PrinterStandIn;
import com.pos.sdk.standin.ScanQStandIn;
import com.pos.sdk.standin.SystemStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Registers the device service stand-in before each test and lets the factory go after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ConnectedTest {
    protected Application app;
    protected DeviceServiceStandIn service;

    /** Hears what DevicesFactory.create answers: a DeviceManager or "code msg". */
    static class Heard implements ResultCallback<DeviceManager> {
        /**
         * Records answers in arrival order, mixing DeviceManager objects and strings, so a test
         * can check both which callback fired and how many times.
         */
        final List<Object> answers = new ArrayList<>();

        @Override
        public void onFinish(DeviceManager result) {
            answers.add(result);
        }

        @Override
        public void onError(int code, String msg) {
            answers.add(code + " " + msg);
        }
    }

    @Before
    public void registerService() {
        app = RuntimeEnvironment.getApplication();
        service = new DeviceServiceStandIn(new PrinterStandIn(),
                new SystemStandIn("SN-7731", "866000001234567", "460001234567890", "ROM-2.4.1"),
                new ScanQStandIn("ScanQ-3.2", "QR_CODE", "EAN_13"));
        DeviceServiceStandIn.register(service);
    }

    @After
    public void releaseFactory() {
        DevicesFactory.release();
    }

    /** Binds as an app does, and runs the main looper that hands the connection over. */
    protected DeviceManager connect() {
        Heard heard = new Heard();
        DevicesFactory.create(app, heard);
        idle();
        // The cast throws ClassCastException when create reported an error string, and get(0)
        // throws IndexOutOfBoundsException when nothing answered, so a failed connection fails the
        // test at once.
        return (DeviceManager) heard.answers.get(0);
    }

    protected void idle() {
        shadowOf(app.getMainLooper()).idle();
    }

    /** A service whose process has died: every transaction fails. */
    protected static IBinder deadService() {
        return (IBinder) Proxy.newProxyInstance(IBinder.class.getClassLoader(), new Class<?>[]{IBinder.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("transact")) {
                        throw new DeadObjectException();
                    }
                    // Every other method answers null. queryLocalInterface therefore finds no
                    // local object, and asInterface wraps this binder in a Proxy whose calls all
                    // reach transact.
                    return null;
                });
    }
}
