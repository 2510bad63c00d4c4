/*
 * Wraps one Bitmap so it can be sent to the printer service inside a Parcel. writeToParcel and the
 * protected Parcel constructor must write and read the same fields in the same order.
 */
package com.pos.sdk.printer.param;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image to print.
 */
public class BitmapPrintItemParam implements Parcelable {
    private Bitmap bitmap;

    public BitmapPrintItemParam(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static final Creator<BitmapPrintItemParam> CREATOR = new Creator<BitmapPrintItemParam>() {
        @Override
        public BitmapPrintItemParam createFromParcel(Parcel in) {
            return new BitmapPrintItemParam(in);
        }

        @Override
        public BitmapPrintItemParam[] newArray(int size) {
            return new BitmapPrintItemParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The caller's flags are passed on. writeTypedObject adds a presence marker, so a null
        // bitmap makes the round trip as null.
        parcel.writeTypedObject(bitmap, i);
    }

    protected BitmapPrintItemParam(Parcel in) {
        bitmap = in.readTypedObject(Bitmap.CREATOR);
    }
}
