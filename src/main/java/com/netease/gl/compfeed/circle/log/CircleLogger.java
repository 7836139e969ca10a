package com.netease.gl.compfeed.circle.log;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

/**
 * Logs of the game circle page: the tab tip bubble and the follow dialog shown before posting.
 */
public class CircleLogger {

    public static void logTabTipShow(String pageId, String tabName, String content) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), pageId);
        builder.put(Util.d(""), tabName);
        builder.put(Util.d(""), content);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void logFollowDialogShow(String pageId, String scene, AppConfigEntity circle) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), followParams(pageId, scene, circle).build());
    }

    public static void logFollowAllow(String pageId, String scene, AppConfigEntity circle) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), followParams(pageId, scene, circle).build());
    }

    private static IEventTracker.MapBuilder followParams(String pageId, String scene, AppConfigEntity circle) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), pageId);
        builder.put(Util.d(""), scene);
        if (circle != null) {
            builder.put(Util.d(""), circle.id);
            builder.put(Util.d(""), circle.name);
        }
        return builder;
    }
}
