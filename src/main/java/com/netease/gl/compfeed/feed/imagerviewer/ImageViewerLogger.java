/*
 * Sends image viewer analytics events through the shared service-log event tracker. Each static
 * method packs its arguments into attributes and tracks one event, with the event names and
 * attribute keys supplied by Util.d.
 */
package com.netease.gl.compfeed.feed.imagerviewer;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.servicelog.constant.LogMap;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.util.HashMap;

public class ImageViewerLogger {

    public static final String SLIDE_FEED_PIC_DETAIL = "slide_feed_pic_detail";
    public static final String CLK_FEED_COMMENT_EDIT = "clk_feed_comment_edit";

    /**
     * Puts the two ids into a plain HashMap and passes it to trackEvent. A null id is stored as a
     * null value, because HashMap accepts null values.
     */
    public static void CLK_FEED_COMMENT_EDIT(String channel_id, String feed_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Util.d(""), channel_id);
        params.put(Util.d(""), feed_id);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params);
    }

    public static void EXP_AD_CARD(String script, String trace_info, String page_key, String feedtype) {
        IEventTracker tracker = Sdks.serviceLogSdk.eventTracker();
        // Attributes are passed to putAttrs as alternating key and value arguments. The fourth
        // value comes from Util.d rather than from a parameter.
        tracker.trackEvent(Util.d(""), (new LogMap()).putAttrs(Util.d(""), script, Util.d(""), trace_info, Util.d(""), page_key, Util.d(""), Util.d(""), Util.d(""), feedtype));
    }

    public static void SLIDE_FEED_PIC_DETAIL(String feed_id, String video_url, String channel_id) {
        // The event name goes first, followed by three key and value pairs passed directly,
        // without building a map.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), feed_id, Util.d(""), video_url, Util.d(""), channel_id);
    }


}
