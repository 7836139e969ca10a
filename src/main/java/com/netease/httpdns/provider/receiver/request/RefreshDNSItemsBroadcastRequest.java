/*
 * Carries a network type plus the hosts whose cached DNS items the receiving process should
 * reload; TYPE is the key that selects its handler.
 */
package com.netease.httpdns.provider.receiver.request;

import android.os.Parcel;

import java.util.List;

@Deprecated
public class RefreshDNSItemsBroadcastRequest extends BroadcastRequest {

    /**
     * Must equal the key register puts in the handler map; changing it in one place only leaves
     * these requests unhandled.
     */
    public static final String TYPE = "TYPE_REFRESH_DNS_ITEMS";
    private List<String> hosts;

    public RefreshDNSItemsBroadcastRequest(String networkType) {
        super(networkType);
    }

    protected RefreshDNSItemsBroadcastRequest(Parcel in) {
        super(in);
        // Hosts come after the base fields, matching writeToParcel. A null list written by
        // writeStringList reads back as null.
        this.hosts = in.createStringArrayList();
    }

    public static final Creator<RefreshDNSItemsBroadcastRequest> CREATOR = new Creator<RefreshDNSItemsBroadcastRequest>() {
        @Override
        public RefreshDNSItemsBroadcastRequest createFromParcel(Parcel in) {
            return new RefreshDNSItemsBroadcastRequest(in);
        }

        @Override
        public RefreshDNSItemsBroadcastRequest[] newArray(int size) {
            return new RefreshDNSItemsBroadcastRequest[size];
        }
    };

    public List<String> getHosts() {
        return hosts;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    public void setHosts(List<String> hosts) {
        // The list is kept by reference and is copied only when parceled.
        this.hosts = hosts;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(this.hosts);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
