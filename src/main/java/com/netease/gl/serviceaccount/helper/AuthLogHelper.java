/*
 * Sends tracking events through the service log SDK's event tracker, each built from a MapBuilder
 * whose keys and event name come from Util.d.
 */
package com.netease.gl.serviceaccount.helper;

import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

/**
 * 打点相关
 */
public class AuthLogHelper {
    public static final String EXPOSE_REPLACE_LOG = "expose_replace_log";
    public static final String CLK_REPLACE_LOG = "clk_replace_log";

    /**
     * Reads Sdks.serviceLogSdk at call time, so it must be initialised before this runs.
     */
    public static void logExposeReplaceLog(String replaceType) {
        IEventTracker.MapBuilder argsMap = new IEventTracker.MapBuilder();
        argsMap.put(Util.d(""), replaceType);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), argsMap.build());
    }

    /**
     * Works like the expose event but adds the button name as a second argument.
     */
    public static void logClkReplaceLog(String replaceType, String btn_Name) {
        IEventTracker.MapBuilder argsMap = new IEventTracker.MapBuilder();
        argsMap.put(Util.d(""), replaceType);
        argsMap.put(Util.d(""), btn_Name);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), argsMap.build());
    }
}
