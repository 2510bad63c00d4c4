/*
 * Holds an int array so printColumnsText can send column weights and alignments. writeToParcel and
 * the Parcel constructor must stay in step.
 */
package com.pos.sdk.printer.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One number per column of a table row: its weight or its alignment.
 */
public class MultipleDigitPrintItemParam implements Parcelable {
    private int[] digits;

    public MultipleDigitPrintItemParam(int[] digits) {
        // The array is kept by reference, and getDigits hands out the same array.
        this.digits = digits;
    }

    public int[] getDigits() {
        return digits;
    }

    public static final Creator<MultipleDigitPrintItemParam> CREATOR = new Creator<MultipleDigitPrintItemParam>() {
        @Override
        public MultipleDigitPrintItemParam createFromParcel(Parcel in) {
            return new MultipleDigitPrintItemParam(in);
        }

        @Override
        public MultipleDigitPrintItemParam[] newArray(int size) {
            return new MultipleDigitPrintItemParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeIntArray writes the length, then each int, so {2, 1, 1} takes four ints. A null
        // array is written as length -1 and read back as null.
        parcel.writeIntArray(digits);
    }

    protected MultipleDigitPrintItemParam(Parcel in) {
        digits = in.createIntArray();
    }
}
