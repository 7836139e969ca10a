/*
 * Static reporters for feed list refreshes and list load timings. Each method builds its payload
 * with IEventTracker.MapBuilder and sends it under one event name through
 * Sdks.serviceLogSdk.eventTracker(). Before that, each method asks PatchProxy.proxy, through
 * changeQuickRedirect, whether a patch takes over the call, and returns early if so. No other
 * state is kept between calls.
 */
package com.netease.gl.compfeed.feed.log.loggers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class ListLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String feed_stream_refresh = "feed_stream_refresh";


    /**
     * Puts two values that do not depend on the arguments plus entry, unlike feed_stream_refresh,
     * which picks its state value from flags.
     */
    public static void feedStreamRefreshByButton(String entry) {
        if (PatchProxy.proxy(new Object[]{entry}, null, changeQuickRedirect, true, 51529, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), Util.d(""));
        mapBuilder.put(Util.d(""), entry);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    public static void feed_stream_refresh(String entry, String itemType, boolean hasErrorHint, boolean isAutoFirstLoad) {
        // Each boolean is passed to the patch check as a Byte of 1 or 0 while the signature lists
        // Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{entry, itemType, new Byte(hasErrorHint ? (byte) 1 : (byte) 0), new Byte(isAutoFirstLoad ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 51528, new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), itemType);
        // The state value is chosen by priority: isAutoFirstLoad wins, so hasErrorHint=true with
        // isAutoFirstLoad=true still takes the first branch; only when isAutoFirstLoad is false
        // does hasErrorHint choose between the other two values.
        mapBuilder.put(Util.d(""), isAutoFirstLoad ? Util.d("") : (hasErrorHint ? Util.d("") : Util.d("")));
        mapBuilder.put(Util.d(""), entry);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    public static void feedListLoadMetric(long time, boolean isRefresh, String entry, boolean success) {
        if (PatchProxy.proxy(new Object[]{new Long(time), new Byte(isRefresh ? (byte) 1 : (byte) 0), entry, new Byte(success ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 51530, new Class[]{Long.TYPE, Boolean.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        // Duration sent as decimal text, e.g. 250 becomes "250"; no unit conversion.
        mapBuilder.put(Util.d(""), String.valueOf(time));
        // Each boolean maps to one of two Util.d values rather than "true" or "false".
        mapBuilder.put(Util.d(""), isRefresh ? Util.d("") : Util.d(""));
        mapBuilder.put(Util.d(""), entry);
        mapBuilder.put(Util.d(""), success ? Util.d("") : Util.d(""));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Same payload shape as feedListLoadMetric, but a separate patch number and event name keep
     * video list loads apart from feed list loads.
     */
    public static void videoListLoadMetric(long time, boolean isRefresh, String entry, boolean success) {
        if (PatchProxy.proxy(new Object[]{new Long(time), new Byte(isRefresh ? (byte) 1 : (byte) 0), entry, new Byte(success ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 51531, new Class[]{Long.TYPE, Boolean.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), String.valueOf(time));
        mapBuilder.put(Util.d(""), isRefresh ? Util.d("") : Util.d(""));
        mapBuilder.put(Util.d(""), entry);
        mapBuilder.put(Util.d(""), success ? Util.d("") : Util.d(""));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }
}
