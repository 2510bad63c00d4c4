/*
 * Holds scan settings (continuous-scan mode, fill light on or off, fill-light brightness and an
 * optional extra Bundle) and flattens them into a Parcel so they can cross a Binder call.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. The Builder
 * starts from fixed defaults and lets callers override each field in a chain.
 */
package com.pos.sdk.scanq;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ScanQBean implements Parcelable {
    private boolean Continuous;// 是否连扫模式
    private boolean fillLight;// 是否打开补光灯
    private int brightness;// 补光灯亮度
    private Bundle bundle;

    public ScanQBean() {
    }


    /**
     * Read order mirrors writeToParcel: two booleans stored as bytes, where non-zero means true,
     * then the int brightness, then the Bundle.
     */
    protected ScanQBean(Parcel in) {
        Continuous = in.readByte() != 0;
        fillLight = in.readByte() != 0;
        brightness = in.readInt();
        bundle = in.readBundle();
    }

    public static final Creator<ScanQBean> CREATOR = new Creator<ScanQBean>() {
        @Override
        public ScanQBean createFromParcel(Parcel in) {
            return new ScanQBean(in);
        }

        @Override
        public ScanQBean[] newArray(int size) {
            return new ScanQBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (Continuous ? 1 : 0));
        dest.writeByte((byte) (fillLight ? 1 : 0));
        dest.writeInt(brightness);
        // A null bundle is allowed; Parcel writes a marker for it and readBundle gives back null.
        dest.writeBundle(bundle);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isContinuous() {
        return Continuous;
    }

    public void setContinuous(boolean continuous) {
        Continuous = continuous;
    }

    public boolean isFillLight() {
        return fillLight;
    }

    public void setFillLight(boolean fillLight) {
        this.fillLight = fillLight;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }


    public static class Builder {
        ScanQBean scanQ7Bean;

        /**
         * Defaults used when a setter is not called: single scan, light off, brightness 80.
         */
        public Builder() {
            this.scanQ7Bean = new ScanQBean();
            this.scanQ7Bean.setContinuous(false);
            this.scanQ7Bean.setFillLight(false);
            this.scanQ7Bean.setBrightness(80);
        }

        /**
         * 是否连扫
         * @param isScan
         * @return
         */
        public Builder setContinuous(boolean isScan) {
            scanQ7Bean.setContinuous(isScan);
            return this;
        }

        /**
         * 是否打开补光灯
         * @return
         */
        public Builder setFillLight(boolean data) {
            scanQ7Bean.setFillLight(data);
            return this;
        }

        /**
         * 补光亮度
         * @param data
         * @return
         */
        public Builder setBrightness(int data) {
            scanQ7Bean.setBrightness(data);
            return this;
        }

        public Builder setBundle(Bundle bundle) {
            scanQ7Bean.setBundle(bundle);
            return this;
        }

        /**
         * Returns the same instance the builder keeps, not a copy, so setters called on the
         * builder afterwards change an already built bean.
         */
        public ScanQBean build() {
            return scanQ7Bean;
        }
    }
}
