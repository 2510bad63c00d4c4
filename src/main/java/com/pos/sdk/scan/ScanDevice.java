/*
 * Holds the IScanner binder passed to its constructor as its only state.
 */
package com.pos.sdk.scan;

/**
 * Wrapper over the scanner binder.
 */
public class ScanDevice {

    private IScanner iScanner;

    public ScanDevice(IScanner iScanner) {
        this.iScanner = iScanner;
    }
}
