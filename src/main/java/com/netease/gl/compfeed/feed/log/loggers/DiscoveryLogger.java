/*
 * Sends analytics events for the edit-channel page through the tracker from
 * Sdks.serviceLogSdk.eventTracker(). Each static method first checks PatchProxy.proxy under its
 * own id, 51488 or 51489. Only when that check is not supported does it put its String arguments,
 * unchanged, into a new map for one trackEvent call.
 */
package com.netease.gl.compfeed.feed.log.loggers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class DiscoveryLogger {
    /**
     * Both methods read this static field into a local before their proxy check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 编辑频道页曝光
     */
    public static void expEditChannelPage(String from) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.log.loggers.DiscoveryLogger.changeQuickRedirect;
        Class[] clsArr = {String.class};
        if (!PatchProxy.proxy(new Object[]{from}, null, changeQuickRedirect, true, 51488, clsArr, Void.TYPE).isSupported) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(Util.d(""), from);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
        }
    }

    /**
     * 编辑频道页点击
     */
    public static void clkEditChannelPage(String position, String channel) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.feed.log.loggers.DiscoveryLogger.changeQuickRedirect;
        Class[] clsArr = {String.class, String.class};
        if (!PatchProxy.proxy(new Object[]{position, channel}, null, changeQuickRedirect, true, 51489, clsArr, Void.TYPE).isSupported) {
            Map<String, String> params = new HashMap<String, String>();
            // position and channel are stored as given, with no conversion, so null values reach
            // the map as null.
            params.put(Util.d(""), position);
            params.put(Util.d(""), channel);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
        }
    }
}
