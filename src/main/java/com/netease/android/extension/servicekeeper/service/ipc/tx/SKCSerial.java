package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.netease.android.extension.ext.ObjectExt;

/**
 * SKC 的串号：包名、SKC 名与进程号。同名 SKC 在各进程间共享 IPC 订阅与锁。
 */
public class SKCSerial implements Parcelable {

    private final String packageName;
    private final String skcName;
    private final int pid;

    public SKCSerial(String packageName, String skcName, int pid) {
        this.packageName = packageName;
        this.skcName = skcName;
        this.pid = pid;
    }

    protected SKCSerial(Parcel in) {
        this.packageName = in.readString();
        this.skcName = in.readString();
        this.pid = in.readInt();
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSkcName() {
        return skcName;
    }

    public int getPid() {
        return pid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SKCSerial that = (SKCSerial) o;
        return pid == that.pid && ObjectExt.isEquals(packageName, that.packageName)
                && ObjectExt.isEquals(skcName, that.skcName);
    }

    @Override
    public int hashCode() {
        return ObjectExt.hash(packageName, skcName, pid);
    }

    @NonNull
    @Override
    public String toString() {
        return "SKCSerial{" + packageName + ", " + skcName + ", pid=" + pid + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(skcName);
        dest.writeInt(pid);
    }

    public static final Creator<SKCSerial> CREATOR = new Creator<SKCSerial>() {
        @Override
        public SKCSerial createFromParcel(Parcel in) {
            return new SKCSerial(in);
        }

        @Override
        public SKCSerial[] newArray(int size) {
            return new SKCSerial[size];
        }
    };
}
