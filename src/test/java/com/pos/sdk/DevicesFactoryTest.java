/*
 * Checks how DevicesFactory binds to the device service and hands out one DeviceManager. Creating
 * answers each listener once the connection arrives, and a create made after that answers in the
 * same call. A lost connection, or a package-added broadcast for the service's package, leads to a
 * new bind, while release unbinds and unregisters. The tests use ConnectedTest's connect(),
 * idle(), app and service, and service records which devices the getters asked for.
 */
package com.pos.sdk;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.SystemClock;

import com.pos.sdk.sys.SystemDevice;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DevicesFactoryTest extends ConnectedTest {

    @Test
    public void connectHandsOverTheManagerAndAnswersAtOnceWhenConnected() {
        DeviceManager manager = connect();
        assertNotNull(manager.getManager());

        Heard again = new Heard();
        // No idle() comes between: a create after the connection is expected to answer in this
        // very call, with the manager already handed out and not a new one.
        DevicesFactory.create(app, again);
        assertEquals(Arrays.<Object>asList(manager), again.answers);
    }

    @Test
    public void getDeviceManagerNeedsCreateFirst() {
        // Before any create, and again after a release, getDeviceManager throws with this exact
        // message.
        RuntimeException e = assertThrows(RuntimeException.class, DevicesFactory::getDeviceManager);
        assertEquals("Please call DevicesFactory.create() first.", e.getMessage());

        // On the main thread, which delivers the connection, a running bind is not waited for.
        Heard heard = new Heard();
        DevicesFactory.create(app, heard);
        // Robolectric's SystemClock is simulated and moves only when code sleeps or the test
        // advances it. An unchanged reading after the failed call shows that it returned at once
        // rather than blocking the thread that must deliver the connection.
        long before = SystemClock.uptimeMillis();
        assertThrows(RuntimeException.class, DevicesFactory::getDeviceManager);
        assertEquals(before, SystemClock.uptimeMillis());
        // Running the main looper delivers the connection; only then does getDeviceManager return
        // the manager the listener heard.
        idle();
        assertSame(heard.answers.get(0), DevicesFactory.getDeviceManager());
    }

    @Test
    public void lostServiceIsBoundAgain() {
        DeviceManager first = connect();
        // Clearing started services leaves only what the disconnect triggers to be read next.
        shadowOf(app).clearStartedServices();
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        // The library's own ServiceConnection is called as the system would call it when the
        // service dies. It is expected to start the service again, and the next connection
        // replaces the old manager.
        connection.onServiceDisconnected(null);
        Intent rebind = shadowOf(app).getNextStartedService();
        assertNotNull(rebind);
        idle();
        assertNotSame(first, DevicesFactory.getDeviceManager());

        // Reinstalled while disconnected: the package-added broadcast for the service binds again.
        connection.onServiceDisconnected(null);
        shadowOf(app).clearStartedServices();
        // There are two package-added broadcasts: one for an unrelated package, and one for the
        // package that the rebind intent named.
        Intent other = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "org.example.game", null));
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", rebind.getPackage(), null));
        // The receiver is looked up by the broadcast for the service's own package, so it is the
        // one the factory registered.
        BroadcastReceiver receiver = shadowOf(app).getReceiversForIntent(added).get(0);
        receiver.onReceive(app, other);
        // A broadcast for any other package must start nothing.
        assertNull(shadowOf(app).peekNextStartedService());
        receiver.onReceive(app, added);
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void releaseLetsGo() {
        connect();
        // release must unbind exactly one connection and unregister every receiver, the
        // package-added one included, after which getDeviceManager throws again.
        DevicesFactory.release();
        assertThrows(RuntimeException.class, DevicesFactory::getDeviceManager);
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void eachGetterReachesItsDevice() throws Exception {
        DeviceManager manager = connect();
        SystemDevice system = manager.getSystemDevice();
        assertEquals("SN-7731", system.getSystemInfo(SystemDevice.SystemInfoType.SN));
        assertTrue(manager.getPrinterDevice().isReceiptMode());
        assertEquals("ScanQ-3.2", manager.getScanQDevice().getVersion(0));
        assertNotNull(manager.getScanDevice());
        assertNotNull(manager.getScanProDevice());
        assertNotNull(manager.getPsamDevice());
        // Each getter asks the service once, in call order, and connect() itself requested
        // nothing. Later calls on a device, such as getSystemInfo, go to that device's binder
        // rather than through getDevice.
        assertEquals(Arrays.asList(EnumDevice.SYSTEM, EnumDevice.PRINTER, EnumDevice.SCANQ7, EnumDevice.SCANNER,
                EnumDevice.SCANPRO, EnumDevice.PSAM), service.requested);
    }

    @Test
    public void createRules() {
        // A null context is refused at once with a NullPointerException carrying this message.
        NullPointerException e = assertThrows(NullPointerException.class, () -> DevicesFactory.create(null, new Heard()));
        assertEquals("Context can't be null", e.getMessage());

        // Two creates before the connection: both hear it.
        Heard first = new Heard();
        Heard second = new Heard();
        // The second create arrives while the first bind is still pending. One connection answers
        // both listeners: each hears exactly once, and both get the same manager.
        DevicesFactory.create(app, first);
        DevicesFactory.create(app, second);
        idle();
        assertEquals(1, first.answers.size());
        assertSame(first.answers.get(0), second.answers.get(0));
        DevicesFactory.release();

        Heard refused = new Heard();
        // The action the factory started the service with is made unbindable, so the next create
        // cannot bind. It reports code and message in the same call instead of a manager.
        shadowOf(app).declareActionUnbindable(shadowOf(app).getNextStartedService().getAction());
        DevicesFactory.create(app, refused);
        assertEquals(Arrays.<Object>asList("-2 SDK NOT FOUND"), refused.answers);
        DevicesFactory.release();
    }

    @Test
    public void deadServiceSurfacesAsRuntimeException() {
        // With the binder from deadService(), getDevice is expected to throw a RuntimeException
        // rather than return null or pass on a checked RemoteException.
        DeviceManager manager = new DeviceManager(IDeviceManager.Stub.asInterface(deadService()));
        assertThrows(RuntimeException.class, () -> manager.getDevice(EnumDevice.PRINTER));
    }
}
