/*
 * Printer state sent back from the service: an int code plus a message, carried across the binder
 * as a Parcelable. writeToParcel and the Parcel constructor must keep the same order, code then
 * message, or the values read back wrong.
 */
package com.pos.sdk.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class PrinterStatus implements Parcelable {
    /**
     * These are short constants, but the code field is an int; PrinterDevice also fills it with
     * DeviceErrorCode values such as 0x1011.
     */
    public final static short PRINTER_STATE_NORMAL=0;
    public final static short PRINTER_STATE_NOPAPER=1;
    public final static short PRINTER_STATE_HIGHTEMP=2;
    public final static short PRINTER_STATE_NOPAPER_HIGHTEMP=3;
    private int stateCode;
    private String stateMsg;
    /**
     * Empty status for callers that fill it through the setters. The code starts at 0, equal to
     * PRINTER_STATE_NORMAL, and the message starts as null.
     */
    public PrinterStatus() {

    }
    public PrinterStatus(int code,String msg) {
        stateCode=code;
        stateMsg=msg;
    }

    /**
     * @return stateCode 状态码
     */
    public int getStateCode() {
        return stateCode;
    }

    /**
     * @return stateMsg 状态描述
     */
    public String getStateMsg() {
        return stateMsg;
    }
    public void setStateCode(int code) {
        stateCode=code;
    }
    public void setStateMsg(String msg) {
        stateMsg=msg;
    }

    public static final Creator<PrinterStatus> CREATOR = new Creator<PrinterStatus>() {
        @Override
        public PrinterStatus createFromParcel(Parcel in) {
            return new PrinterStatus(in);
        }

        @Override
        public PrinterStatus[] newArray(int size) {
            return new PrinterStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(stateCode);
        parcel.writeString(stateMsg);
    }

    protected PrinterStatus(Parcel in) {
        // Reads the fields in the same order writeToParcel writes them.
        stateCode = in.readInt();
        stateMsg = in.readString();
    }

    @Override
    public String toString() {
        return "PrinterState{" +
                "stateCode=" + stateCode +
                ", stateMsg='" + stateMsg + '\'' +
                '}';
    }
}
