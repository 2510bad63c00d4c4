package com.pos.sdk;

import android.os.RemoteException;

import com.pos.sdk.callback.ResultCallback;
import com.pos.sdk.printer.InnerResultCallback;
import com.pos.sdk.printer.PrinterDevice;
import com.pos.sdk.scanq.IScanInitCallback;
import com.pos.sdk.scanq.IScanQCallback;
import com.pos.sdk.scanq.ScanQBean;
import com.pos.sdk.scanq.ScanQDevice;
import com.pos.sdk.standin.DeviceServiceStandIn;
import com.pos.sdk.standin.PrinterStandIn;
import com.pos.sdk.standin.ScanQStandIn;
import com.pos.sdk.standin.SystemStandIn;
import com.pos.sdk.sys.SystemDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * What an app does with the library, run against the device service stand-in in stubs/:
 * mvn -q test -Dtest=DeviceExample
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceExample {

    @Test
    public void run() {
        // The ScanQStandIn is kept in a variable so that useDevices can later make it present a
        // code.
        ScanQStandIn scanner = new ScanQStandIn("ScanQ 1.0", "QR_CODE", "CODE_128");
        DeviceServiceStandIn.register(new DeviceServiceStandIn(new PrinterStandIn(),
                new SystemStandIn("SN0001", "860000000000001", "460000000000001", "ROM 1.0"), scanner));

        DevicesFactory.create(RuntimeEnvironment.getApplication(), new ResultCallback<DeviceManager>() {
            @Override
            public void onFinish(DeviceManager manager) {
                try {
                    useDevices(manager, scanner);
                } catch (RemoteException e) {
                    // RemoteException is checked and onFinish cannot declare it, so it is rethrown
                    // unchecked to fail the test instead of being lost.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onError(int code, String msg) {
                System.out.println("No device service: " + code + " " + msg);
            }
        });
        // The connection is handed over on the main thread.
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
        // onFinish, and with it useDevices, has already run inside idle(), so releasing here ends
        // the session after all the device calls.
        DevicesFactory.release();
    }

    private static void useDevices(DeviceManager manager, ScanQStandIn scanner) throws RemoteException {
        SystemDevice system = manager.getSystemDevice();
        System.out.println("Serial number: " + system.getSystemInfo(SystemDevice.SystemInfoType.SN));

        // One callback object serves every print call and the distance query, so its printed lines
        // do not say which call produced them.
        InnerResultCallback printed = new InnerResultCallback.Stub() {
            @Override
            public void onRunResult(boolean success) {
                System.out.println("Printed: " + success);
            }

            @Override
            public void onReturnString(String value) {
                System.out.println("Printer distance: " + value);
            }

            @Override
            public void onRaiseException(int code, String msg) {
                System.out.println("Printer error: " + code + " " + msg);
            }
        };
        PrinterDevice printer = manager.getPrinterDevice();
        printer.initPrinterService(printed);
        printer.setAlign(PrinterDevice.AlignType.CENTER);
        printer.printTextWithFont("CORNER SHOP", 32, true, false, "font/song_xp.ttc", printed);
        printer.setStyleBold(false);
        printer.setAlign(PrinterDevice.AlignType.LEFT);
        printer.printText("Receipt 0042", printed);
        // Each array has one entry per column, three columns here.
        printer.printTable(new String[]{"Tea", "2", "3.00"}, new int[]{2, 1, 1}, new int[]{0, 1, 2}, printed);
        printer.printQr("https://example.com/r/0042", 6, PrinterDevice.QrCodeErrorLevel.LEVEL_M, printed);
        // getPrinterStatus returns its value directly. getPrinterDistance answers instead through
        // onReturnString on the shared callback.
        System.out.println("Printer status: " + printer.getPrinterStatus());
        printer.getPrinterDistance(printed);

        ScanQDevice scan = manager.getScanQDevice();
        scan.initScan(new IScanInitCallback.Stub() {
            @Override
            public void onSuccess() {
                System.out.println("Scan engine ready");
            }

            @Override
            public void onFailed(int code, String msg) {
                System.out.println("Scan engine failed: " + code + " " + msg);
            }
        });
        // Uses a ScanQBean from a builder with nothing set. Scanned data arrives through the
        // IScanQCallback, since startScan returns nothing.
        scan.startScan(new ScanQBean.Builder().build(), new IScanQCallback.Stub() {
            @Override
            public void onSuccess(String data) {
                System.out.println("Scanned: " + data);
            }

            @Override
            public void onFailed(int code, String msg) {
                System.out.println("Scan failed: " + code + " " + msg);
            }
        });
        // Hands this code to the ScanQStandIn so it reaches the callback given to startScan, whose
        // onSuccess prints it.
        scanner.present("6901234567892");
    }
}
