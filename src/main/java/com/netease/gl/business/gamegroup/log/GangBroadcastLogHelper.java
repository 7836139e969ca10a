/*
 * Records a guild broadcast send-click analytics event. logClickSend packs its five string
 * arguments into a tag map and passes the map, under an event name from Util.d, to the event
 * tracker of ImSdks.serviceLogSdk.
 */
package com.netease.gl.business.gamegroup.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 公会播报 日志辅助类
 */
public class GangBroadcastLogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 点击发送事件日志
     */
    public static void logClickSend(String size, String sceneId, String tplId, String tplPlaceholders, String serverId) {
        // When the PatchProxy hook reports the call as handled, nothing below runs and no event is
        // tracked.
        if (PatchProxy.proxy(new Object[]{size, sceneId, tplId, tplPlaceholders, serverId}, null, changeQuickRedirect, true, 5743, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> tags = new HashMap<>();
        tags.put(Util.d(""), size);
        tags.put(Util.d(""), sceneId);
        tags.put(Util.d(""), tplId);
        tags.put(Util.d(""), tplPlaceholders);
        tags.put(Util.d(""), serverId);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), tags);
    }
}
