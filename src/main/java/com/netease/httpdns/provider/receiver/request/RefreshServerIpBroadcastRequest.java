/*
 * Carries only a network type, asking the receiving process to reload the DNS server record for
 * it; TYPE is the key that selects RefreshServerIpBroadcastReceiveHandler.
 */
package com.netease.httpdns.provider.receiver.request;

import android.os.Parcel;

@Deprecated
public class RefreshServerIpBroadcastRequest extends BroadcastRequest {

    public static final String TYPE = "TYPE_REFRESH_SERVER";

    public RefreshServerIpBroadcastRequest(String networkType) {
        super(networkType);
    }

    protected RefreshServerIpBroadcastRequest(Parcel in) {
        super(in);
    }

    public static final Creator<RefreshServerIpBroadcastRequest> CREATOR = new Creator<RefreshServerIpBroadcastRequest>() {
        @Override
        public RefreshServerIpBroadcastRequest createFromParcel(Parcel in) {
            return new RefreshServerIpBroadcastRequest(in);
        }

        @Override
        public RefreshServerIpBroadcastRequest[] newArray(int size) {
            return new RefreshServerIpBroadcastRequest[size];
        }
    };

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields are added beyond the base class, so the parcel holds just networkType then
        // pid, which is what the parcel constructor reads.
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
