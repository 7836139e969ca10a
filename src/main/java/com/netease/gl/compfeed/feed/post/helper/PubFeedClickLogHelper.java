/*
 * Static helpers that report click events from the post-publishing screens to the service log
 * SDK's event tracker. Each method gives a registered ChangeQuickRedirect the chance to take the
 * call through PatchProxy, and sends the tracking event only when that proxy does not handle it.
 * Each event carries a single string attribute, such as a topic id or one of the visit-location
 * codes declared below. The event and attribute names come from Util.d and are not spelled out
 * here.
 */
package com.netease.gl.compfeed.feed.post.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.xcrash.Util;

public class PubFeedClickLogHelper {
    /**
     * Sends the product-recommend click with the topic id as the attribute value. Callers should
     * pass the raw id, not a visit-location code.
     */
    public static void log_clk_product_recommend(String topicId) {
        if (!PatchProxy.proxy(new Object[]{topicId}, null, changeQuickRedirect, true, 52893, new Class[]{String.class}, Void.TYPE).isSupported) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                    Util.d(""), topicId);
        }
    }

    public static void log_clk_pub(String postTopicEntryStr) {
        if (!PatchProxy.proxy(new Object[]{postTopicEntryStr}, null, changeQuickRedirect, true, 52889, new Class[]{String.class}, Void.TYPE).isSupported) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                    Util.d(""), postTopicEntryStr);
        }
    }

    /**
     * The flag picks between two event names, so emoji clicks inside comments and elsewhere are
     * counted separately. It is boxed as a Byte of 1 or 0 only so it can pass through the
     * PatchProxy argument array.
     */
    public static void log_clk_emoji(String visitLocation, boolean isInComment) {
        if (!PatchProxy.proxy(new Object[]{visitLocation, new Byte(isInComment ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 52890, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(isInComment ? Util.d("") : Util.d(""),
                    Util.d(""), visitLocation);
        }
    }

    public static void log_clk_at(String visitLocation) {
        if (!PatchProxy.proxy(new Object[]{visitLocation}, null, changeQuickRedirect, true, 52891, new Class[]{String.class}, Void.TYPE).isSupported) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                    Util.d(""), visitLocation);
        }
    }

    public static void log_clk_topic(String visitLocation) {
        if (!PatchProxy.proxy(new Object[]{visitLocation}, null, changeQuickRedirect, true, 52892, new Class[]{String.class}, Void.TYPE).isSupported) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                    Util.d(""), visitLocation);
        }

    }

    /**
     * Visit-location codes are strings because they go straight into the tracker's string
     * attribute.
     */
    public static final String VISIT_LOCATION_POST_FEED = "1";
    public static final String VISIT_LOCATION_REPORT_FEED = "2";
    public static final String VISIT_LOCATION_COMMENT = "3";
    public static final String VISIT_LOCATION_REPLY_COMMENT = "4";

    /**
     * Publish-entry codes are ints, while log_clk_pub takes its entry as a string, so a caller has
     * to convert one before passing it.
     */
    public static final int PUB_ENTRY_TEXT = 1;
    public static final int PUB_ENTRY_ALBUM = 2;
    public static final int PUB_ENTRY_CAMERA = 3;
    /**
     * When this is set, PatchProxy can route calls to it in place of the method bodies above.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

}
