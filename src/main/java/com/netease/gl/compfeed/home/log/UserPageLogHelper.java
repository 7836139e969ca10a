/*
 * Sends click and exposure tracking events for the user page. Each method fills an attribute map
 * with fixed keys from Util.d and the caller's values, then passes it to the event tracker from
 * Sdks.serviceLogSdk under an event name. clk_userpage_map_tab instead builds a LogMap and commits
 * it. Empty optional inputs are replaced with a default label before sending.
 */
package com.netease.gl.compfeed.home.log;

import android.text.TextUtils;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.servicelog.constant.LogMap;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class UserPageLogHelper {

    public static final String HEADIMAGE_CLICK_FROM_HOMEPAGE = "1";
    public static final String HEADIMAGE_CLICK_FROM_USERDETAIL = "2";

    public static void logClkUserPageIcon(String uid, String image, String page, boolean UserPage) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), uid);
        String imageKey = Util.d("");
        builder.put(imageKey, image);
        // A null or empty page is sent as a fixed Util.d label, so the key is never blank.
        builder.put(Util.d(""), TextUtils.isEmpty(page) ? Util.d("") : page);
        builder.put(imageKey, image);
        // The boolean is sent as one of two fixed labels, not as true or false.
        builder.put(Util.d(""), UserPage ? Util.d("") : Util.d(""));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void logClkUserPageChangeIcon(String uid, String image) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), uid);
        builder.put(Util.d(""), image);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());

    }

    public static void clk_userpage_map_tab(String uid, boolean UserPage) {
        LogMap logMap = new LogMap();

        // Two key/value pairs go into a single putAttrs call, and commit sends them under the
        // given event name.
        logMap.putAttrs(Util.d(""), uid,
                    Util.d(""), UserPage ? Util.d("") : Util.d(""))
                .commit(Util.d(""));
    }

    public static void logClkUserPageIconBoxEntry(String type, String entry, String position) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        // One default label serves both type and entry when either is empty; position is passed
        // through unchanged, even when null or empty.
        String defaultValue = Util.d("");
        builder.put(Util.d(""), TextUtils.isEmpty(type) ? defaultValue : type);
        builder.put(Util.d(""), TextUtils.isEmpty(entry) ? defaultValue : entry);
        builder.put(Util.d(""), position);

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void exposure_recent_button(String uid) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        // Exposure and click of the recent button each send only the uid, under their own event
        // names.
        builder.put(Util.d(""), uid);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static void clk_recent_button(String uid) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), uid);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }
}
