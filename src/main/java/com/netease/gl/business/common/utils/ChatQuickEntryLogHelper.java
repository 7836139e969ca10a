/*
 * Sends click-tracking events for chat quick entries through the shared event tracker, each
 * carrying an area or game name and an entry type such as TYPE_GAME or TYPE_GOD_LIKE.
 */
package com.netease.gl.business.common.utils;

import com.netease.gl.ImSdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class ChatQuickEntryLogHelper {
    /**
     * Values passed as the type argument of both methods.
     */
    public static final String TYPE_GAME = "1"; // 游戏快捷入口
    public static final String TYPE_GOD_LIKE = "2"; // 神Like

    public static void clkQuickEntry(String areaGameName, String type) {
        // Any exception from building or sending the event is printed and swallowed, so tracking
        // never throws into the caller.
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.putWithoutEmpty(Util.d(""), areaGameName);
            mapBuilder.putWithoutEmpty(Util.d(""), type);
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clkQuickEntryPub(String areaGameName, String type) {
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.putWithoutEmpty(Util.d(""), areaGameName);
            mapBuilder.putWithoutEmpty(Util.d(""), type);
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
