/*
 * Wraps the system-settings service so callers handle no RemoteException, and adds local network
 * lookups. Service calls are forwarded unchanged; a RemoteException is printed and turned into
 * null or false, and for install and uninstall it is also reported to the caller's FinishListener.
 * The IPv4 and hardware-address helpers do not use the service. They query
 * java.net.NetworkInterface by interface name, with wlan0 and eth0 as fixed shortcuts.
 */
package com.pos.sdk.sys;

import android.os.RemoteException;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Objects;

public class SystemDevice {

    /**
     * Only the ordinal crosses to the service (SN 0, IMEI 1, IMSI 2, VERSION_ROM 3), so reordering
     * or inserting constants changes what each type requests.
     */
    public enum SystemInfoType {
        SN,             /** sdk system serial number **/
        IMEI,           /** system IMEI **/
        IMSI,           /** system IMSI **/
        VERSION_ROM,    /** system rom version **/
    }

    private final ISystemSettingService mAidlSystemSettingService;

    public SystemDevice(ISystemSettingService aidlSystemSettingService) {
        // Fails fast with a NullPointerException here instead of on the first call.
        Objects.requireNonNull(aidlSystemSettingService);
        mAidlSystemSettingService = aidlSystemSettingService;
    }

    /**
     * 通过当前页面安装第三方apk
     * @param apkPath
     * @param finishListener
     */
    public void installApkBack(String apkPath, FinishListener finishListener) {
        // Checked before any IPC, so a null path throws to the caller and the listener is not
        // notified.
        if (apkPath == null) {
            throw new RuntimeException("'apkPath' should not be null");
        }
        try {
            mAidlSystemSettingService.installApk(apkPath, finishListener);
        } catch (RemoteException e) {
            e.printStackTrace();
            // On a failed transaction the listener, if any, gets onError with -202 and the
            // exception message; an exception thrown by that callback is printed and dropped.
            if (finishListener != null) {
                try {
                    finishListener.onError(-202, e.getMessage());
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            }
        }
    }

    /**
     * 卸载应用
     * @param pkgName 使用包名
     * @param finishListener
     */
    public void uninstallApkBack(String pkgName, FinishListener finishListener) {
        if (pkgName == null) {
            throw new RuntimeException("'pkgName' should not be null");
        }
        try {
            mAidlSystemSettingService.uninstallApk(pkgName, finishListener);
        } catch (RemoteException e) {
            e.printStackTrace();
            if (finishListener != null) {
                try {
                    finishListener.onError(-202, e.getMessage());
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }
            }
        }
    }

    /**
     * 系统重启
     */
    public void reboot() {
        try {
            mAidlSystemSettingService.reboot();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取系统信息
     * @param type
     * @return 失败返回null
     */
    public String getSystemInfo(SystemInfoType type) {
        try {
            // A null type throws NullPointerException from ordinal(); only a RemoteException is
            // caught and mapped to null.
            return mAidlSystemSettingService.getSystemInfo(type.ordinal());
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取wlan0 IPv4地址
     * @return 失败返回null
     */
    public String getInet4Address() {
        return getInet4Address("wlan0");
    }
    public String getEthInet4Address() {
        return getInet4Address("eth0");
    }

    public String getInet4Address(String ifName) {
        Objects.requireNonNull(ifName);
        try {
            // Null when no interface has this name.
            NetworkInterface nif = NetworkInterface.getByName(ifName);
            if (nif == null) {
                return null;
            }
            Enumeration<InetAddress> inetAddresses = nif.getInetAddresses();
            // Returns the first IPv4 address in enumeration order and skips IPv6 ones; returns
            // null if the interface has none.
            while (inetAddresses.hasMoreElements()) {
                InetAddress address = inetAddresses.nextElement();
                if (address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取wlan0 HardwareAddress
     * @return 失败返回null
     */
    public String getHardwareAddress() {
        return getHardwareAddress("wlan0");
    }
    public String getEthHardwareAddress() {
        return getHardwareAddress("eth0");
    }

    public String getHardwareAddress(String ifName) {
        Objects.requireNonNull(ifName);
        try {
            NetworkInterface nif = NetworkInterface.getByName(ifName);
            if (nif == null) {
                return null;
            }
            byte[] macBA = nif.getHardwareAddress();
            // Null when the interface has no hardware address or it cannot be read.
            if (macBA == null) {
                return null;
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b :
                    macBA) {
                // Each byte becomes two uppercase hex digits plus a colon, and %X treats a
                // negative byte as unsigned. For example, bytes 0x0A, 0x1B, 0xFF give 0A:1B:FF:
                // and become 0A:1B:FF once the last colon is removed.
                stringBuilder.append(String.format("%02X:", b));
            }
            // Guards the trim so an empty address array returns an empty string instead of
            // throwing.
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            return stringBuilder.toString();
        } catch (SocketException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean registTouchListener(TouchListener listener) {
        try {
            return mAidlSystemSettingService.registerTouchListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            // Returns false when the transaction failed; a false returned by the service itself
            // looks the same to the caller.
            return false;
        }
    }

    public boolean setSystemDateTime(int year, int mon, int day, int hour, int min, int sec) {
        try {
            return mAidlSystemSettingService.setSystemDateTime(year, mon, day, hour, min, sec);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
