/*
 * Static event reporters for item pages and their list entries: each public method builds a fresh
 * string-to-string map from its arguments and passes it, with an event name, to the tracker from
 * Sdks.serviceLogSdk.eventTracker(). Each method first offers the call to PatchProxy.proxy with
 * changeQuickRedirect and its own fixed method number. When the result reports isSupported, a
 * patch has handled the call and the method returns without logging. Map keys and event names are
 * produced by Util.d at call time. The only shared state is changeQuickRedirect, so the methods
 * can be called in any order.
 */
package com.netease.gl.compfeed.feed.log.loggers;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class GlogLogger {
    /**
     * Patch hook read by every PatchProxy.proxy call in this class; one static field serves all
     * methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //gl单品页
    private static final String consume_glog_single = "consume_glog_single";
    private static final String clk_glog_single = "clk_glog_single";
    private static final String exposure_glog_single = "exposure_glog_single";

    //BBS页
    private static final String clk_bbs_entrance = "";
    private static final String exposure_bbs_entrance = "exposure_bbs_entrance";
    private static final String clk_bbs_rules = "";
    private static final String clk_bbs_topic = "";
    private static final String exposure_bbs_topic = "exposure_bbs_topic";


    //好物精选页面
    private static final String consume_hand_picked_page = "consume_hand_picked_page";
    private static final String clk_hand_picked_page = "clk_hand_picked_page";
    private static final String exposure_hand_picked_page = "exposure_hand_picked_page";

    public static void clk_glog_single(String itemId, String itemType, int position, @Nullable String rotation) {
        // The int position is boxed to Integer but described as Integer.TYPE, so the patch lookup
        // matches the primitive signature; the number picks out this method.
        if (PatchProxy.proxy(new Object[]{itemId, itemType, new Integer(position), rotation}, null, changeQuickRedirect, true, 51518, new Class[]{String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new map per call, so no two events share or mutate one payload.
        Map<String, String> ext = new HashMap<>();
        ext.put(Util.d(""), itemId);
        ext.put(Util.d(""), itemType);
        // Sent as text, e.g. position 3 becomes "3".
        ext.put(Util.d(""), String.valueOf(position));
        // rotation is optional: null or "" leaves this key out of the map entirely instead of
        // sending an empty value.
        if (!TextUtils.isEmpty(rotation)) {
            // rotation is already a non-null string here, so String.valueOf returns it unchanged.
            ext.put(Util.d(""), String.valueOf(rotation));
        }
        // Sdks.serviceLogSdk is read at call time; if it is still null, this line throws
        // NullPointerException after the map is built.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), ext);
    }

    public static void consume_glog_single(String itemId, String itemType, long consumeTime) {
        // The long is boxed to Long and described as Long.TYPE so the patch sees a primitive long
        // parameter.
        if (PatchProxy.proxy(new Object[]{itemId, itemType, new Long(consumeTime)}, null, changeQuickRedirect, true, 51519, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> ext = new HashMap<>();
        ext.put(Util.d(""), itemId);
        ext.put(Util.d(""), itemType);
        // consumeTime is sent in decimal with no unit conversion, e.g. 1500 becomes "1500".
        ext.put(Util.d(""), String.valueOf(consumeTime));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), ext);
    }

    public static void exposure_glog_single(String itemId, String itemType) {
        if (PatchProxy.proxy(new Object[]{itemId, itemType}, null, changeQuickRedirect, true, 51520, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> ext = new HashMap<>();
        ext.put(Util.d(""), itemId);
        ext.put(Util.d(""), itemType);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), ext);
    }

    /**
     * Same payload shape as exposure_glog_single, under a different patch number and event name.
     */
    public static void clk_bbs_entrance(String itemId, String itemType) {
        if (PatchProxy.proxy(new Object[]{itemId, itemType}, null, changeQuickRedirect, true, 51521, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> ext = new HashMap<>();
        ext.put(Util.d(""), itemId);
        ext.put(Util.d(""), itemType);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), ext);
    }

    /**
     * The only method here whose map has a single entry.
     */
    public static void clk_bbs_rules(String itemType) {
        if (PatchProxy.proxy(new Object[]{itemType}, null, changeQuickRedirect, true, 51522, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> ext = new HashMap<>();
        ext.put(Util.d(""), itemType);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), ext);
    }

    /**
     * Takes entryId where the item-page methods take itemId; it fills the first map entry the same
     * way.
     */
    public static void clk_bbs_topic(String entryId, String itemType) {
        if (PatchProxy.proxy(new Object[]{entryId, itemType}, null, changeQuickRedirect, true, 51523, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> ext = new HashMap<>();
        ext.put(Util.d(""), entryId);
        ext.put(Util.d(""), itemType);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), ext);
    }

    public static void exposure_bbs_topic(String entryId, String itemType) {
        if (PatchProxy.proxy(new Object[]{entryId, itemType}, null, changeQuickRedirect, true, 51524, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> ext = new HashMap<>();
        ext.put(Util.d(""), entryId);
        ext.put(Util.d(""), itemType);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), ext);
    }

    /**
     * position and action are put as given with no empty check; HashMap accepts null values, so a
     * null argument is stored as a null entry rather than omitted. If two Util.d keys came out
     * equal, the later put would replace the earlier value.
     */
    public static void clk_hand_picked_page(String entryId, String itemType, String position, String action) {
        if (PatchProxy.proxy(new Object[]{entryId, itemType, position, action}, null, changeQuickRedirect, true, 51525, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> ext = new HashMap<>();
        ext.put(Util.d(""), entryId);
        ext.put(Util.d(""), itemType);
        ext.put(Util.d(""), position);
        ext.put(Util.d(""), action);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), ext);
    }

    /**
     * Same shape as consume_glog_single: two identifiers plus a decimal consumeTime.
     */
    public static void consume_hand_picked_page(String entryId, String itemType, long consumeTime) {
        if (PatchProxy.proxy(new Object[]{entryId, itemType, new Long(consumeTime)}, null, changeQuickRedirect, true, 51526, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> ext = new HashMap<>();
        ext.put(Util.d(""), entryId);
        ext.put(Util.d(""), itemType);
        ext.put(Util.d(""), String.valueOf(consumeTime));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), ext);
    }

    /**
     * Two-entry payload, mirroring the other exposure methods.
     */
    public static void exposure_hand_picked_page(String entryId, String itemType) {
        if (PatchProxy.proxy(new Object[]{entryId, itemType}, null, changeQuickRedirect, true, 51527, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> ext = new HashMap<>();
        ext.put(Util.d(""), entryId);
        ext.put(Util.d(""), itemType);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), ext);
    }
}
