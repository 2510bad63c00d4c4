/*
 * Carries a byte array to the service through sendRAWData, with the array written length-first
 * into the parcel.
 */
package com.pos.sdk.printer.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw printer commands, sent to the printer as they are.
 */
public class EscPrintItemParam implements Parcelable {
    private byte[] data;

    public EscPrintItemParam(byte[] data) {
        // The caller's array is kept, not copied, so changing it before sending changes what gets
        // sent.
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public static final Creator<EscPrintItemParam> CREATOR = new Creator<EscPrintItemParam>() {
        @Override
        public EscPrintItemParam createFromParcel(Parcel in) {
            return new EscPrintItemParam(in);
        }

        @Override
        public EscPrintItemParam[] newArray(int size) {
            return new EscPrintItemParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByteArray(data);
    }

    protected EscPrintItemParam(Parcel in) {
        // createByteArray reads the length written by writeByteArray and returns null when a null
        // array was written.
        data = in.createByteArray();
    }
}
