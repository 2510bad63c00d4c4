/*
 * Keeps one process-wide connection to a device service in another application and hands the
 * resulting DeviceManager to callers, either through a callback or by a blocking lookup. create
 * builds an explicit bind intent and queues the caller's callback. The shared ServiceConnection
 * then builds the DeviceManager on connection and notifies the queued callback once. A
 * package-install receiver and the disconnect handler both call create again, so the bind is
 * retried when the service app is installed or the connection drops. All state lives in static
 * fields, guarded by LOCK in create and the connection callbacks, and release clears it.
 */
package com.pos.sdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;

import com.pos.sdk.callback.ResultCallback;

import java.util.Objects;

public class DevicesFactory {
    private static final String TAG="DevicesFactory";
    /**
     * Application context from the last create, used by release, the install receiver and
     * reconnects; null before create and after release.
     */
    private static Context mContext;
    /**
     * Target package name, decoded from Base64 once at class load; used for the bind intent and to
     * match install broadcasts.
     */
    private static final String pkgName = new String(Base64.decode("Y29tLmNlbnRlcm0uY3BheXNka3E=", Base64.NO_WRAP));
    /**
     * Set when bindService accepts the request; getDeviceManager waits for a connection only while
     * this is true.
     */
    private static boolean hasBindStart=false;
    private DevicesFactory() {
    }

    /**
     * Callback waiting for the next connection result; it is cleared once notified, so each queued
     * callback fires once.
     */
    private static volatile ResultCallback<DeviceManager> mCallback = null;
    /**
     * Non-null only between a connection and a disconnect or release; getDeviceManager reads it
     * without the lock, which is why it is volatile.
     */
    private static volatile DeviceManager mDeviceManager = null;
    /**
     * Kept so release can unregister the same receiver instance.
     */
    private static PackageChangeReceiver receiver;
    public static void create(Context context, ResultCallback<DeviceManager> callback) {
        Objects.requireNonNull(context, "Context can't be null");
        synchronized (LOCK) {
            // Already connected: the callback is answered at once on the calling thread and no new
            // bind is made.
            if (mDeviceManager != null && mDeviceManager.getManager() != null) {
                if (callback != null) {
                    callback.onFinish(mDeviceManager);
                }
                return;
            }
            // The application context is stored instead of the given one, so the static field does
            // not keep a shorter-lived context alive.
            mContext = context.getApplicationContext();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(pkgName, "com.pos.sdk.CpaySdkQService"));
            intent.setPackage(pkgName);
            intent.setAction("com.pos.sdk.device");
            // A bind is still pending with an earlier callback, so the two are chained with the
            // earlier one first. For example, calling create with A, then B, then C before the
            // connection arrives leaves one callback that calls A, B and C in that order.
            if (mCallback != null) {
                ResultCallback<DeviceManager> waiting = mCallback;
                mCallback = new ResultCallback<DeviceManager>() {
                    @Override
                    public void onFinish(DeviceManager result) {
                        waiting.onFinish(result);
                        if (callback != null) {
                            callback.onFinish(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Chained callbacks receive -1 in place of the reported code, so once
                        // chained they cannot tell -2 apart from other errors.
                        waiting.onError(-1, msg);
                        if (callback != null) {
                            callback.onError(-1, msg);
                        }
                    }
                };
            } else {
                mCallback = callback;
            }
            Log.e(TAG, "create: start bindService");
            // BIND_AUTO_CREATE starts the service if needed. The result only says whether the bind
            // was accepted; the DeviceManager arrives later in onServiceConnected.
            boolean result = mContext.bindService(intent, CONN, Context.BIND_AUTO_CREATE);
            if(result){
                Log.i(TAG, "create: bind sdk success");
                hasBindStart=true;
                registerBroadcast(mContext);
            }else {
                hasBindStart=false;
                // No matching service was found: the queued callback gets -2 and is dropped, so a
                // later create starts with no chained callbacks.
                if (mCallback != null) {
                    mCallback.onError(-2, "SDK NOT FOUND");
                    mCallback = null;
                }
            }
        }
    }

    /**
     * Undoes create: it unbinds, clears the manager and the bind flag, unregisters the receiver
     * and drops the context. It does nothing if create was never called or release already ran.
     */
    public static void release(){
        if(mContext!=null) {
            mContext.unbindService(CONN);
            hasBindStart=false;
            mDeviceManager=null;
            if (receiver != null) {
                mContext.unregisterReceiver(receiver);
                receiver = null;
            }
            mContext=null;
        }
    }
    /**
     * Serialises create with the connection callbacks. Java monitors are re-entrant, so
     * onServiceDisconnected can call create while already holding this lock.
     */
    private static final Object LOCK = new Object();
    private static final ServiceConnection CONN = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (LOCK) {
                // The manager is cleared first so getDeviceManager stops returning the lost
                // binder; the rebind then reuses whatever callback is still queued, which is null
                // if onServiceConnected already consumed it.
                mDeviceManager = null;
                Log.w(TAG, "Service disconnected, re-connecting...");
                DevicesFactory.create(mContext, mCallback);
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (LOCK) {
                Log.i(TAG, "Service connecttd: ");
                // Later getDeviceManager calls return this instance until the next disconnect or
                // release.
                mDeviceManager = new DeviceManager(IDeviceManager.Stub.asInterface(service));
                if (mCallback != null) {
                    mCallback.onFinish(mDeviceManager);
                    mCallback = null;
                }
            }
        }
    };

    /**
     * 注册应用安装广播：服务应用安装完成后自动绑定服务
     */
    private static void registerBroadcast(Context context) {
        Log.d(TAG, "注册应用安装广播");
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // The package scheme makes the intent data a package URI whose scheme-specific part is the
        // installed package name.
        filter.addDataScheme("package");

        // One receiver instance is reused for every registration until release.
        if(receiver==null) {
            receiver = new PackageChangeReceiver();
        }
        context.registerReceiver(receiver, filter);
    }

    private static class PackageChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An intent without data yields an empty name.
            String pkg = intent.getData()==null ? "":intent.getData().getSchemeSpecificPart();
            Log.d(TAG, "Action:" + action + ">>>PackageName:" + pkg);
            // startsWith also matches any prefix of the target name, including the empty name
            // above, so such broadcasts trigger a bind as well.
            if (pkgName.equals(pkg) || pkgName.startsWith(pkg)) {
                Log.d(TAG, ">>" + pkg + ">>服务安装完成，正在绑定服务...");
                create(mContext, mCallback);
            }
        }
    }

    /**
     * 获取deviceManager
     */
    public static DeviceManager getDeviceManager(){
        // Blocks the calling thread while a bind is in progress: up to 1099 sleeps of 10 ms, about
        // 11 s, before giving up with an exception. The main thread, which delivers the
        // connection, does not wait.
        if(mDeviceManager!=null){
            return mDeviceManager;
        }else{
            // With no accepted bind the exception is thrown at once. Polling relies on
            // mDeviceManager being volatile to see the value set by onServiceConnected.
            if(hasBindStart && Looper.myLooper() != Looper.getMainLooper()) {
                int timeout = 0;
                while ((++timeout) < 1100) {
                    SystemClock.sleep(10);
                    if (mDeviceManager != null) {
                        return mDeviceManager;
                    }
                }
            }
            throw new RuntimeException("Please call DevicesFactory.create() first.");
        }
    }
}
