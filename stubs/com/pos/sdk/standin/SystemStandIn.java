/*
 * Stand-in for the terminal's device service app: its system settings. It changes nothing on
 * this machine; it keeps what it is told and answers from the identity it was made with.
 */
package com.pos.sdk.standin;

import android.os.IInterface;
import android.os.RemoteException;

import com.pos.sdk.sys.FinishListener;
import com.pos.sdk.sys.ISystemSettingService;
import com.pos.sdk.sys.TouchListener;

import java.io.File;
import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SystemStandIn extends ISystemSettingService.Stub {
    /** Indexed by SystemInfoType's ordinal: SN, IMEI, IMSI, ROM version. */
    private final String[] info;
    private final Set<String> installed = new HashSet<>();
    private final List<TouchListener> touchListeners = new ArrayList<>();
    public int reboots;
    public LocalDateTime clock;

    public SystemStandIn(String sn, String imei, String imsi, String romVersion) {
        info = new String[]{sn, imei, imsi, romVersion};
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        // Binder would hand back this Stub here; null forces
        // ISystemSettingService.Stub.asInterface to use its Proxy.
        return null;
    }

    /** An existing file installs; its name, less .apk, stands for its package. */
    @Override
    public boolean installApk(String filePath, FinishListener finishListener) throws RemoteException {
        File apk = new File(filePath);
        if (apk.isFile()) {
            installed.add(apk.getName().replaceFirst("\\.apk$", ""));
        }
        return answer(finishListener, apk.isFile(), "no such file: " + filePath);
    }

    @Override
    public boolean uninstallApk(String pkgName, FinishListener finishListener) throws RemoteException {
        return answer(finishListener, installed.remove(pkgName), "not installed: " + pkgName);
    }

    /** The listener may be null, as the library allows. */
    private static boolean answer(FinishListener listener, boolean done, String error) throws RemoteException {
        if (listener != null && done) {
            listener.onFinish();
        } else if (listener != null) {
            listener.onError(-1, error);
        }
        return done;
    }

    @Override
    public void reboot() {
        reboots++;
    }

    @Override
    public String getSystemInfo(int type) {
        return type >= 0 && type < info.length ? info[type] : null;
    }

    @Override
    public boolean registerTouchListener(TouchListener listener) {
        return touchListeners.add(listener);
    }

    @Override
    public boolean setSystemDateTime(int year, int mon, int day, int hour, int min, int sec) {
        try {
            clock = LocalDateTime.of(year, mon, day, hour, min, sec);
            return true;
        } catch (DateTimeException e) {
            return false;
        }
    }

    /** A touch on the screen: every registered listener is told. */
    public void touch() throws RemoteException {
        for (TouchListener listener : touchListeners) {
            listener.onTouch();
        }
    }
}
