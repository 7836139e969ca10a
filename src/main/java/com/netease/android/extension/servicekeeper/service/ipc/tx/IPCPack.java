package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * IPC 通信包：内容与路由
 */
public class IPCPack<T extends Parcelable> implements Parcelable {

    @Nullable
    private T content;
    @NonNull
    private IPCRoute ipcRoute;

    public IPCPack(@Nullable T content) {
        this(content, new IPCRoute());
    }

    public IPCPack(@Nullable T content, @NonNull IPCRoute ipcRoute) {
        this.content = content;
        this.ipcRoute = ipcRoute;
    }

    protected IPCPack(Parcel in) {
        this.content = in.readParcelable(IPCPack.class.getClassLoader());
        IPCRoute route = in.readParcelable(IPCRoute.class.getClassLoader());
        this.ipcRoute = route != null ? route : new IPCRoute();
    }

    @Nullable
    public T getContent() {
        return content;
    }

    @NonNull
    public IPCRoute getIpcRoute() {
        return ipcRoute;
    }

    @Override
    public String toString() {
        return "IPCPack{content=" + content + ", ipcRoute=" + ipcRoute + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(content, flags);
        dest.writeParcelable(ipcRoute, flags);
    }

    public static final Creator<IPCPack> CREATOR = new Creator<IPCPack>() {
        @Override
        public IPCPack createFromParcel(Parcel in) {
            return new IPCPack(in);
        }

        @Override
        public IPCPack[] newArray(int size) {
            return new IPCPack[size];
        }
    };
}
