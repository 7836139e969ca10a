// Stand-in for the entry point of the Hmcp cloud-gaming SDK (com.privilin.hmcp.HmcpManager), which no registry serves.
// The SDK streams a game run on its maker's servers, which can't be had: init always fails, so no session is ever
// connected; there is no cloud id, the session offers no resolutions, and a speed test never starts.
package com.privilin.hmcp;

import android.content.Context;
import android.os.Bundle;

import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.listeners.OnInitCallBackListener;
import com.privilin.hmcp.listeners.OnSpeedTestCallBackListener;

import java.util.ArrayList;
import java.util.List;

public final class HmcpManager {
    public static final String ACCESS_KEY_ID = "accessKeyId";
    public static final String CHANNEL_ID = "channelId";

    private static final HmcpManager INSTANCE = new HmcpManager();

    private final List<ResolutionInfo> resolutionDatas = new ArrayList<>();
    private String cloudId = "";

    private HmcpManager() {
    }

    public static HmcpManager getInstance() {
        return INSTANCE;
    }

    public void init(Bundle bundle, Context context, OnInitCallBackListener listener) {
        if (listener != null) {
            listener.fail("cloud game service unavailable");
        }
    }

    /** The id of the connected session: empty, as none is connected. */
    public String getCloudId() {
        return cloudId;
    }

    /** The resolutions of the connected session: none, as no session is connected. */
    public List<ResolutionInfo> getResolutionDatas() {
        return new ArrayList<>(resolutionDatas);
    }

    public void testSpeed(int seconds, String url, String port, String protocol, OnSpeedTestCallBackListener listener) {
        if (listener != null) {
            listener.onComplete(false, 0, 0);
        }
    }
}
