package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * 一次 IPC 通信的来源 SKC 与附加参数
 */
public class IPCRoute implements Parcelable {

    @Nullable
    private SKCSerial fromSKCSerial;
    @Nullable
    private Bundle paramExtra;

    public IPCRoute() {
    }

    protected IPCRoute(Parcel in) {
        this.fromSKCSerial = in.readParcelable(SKCSerial.class.getClassLoader());
        this.paramExtra = in.readBundle(IPCRoute.class.getClassLoader());
    }

    @Nullable
    public SKCSerial getFromSKCSerial() {
        return fromSKCSerial;
    }

    public void setFromSKCSerial(@Nullable SKCSerial fromSKCSerial) {
        this.fromSKCSerial = fromSKCSerial;
    }

    @Nullable
    public Bundle getParamExtra() {
        return paramExtra;
    }

    public void setParamExtra(@Nullable Bundle paramExtra) {
        this.paramExtra = paramExtra;
    }

    @Override
    public String toString() {
        return "IPCRoute{from=" + fromSKCSerial + ", paramExtra=" + paramExtra + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(fromSKCSerial, flags);
        dest.writeBundle(paramExtra);
    }

    public static final Creator<IPCRoute> CREATOR = new Creator<IPCRoute>() {
        @Override
        public IPCRoute createFromParcel(Parcel in) {
            return new IPCRoute(in);
        }

        @Override
        public IPCRoute[] newArray(int size) {
            return new IPCRoute[size];
        }
    };
}
