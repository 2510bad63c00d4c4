/*
 * Checks that EnumDevice, PrinterStatus and ScanQBean come back unchanged after being written to a
 * Parcel and read by their CREATORs, as they would across the binder. It also checks the defaults
 * that ScanQBean.Builder starts from.
 */
package com.pos.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.pos.sdk.printer.PrinterStatus;
import com.pos.sdk.scanq.ScanQBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParcelableTest {

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Writing leaves the position at the end; rewinding is what lets the CREATOR read from
            // the first byte.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // The Parcel is recycled even when reading throws, so a failing test does not leak the
            // pooled Parcel.
            parcel.recycle();
        }
    }

    @Test
    public void valuesSurviveTheBinder() {
        assertEquals(EnumDevice.SCANQ7, roundTrip(EnumDevice.SCANQ7, EnumDevice.CREATOR));

        PrinterStatus status = roundTrip(new PrinterStatus(PrinterStatus.PRINTER_STATE_NOPAPER, "no paper"),
                PrinterStatus.CREATOR);
        assertEquals(PrinterStatus.PRINTER_STATE_NOPAPER, status.getStateCode());
        assertEquals("no paper", status.getStateMsg());

        Bundle extras = new Bundle();
        extras.putString("symbology", "QR");
        ScanQBean bean = roundTrip(new ScanQBean.Builder().setContinuous(true).setBrightness(40).setBundle(extras)
                .build(), ScanQBean.CREATOR);
        assertTrue(bean.isContinuous());
        // fillLight was never set, so this checks that an untouched default also survives the
        // trip, not only the fields that were set.
        assertFalse(bean.isFillLight());
        assertEquals(40, bean.getBrightness());
        assertEquals("QR", bean.getBundle().getString("symbology"));
    }

    @Test
    public void scanQBeanBuilderDefaults() {
        ScanQBean bean = new ScanQBean.Builder().build();
        assertFalse(bean.isContinuous());
        assertFalse(bean.isFillLight());
        // A builder with nothing set gives brightness 80, which is why the 40 above proves that a
        // set value replaces the default.
        assertEquals(80, bean.getBrightness());
    }
}
