/*
 * Sends analytics events for an opinion PK topic through the service-log event tracker. Each
 * public method first offers the call to PatchProxy and stops there when a patch reports it
 * handled it; getLocation then returns the patch's result. Otherwise each event method fills a
 * fresh IEventTracker.MapBuilder with key/value pairs, builds the map and tracks it under an event
 * name. The two-argument entrance adds a location code from getLocation, which reads the current
 * fragment and recent path from FeedRouter.router. clkShare also passes the built map through
 * addReferInfo before it is tracked.
 */
package com.netease.gl.compfeed.feed.detail.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class OpinionPkLogHelper {

    /**
     * Location codes "1" to "8" for callers; getLocation builds its value separately and does not
     * read these constants.
     */
    public static final String LOCATION_FEED = "1";
    public static final String LOCATION_HOME_RECOMMEND = "2";
    public static final String LOCATION_HOME_FOLLOW = "3";
    public static final String LOCATION_CIRCLE = "4";
    public static final String LOCATION_TOPIC = "5";
    public static final String LOCATION_HOME = "6";
    public static final String LOCATION_HOME_CARD = "7";
    public static final String LOCATION_CIRCLE_CARD = "8";
    /**
     * Patch redirect read by every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the patched code has run and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Records entry into a topic with its source and a location computed at call time, so the code
     * depends on the screen that is current when this runs.
     */
    public static void entrance(String topicId, String source) {
        if (PatchProxy.proxy(new Object[]{topicId, source}, null, changeQuickRedirect, true, 38977, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), topicId);

        builder.put(Util.d(""), source);

        builder.put(Util.d(""), getLocation());
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Same entry event, but a caller-supplied extra id takes the third slot instead of the
     * computed location.
     */
    public static void entrance(String topicId, String source, String extraId) {
        if (PatchProxy.proxy(new Object[]{topicId, source, extraId}, null, changeQuickRedirect, true, 38978, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), topicId);

        builder.put(Util.d(""), source);

        builder.put(Util.d(""), extraId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Records support for a point; the three ids go to the builder as given, including any nulls.
     */
    public static void support(String topicId, String pointId, String extraId) {
        if (PatchProxy.proxy(new Object[]{topicId, pointId, extraId}, null, changeQuickRedirect, true, 38979, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), topicId);

        builder.put(Util.d(""), pointId);

        builder.put(Util.d(""), extraId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void pubPoint(String topicId, String pointId) {
        if (PatchProxy.proxy(new Object[]{topicId, pointId}, null, changeQuickRedirect, true, 38980, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), topicId);

        builder.put(Util.d(""), pointId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void focusPk(String topicId, String pkId) {
        if (PatchProxy.proxy(new Object[]{topicId, pkId}, null, changeQuickRedirect, true, 38981, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), topicId);

        builder.put(Util.d(""), pkId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void clkKanban(String topicId, String kanbanId) {
        if (PatchProxy.proxy(new Object[]{topicId, kanbanId}, null, changeQuickRedirect, true, 38982, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), topicId);

        builder.put(Util.d(""), kanbanId);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * The sort click carries both the sort id and its text.
     */
    public static void clkSort(String topicId, String descId, String desc) {
        if (PatchProxy.proxy(new Object[]{topicId, descId, desc}, null, changeQuickRedirect, true, 38983, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), topicId);

        builder.put(Util.d(""), descId);

        builder.put(Util.d(""), desc);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void clkShare(String topicId, String targetId, String fromObj) {
        if (PatchProxy.proxy(new Object[]{topicId, targetId, fromObj}, null, changeQuickRedirect, true, 38984, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        // The first pair is a fixed key and value, not taken from the arguments.
        builder.put(Util.d(""), Util.d(""));

        builder.put(Util.d(""), topicId);
        // addReferInfo receives the topic id and the built map, and its return value is what gets
        // tracked, so any fields it adds travel with the event.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), Sdks.serviceLogSdk.eventTracker().addReferInfo(topicId, builder.build()));
    }

    /**
     * Derives a location code from navigation state; the result is only as current as the router's
     * path record.
     */
    public static String getLocation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38976, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Default code, kept when the path array is empty or its first value matches no case.
        String location = Util.d("");

        int currFragment = FeedRouter.router.activityPathHelperGetCurrentFragment();
        // Only the first of the returned path values selects the case.
        int[] paths = FeedRouter.router.activityPathHelperGetLastTwoPath();
        // Guards the empty array so paths[0] is never read out of bounds.
        if (paths.length > 0) {
            switch (paths[0]) {
                case 0:
                    // Path value 0 splits further: fragment 1 gives one code and any other
                    // fragment gives another.
                    if (currFragment == 1) {
                        location = Util.d("");
                    } else {
                        location = Util.d("");
                    }
                    break;
                case 6:
                    location = Util.d("");
                    break;
                case 4:
                    location = Util.d("");
                    break;
                case 5:
                    location = Util.d("");
                    break;
                case 22:
                    location = Util.d("");
                    break;
                default:
                    break;
            }
        }
        return location;
    }

}
