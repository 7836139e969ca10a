/*
 * Holds one DNS server record for a network type: content as JSON text, an IP stack type and a
 * creation time in epoch milliseconds, plus the table and column names used to store it. As a
 * Parcelable it can cross process boundaries. The parcel constructor must read fields in exactly
 * the order writeToParcel writes them: network type, JSON, stack ordinal, then timestamp.
 */
package com.netease.httpdns.provider.dal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.httpdns.module.IpStackType;

public class DNSServer implements Parcelable{

    public static final String TABLE_NAME = "dns_server";
    public static final String COLUMN_NETWORK_TYPE = "network_type";
    public static final String COLUMN_NETWORK_ENVIRONMENT = "network_environment";
    public static final String COLUMN_CONTENT_JSON = "content_json";
    public static final String COLUMN_CREATED_AT = "created_at";

    private String networkType;

    private String contentJson;

    private IpStackType ipStackType;

    private long createdAt;

    public DNSServer(){
        // Leaves networkType, contentJson and ipStackType null, but createdAt is still stamped
        // with the current time by the three-argument constructor.
        this(null, null, null);
    }

    protected DNSServer(Parcel in) {
        this.networkType = in.readString();
        this.contentJson = in.readString();
        int enumInt = in.readInt();
        // -1 marks a null stack type, and any other value is an ordinal. Writer and reader must
        // share the same IpStackType constant order, or the index picks the wrong constant or
        // throws ArrayIndexOutOfBoundsException.
        this.ipStackType = enumInt == -1 ? null : IpStackType.values()[enumInt];
        this.createdAt = in.readLong();
    }

    public DNSServer(String networkType, String contentJson, IpStackType ipStackType) {
        this.networkType = networkType;
        this.contentJson = contentJson;
        this.ipStackType = ipStackType;
        // createdAt comes from the wall clock, not from an argument; call setCreatedAt afterwards
        // to restore a stored value.
        this.createdAt = System.currentTimeMillis();
    }

    public String getContentJson() {
        return contentJson;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public IpStackType getIpStackType() {
        return ipStackType;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setContentJson(String contentJson) {
        this.contentJson = contentJson;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setIpStackType(IpStackType ipStackType) {
        this.ipStackType = ipStackType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public static final Creator<DNSServer> CREATOR = new Creator<DNSServer>() {
        @Override
        public DNSServer createFromParcel(Parcel in) {
            return new DNSServer(in);
        }

        @Override
        public DNSServer[] newArray(int size) {
            return new DNSServer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(networkType);
        dest.writeString(contentJson);
        // Writes -1 for null because an ordinal is never negative, so the reader can tell the two
        // apart.
        dest.writeInt(ipStackType == null ? -1 : ipStackType.ordinal());
        dest.writeLong(createdAt);
    }
}
