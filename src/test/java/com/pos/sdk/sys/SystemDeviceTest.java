package com.pos.sdk.sys;

import com.pos.sdk.ConnectedTest;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class SystemDeviceTest extends ConnectedTest {

    /** Hears how each install or uninstall ended. */
    static class Outcomes extends FinishListener.Stub {
        final List<String> heard = new ArrayList<>();

        @Override
        public void onFinish() {
            heard.add("finished");
        }

        @Override
        public void onError(int code, String msg) {
            heard.add("error " + code);
        }
    }

    @Test
    public void settingsReachTheService() throws Exception {
        SystemDevice system = connect().getSystemDevice();
        assertEquals("SN-7731", system.getSystemInfo(SystemDevice.SystemInfoType.SN));
        assertEquals("866000001234567", system.getSystemInfo(SystemDevice.SystemInfoType.IMEI));

        File apk = new File(Files.createTempDirectory("apks").toFile(), "com.example.shop.apk");
        assertTrue(apk.createNewFile());
        Outcomes outcomes = new Outcomes();
        system.installApkBack(apk.getPath(), outcomes);
        system.uninstallApkBack("com.example.shop", outcomes);
        // A path that does not exist installs nothing, and the listener hears error -1.
        system.installApkBack(apk.getPath() + ".missing", outcomes);
        assertEquals(Arrays.asList("finished", "finished", "error -1"), outcomes.heard);

        assertTrue(system.setSystemDateTime(2026, 12, 14, 9, 30, 5));
        assertEquals(LocalDateTime.of(2026, 12, 14, 9, 30, 5), service.system.clock);
        assertFalse(system.setSystemDateTime(2026, 2, 30, 9, 30, 5));
        system.reboot();
        assertEquals(1, service.system.reboots);

        List<String> touches = new ArrayList<>();
        assertTrue(system.registTouchListener(new TouchListener.Stub() {
            @Override
            public void onTouch() {
                touches.add("touch");
            }
        }));
        // touch() calls each registered listener once, here the one just added.
        service.system.touch();
        assertEquals(Arrays.asList("touch"), touches);
    }

    @Test
    public void networkIdentityIsRead() {
        SystemDevice system = connect().getSystemDevice();
        assertEquals("127.0.0.1", system.getInet4Address("lo"));
        // An unknown interface name gives null from both lookups, not an exception.
        assertNull(system.getInet4Address("nosuch0"));
        assertNull(system.getHardwareAddress("nosuch0"));
    }

    @Test
    public void deadServiceAndMissingArguments() {
        SystemDevice system = new SystemDevice(ISystemSettingService.Stub.asInterface(deadService()));
        // With the dead binder the query gives null, and install reports -202 through the listener
        // instead of throwing.
        assertNull(system.getSystemInfo(SystemDevice.SystemInfoType.IMSI));
        Outcomes outcomes = new Outcomes();
        system.installApkBack("/sdcard/app.apk", outcomes);
        assertEquals(Arrays.asList("error -202"), outcomes.heard);

        // A null path or package name is rejected with a RuntimeException even though a listener
        // is there to hear errors.
        assertThrows(RuntimeException.class, () -> system.installApkBack(null, outcomes));
        assertThrows(RuntimeException.class, () -> system.uninstallApkBack(null, outcomes));
    }
}
