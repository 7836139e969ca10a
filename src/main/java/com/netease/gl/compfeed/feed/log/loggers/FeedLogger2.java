package com.netease.gl.compfeed.feed.log.loggers;

import com.netease.gl.compfeed.component.Sdks;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs of the home page's bottom tabs: a click on each tab, with what the tab showed then, and the
 * exposure of a tab's red dot, name or reach card. A switch type set before a click (-1 when the
 * user switched on the page, -2 when the page switched itself) goes with the next click only.
 */
public class FeedLogger2 {
    public static final String CLK_TAB = "clk_home_tab";
    public static final String TAB_RED_DOT_EXPOSURE = "exposure_home_tab_red_dot";
    public static final String TAB_NAME_EXPOSURE = "exposure_home_tab_name";
    public static final String TAB_REACH = "exposure_home_tab_reach";

    private static int switchType;

    public static synchronized void setSwitchType(int type) {
        switchType = type;
    }

    public static void logSquareClick(String clickType, String index, CharSequence tabName) {
        logTabClick("square", clickType, index, tabName, null);
    }

    public static void logDiscoveryClick(String clickType, String index, CharSequence tabName, String hasRedDot,
                                         String newStrategy, String popup) {
        Map<String, String> extra = new HashMap<>();
        extra.put("red_dot", hasRedDot);
        extra.put("new_strategy", newStrategy);
        extra.put("popup", popup);
        logTabClick("discovery", clickType, index, tabName, extra);
    }

    public static void logChannelClick(String clickType, String index, CharSequence tabName, String redDotStyle) {
        Map<String, String> extra = new HashMap<>();
        extra.put("red_dot", redDotStyle);
        logTabClick("channel", clickType, index, tabName, extra);
    }

    public static void logGameClick(String clickType, String index, CharSequence tabName, String status) {
        Map<String, String> extra = new HashMap<>();
        extra.put("status", status);
        logTabClick("game", clickType, index, tabName, extra);
    }

    public static void logMineClick(String clickType, String index, CharSequence tabName, boolean hasRedDot,
                                    String redDotType, String bubbleText) {
        Map<String, String> extra = new HashMap<>();
        extra.put("red_dot", hasRedDot ? "1" : "0");
        extra.put("red_dot_type", redDotType);
        extra.put("bubble", bubbleText);
        logTabClick("mine", clickType, index, tabName, extra);
    }

    public static void logTabRedDotExposure(String pageId, String tabName, String style) {
        Map<String, String> params = new HashMap<>();
        params.put("gl_scene_id", pageId);
        params.put("tab_name", tabName);
        params.put("red_dot", style);
        track(TAB_RED_DOT_EXPOSURE, params);
    }

    public static void logTabNameExposure(String pageId, String tabName) {
        Map<String, String> params = new HashMap<>();
        params.put("gl_scene_id", pageId);
        params.put("tab_name", tabName);
        track(TAB_NAME_EXPOSURE, params);
    }

    public static void logTabReach(String pageId, String tabName, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("gl_scene_id", pageId);
        params.put("tab_name", tabName);
        params.put("status", status);
        track(TAB_REACH, params);
    }

    private static void logTabClick(String tab, String clickType, String index, CharSequence tabName,
                                    Map<String, String> extra) {
        Map<String, String> params = new HashMap<>();
        if (extra != null) {
            params.putAll(extra);
        }
        params.put("tab", tab);
        params.put("click_type", clickType);
        params.put("position", index);
        params.put("tab_name", tabName == null ? "" : tabName.toString());
        synchronized (FeedLogger2.class) {
            if (switchType != 0) {
                params.put("switch_type", String.valueOf(switchType));
                switchType = 0;
            }
        }
        track(CLK_TAB, params);
    }

    private static void track(String event, Map<String, String> params) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(event, params);
    }
}
