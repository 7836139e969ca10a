package com.netease.android.extension.servicekeeper.service.ipc.parceltype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跨进程传递的一个字符串
 */
public class StringParcel implements Parcelable {

    private final String data;

    public StringParcel(String data) {
        this.data = data;
    }

    protected StringParcel(Parcel in) {
        this.data = in.readString();
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "StringParcel{" + data + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
    }

    public static final Creator<StringParcel> CREATOR = new Creator<StringParcel>() {
        @Override
        public StringParcel createFromParcel(Parcel in) {
            return new StringParcel(in);
        }

        @Override
        public StringParcel[] newArray(int size) {
            return new StringParcel[size];
        }
    };
}
