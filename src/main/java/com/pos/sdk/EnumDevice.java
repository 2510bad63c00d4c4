/*
 * Device keys sent across the binder to select a device. Each constant is written to a Parcel as
 * its name and read back with valueOf, so both processes must share the same names, while the
 * declaration order may differ.
 */
package com.pos.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public enum EnumDevice implements Parcelable {
    PRINTERK9,
    SYSTEM,
    PSAM,
    SCANNER,
    SCANPRO,
    SCANQ7,
    PRINTER,
    ;

    public static final Creator<EnumDevice> CREATOR = new Creator<EnumDevice>() {
        @Override
        public EnumDevice createFromParcel(Parcel source) {
            // A name unknown on this side makes valueOf throw IllegalArgumentException.
            return EnumDevice.valueOf(source.readString());
        }

        @Override
        public EnumDevice[] newArray(int size) {
            return new EnumDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
