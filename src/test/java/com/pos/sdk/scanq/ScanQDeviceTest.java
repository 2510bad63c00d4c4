/*
 * Walks one ScanQ session against ScanQStandIn. After init, a continuous scan hears each presented
 * code until stopScan. After destroy, a startScan must fail because the engine is no longer
 * initialised. The init and scan callbacks write to one list, so their relative order is checked
 * too.
 */
package com.pos.sdk.scanq;

import com.pos.sdk.ConnectedTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ScanQDeviceTest extends ConnectedTest {

    @Test
    public void continuousScanHearsEachCodeUntilStopped() throws Exception {
        ScanQDevice scan = connect().getScanQDevice();
        List<String> heard = new ArrayList<>();
        IScanQCallback codes = new IScanQCallback.Stub() {
            @Override
            public void onSuccess(String data) {
                heard.add(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                heard.add(code + " " + msg);
            }
        };
        scan.initScan(new IScanInitCallback.Stub() {
            @Override
            public void onSuccess() {
                heard.add("ready");
            }

            @Override
            public void onFailed(int code, String msg) {
                heard.add(code + " " + msg);
            }
        });
        scan.startScan(new ScanQBean.Builder().setContinuous(true).setFillLight(true).build(), codes);
        service.scanQ.present("6901234567892");
        service.scanQ.present("https://example.com");
        scan.stopScan();
        // This code is presented after stopScan, when no scan is running, so "missed" never
        // reaches the list.
        service.scanQ.present("missed");
        scan.destroy();
        // destroy cleared initialisation, so this start is refused with -1 through the scan
        // callback instead of waiting for a code.
        scan.startScan(new ScanQBean.Builder().build(), codes);

        assertEquals(Arrays.asList("ready", "6901234567892", "https://example.com",
                "-1 scan engine not initialised"), heard);
        assertEquals("ScanQ-3.2", scan.getVersion(0));
        assertEquals(Arrays.asList("QR_CODE", "EAN_13"), scan.getCodeType(0));
        scan.configurationSymbology();
        // configurationSymbology only counts its calls, so one call gives 1.
        assertEquals(1, service.scanQ.symbologyConfigurations);
    }
}
