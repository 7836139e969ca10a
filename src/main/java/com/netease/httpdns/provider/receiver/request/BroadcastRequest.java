/*
 * Base for requests carried in the refresh broadcast. It holds the network type and the creating
 * process id, and a subclass's getType supplies the key that selects a handler.
 */
package com.netease.httpdns.provider.receiver.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

@Deprecated
public abstract class BroadcastRequest implements Parcelable {

    protected String networkType;

    protected Integer pid;

    protected BroadcastRequest(Parcel in) {
        this.networkType = in.readString();
        // Read order must mirror writeToParcel: network type, then pid. Subclasses read their own
        // fields after these.
        this.pid = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public BroadcastRequest(String networkType) {
        // Records the creating process; the readValue/writeValue pair keeps it a boxed Integer, so
        // a null set through setPid survives parceling.
        this.pid = Process.myPid();
        this.networkType = networkType;
    }

    public String getNetworkType() {
        return networkType;
    }

    public Integer getPid() {
        return pid;
    }

    public abstract String getType();

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return "BroadcastRequest{"
            + "networkType='" + networkType + '\''
            + ", pid=" + pid
            + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.networkType);
        dest.writeValue(this.pid);
    }
}
