/*
 * Holds the IPsam binder passed to its constructor as its only state.
 */
package com.pos.sdk.psam;

/**
 * Wrapper over the PSAM card binder.
 */
public class PsamDevice {

    private IPsam iPsam;

    public PsamDevice(IPsam iPsam) {
        this.iPsam = iPsam;
    }
}
