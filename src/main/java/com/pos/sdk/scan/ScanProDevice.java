/*
 * Holds the IScanPro binder from the scanpro package, passed to its constructor, as its only
 * state.
 */
package com.pos.sdk.scan;

import com.pos.sdk.scanpro.IScanPro;

/**
 * Wrapper over the ScanPro binder.
 */
public class ScanProDevice {

    private IScanPro iScanPro;

    public ScanProDevice(IScanPro iScanPro) {
        this.iScanPro = iScanPro;
    }
}
