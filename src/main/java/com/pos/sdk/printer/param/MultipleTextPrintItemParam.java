/*
 * Sends one table row's cell texts across a Binder call as a Parcelable. writeToParcel flattens
 * the array with writeStringArray, and the Parcel constructor, reached through CREATOR, rebuilds
 * it with createStringArray, so both sides must keep this single-field layout.
 */
package com.pos.sdk.printer.param;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The texts of a table row, one per column.
 */
public class MultipleTextPrintItemParam implements Parcelable {
    private String[] texts;

    /**
     * Keeps the caller's array itself rather than a copy, so later changes to that array show
     * through getTexts.
     */
    public MultipleTextPrintItemParam(String[] texts) {
        this.texts = texts;
    }

    public String[] getTexts() {
        return texts;
    }

    public static final Creator<MultipleTextPrintItemParam> CREATOR = new Creator<MultipleTextPrintItemParam>() {
        @Override
        public MultipleTextPrintItemParam createFromParcel(Parcel in) {
            return new MultipleTextPrintItemParam(in);
        }

        @Override
        public MultipleTextPrintItemParam[] newArray(int size) {
            return new MultipleTextPrintItemParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringArray(texts);
    }

    protected MultipleTextPrintItemParam(Parcel in) {
        texts = in.createStringArray();
    }
}
