// Stand-in for the NGPush client SDK's inner manager (com.netease.inner.pushclient.PushManager), which knows
// the push channel (the SDK's own service or a phone maker's) that this device registered with. The push
// service can't be had here and no channel is ever registered, so the service type is null.
package com.netease.inner.pushclient;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** The channel in use on this device; null, as none is registered. */
    public String getServiceType(Context context) {
        return null;
    }
}
