/*
 * Static helpers that each turn one set of call arguments into a key/value map and hand it to the
 * shared event tracker from ImSdks.serviceLogSdk under an event name. Every method first offers
 * the call to the Robust PatchProxy and returns early if a patch handles it. Otherwise it builds a
 * fresh IEventTracker.MapBuilder, adds entries whose keys come from Util.d, and makes one
 * trackEvent call at the end. No state is shared between calls apart from the static patch hook,
 * so the methods can be called in any order.
 */
package com.netease.gl.common.log;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class AnnouncementLogHelper {
    /**
     * Several of these location values repeat across groups: "1" is used by four constants and "2"
     * by three. A received value therefore identifies a constant only together with the event it
     * was logged with.
     */
    public static final String LOCATION_ANNOUNCEMENT_DETAIL = "1";
    public static final String LOCATION_ANNOUNCEMENT_LIST = "2";
    public static final String LOCATION_TRUMPET = "1";
    public static final String LOCATION_SET_TOP_ANNOUNCEMENT_LIST = "1";
    public static final String LOCATION_ANNOUNCEMENT_POPUP = "4";
    public static final String LOCATION_DEL_ANNOUNCEMENT_DETAIL = "2";
    public static final String LOCATION_DEL_ANNOUNCEMENT_LIST = "1";
    public static final String LOCATION_MESSAGE_LIST = "3";
    public static final String LOCATION_SET_TOP_ANNOUNCEMENT_EDIT = "2";
    /**
     * Robust hot-patch hook that every method passes to PatchProxy.proxy. It decides whether a
     * patched body replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Logs the card exposure event with the page id, the author flag, the announcement and team
     * ids, the top flag and the top count. Example: authorMatch true and isTop false both select
     * w, because the two flags map onto the pair w/x in opposite directions.
     */
    public static void exposureGroupPubCard(Context context, boolean authorMatch, String pubId, String teamId, boolean isTop, String pubTopNum) {
        // Booleans are boxed as byte 1 or 0 in the argument array, and the Class array describes
        // the real parameter types for the patch lookup. The integer is passed as Robust's method
        // number. When isSupported is true, a patch has already run and nothing is logged here.
        if (PatchProxy.proxy(new Object[]{context, authorMatch ? (byte) 1 : (byte) 0, pubId, teamId, isTop ? (byte) 1 : (byte) 0, pubTopNum}, null, changeQuickRedirect, true, 12651, new Class[]{Context.class, Boolean.TYPE, String.class, String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new builder per call, so entries from one event never leak into another.
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        // The page id is looked up from the Context passed in. Methods without a Context parameter
        // omit this entry.
        builder.put(Util.d(""), PageUtils.findPageId(context));
        // The two values are computed once and reused for both boolean entries below.
        String w = Util.d("");
        String x = Util.d("");
        builder.put(Util.d(""), authorMatch ? w : x);
        builder.put(Util.d(""), pubId);
        builder.put(Util.d(""), teamId);
        // The mapping here is reversed compared with the author entry above: true gives x and
        // false gives w.
        builder.put(Util.d(""), isTop ? x : w);
        builder.put(Util.d(""), pubTopNum);

        // The event is sent only after every entry has been added, since build() takes a snapshot
        // for this single call.
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Same ids as the card exposure event, plus one fixed entry at the end. Here the author and
     * top flags share the same mapping, with true giving w.
     */
    public static void clkGroupPubGet(Context context, boolean authorMatch, String pubId, String teamId, boolean isTop, String pubTopNum) {
        if (PatchProxy.proxy(new Object[]{context, authorMatch ? (byte) 1 : (byte) 0, pubId, teamId, isTop ? (byte) 1 : (byte) 0, pubTopNum}, null, changeQuickRedirect, true, 12652, new Class[]{Context.class, Boolean.TYPE, String.class, String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        builder.put(Util.d(""), PageUtils.findPageId(context));
        String w = Util.d("");
        // The false branch calls Util.d again on each invocation instead of caching it the way w
        // is cached.
        builder.put(Util.d(""), authorMatch ? w : Util.d(""));
        builder.put(Util.d(""), pubId);
        builder.put(Util.d(""), teamId);
        builder.put(Util.d(""), pubTopNum);
        builder.put(Util.d(""), isTop ? w : Util.d(""));
        // A constant entry that does not depend on any argument.
        builder.put(Util.d(""), Util.d(""));

        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Detail exposure. It also records whether the screen was entered from the list. Example:
     * authorMatch true gives x, and pubIsSetTop true gives w.
     */
    public static void exposureGroupPubDetail(Context context, boolean authorMatch, String pubId, String teamId, boolean pubIsSetTop, boolean enterFromList, String pubTopNum) {
        if (PatchProxy.proxy(new Object[]{context, authorMatch ? (byte) 1 : (byte) 0, pubId, teamId, pubIsSetTop ? (byte) 1 : (byte) 0, enterFromList ? (byte) 1 : (byte) 0, pubTopNum}, null, changeQuickRedirect, true, 12650, new Class[]{Context.class, Boolean.TYPE, String.class, String.class, Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        builder.put(Util.d(""), PageUtils.findPageId(context));
        String w = Util.d("");
        String x = Util.d("");
        builder.put(Util.d(""), authorMatch ? x : w);
        builder.put(Util.d(""), pubId);
        builder.put(Util.d(""), teamId);
        builder.put(Util.d(""), pubIsSetTop ? w : x);
        builder.put(Util.d(""), pubTopNum);
        // The false branch yields a third value rather than w, so this entry does not use the w/x
        // pair in both directions.
        builder.put(Util.d(""), enterFromList ? x : Util.d(""));

        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Edit-click event. It always carries the fixed x entry and adds one more entry only for a top
     * announcement.
     */
    public static void clkGroupPubDetailEdit(Context context, boolean authorMatch, String pubId, String teamId, boolean isTop) {
        if (PatchProxy.proxy(new Object[]{context, authorMatch ? (byte) 1 : (byte) 0, pubId, teamId, isTop ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 12656, new Class[]{Context.class, Boolean.TYPE, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        builder.put(Util.d(""), PageUtils.findPageId(context));
        String w = Util.d("");
        String x = Util.d("");
        builder.put(Util.d(""), authorMatch ? x : w);
        builder.put(Util.d(""), pubId);
        builder.put(Util.d(""), teamId);
        builder.put(Util.d(""), isTop ? w : x);
        // A fixed value, reusing x, that is logged for every edit click.
        builder.put(Util.d(""), x);

        // Adding this entry only when isTop is true means non-top events have one fewer key, so
        // consumers must treat that key as optional.
        if (isTop) {
            builder.put(Util.d(""), Util.d(""));
        }

        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Popup exposure with the basic five fields and no extra entries. As in the card event, true
     * maps to w for the author flag and to x for the top flag.
     */
    public static void exposureGroupPubPopups(Context context, boolean authorMatch, String pubId, String teamId, boolean isTop) {
        if (PatchProxy.proxy(new Object[]{context, authorMatch ? (byte) 1 : (byte) 0, pubId, teamId, isTop ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 12659, new Class[]{Context.class, Boolean.TYPE, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        builder.put(Util.d(""), PageUtils.findPageId(context));
        String w = Util.d("");
        String x = Util.d("");
        builder.put(Util.d(""), authorMatch ? w : x);
        builder.put(Util.d(""), pubId);
        builder.put(Util.d(""), teamId);
        builder.put(Util.d(""), isTop ? x : w);

        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Remind-click event. It follows the edit-click layout exactly, with targetId in the id slot
     * and curPubIsTop driving both the top entry and the conditional extra key.
     */
    public static void clkGroupPubDetailRemind(Context context, boolean authorMatch, String targetId, String teamId, boolean curPubIsTop) {
        if (PatchProxy.proxy(new Object[]{context, authorMatch ? (byte) 1 : (byte) 0, targetId, teamId, curPubIsTop ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 12657, new Class[]{Context.class, Boolean.TYPE, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        builder.put(Util.d(""), PageUtils.findPageId(context));
        String w = Util.d("");
        String x = Util.d("");
        builder.put(Util.d(""), authorMatch ? x : w);
        builder.put(Util.d(""), targetId);
        builder.put(Util.d(""), teamId);
        builder.put(Util.d(""), curPubIsTop ? w : x);
        builder.put(Util.d(""), x);

        // The extra entry is present only for a top announcement.
        if (curPubIsTop) {
            builder.put(Util.d(""), Util.d(""));
        }

        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Delete-click event. It extends the remind-click layout with a caller-supplied source string,
     * placed before the fixed x entry.
     */
    public static void clkGroupPubDelete(Context context, boolean authorMatch, String targetId, String teamId, boolean curPubIsTop, String source) {
        if (PatchProxy.proxy(new Object[]{context, authorMatch ? (byte) 1 : (byte) 0, targetId, teamId, curPubIsTop ? (byte) 1 : (byte) 0, source}, null, changeQuickRedirect, true, 12655, new Class[]{Context.class, Boolean.TYPE, String.class, String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        builder.put(Util.d(""), PageUtils.findPageId(context));
        String w = Util.d("");
        String x = Util.d("");
        builder.put(Util.d(""), authorMatch ? x : w);
        builder.put(Util.d(""), targetId);
        builder.put(Util.d(""), teamId);
        builder.put(Util.d(""), curPubIsTop ? w : x);
        // Source is passed through unchanged, whatever string the caller supplies.
        builder.put(Util.d(""), source);
        builder.put(Util.d(""), x);

        if (curPubIsTop) {
            builder.put(Util.d(""), Util.d(""));
        }

        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * No Context is taken, so this event has no page id entry. Only the author flag, the ids and
     * the top flag are sent.
     */
    public static void clkGroupPubViewReader(boolean authorMatch, String targetId, String teamId, boolean curPubIsTop) {
        if (PatchProxy.proxy(new Object[]{authorMatch ? (byte) 1 : (byte) 0, targetId, teamId, curPubIsTop ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 12658, new Class[]{Boolean.TYPE, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        String w = Util.d("");
        String x = Util.d("");
        builder.put(Util.d(""), authorMatch ? w : x);
        builder.put(Util.d(""), targetId);
        builder.put(Util.d(""), teamId);
        builder.put(Util.d(""), curPubIsTop ? x : w);

        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Set-top click. It has the same layout as the view-reader event plus the top count string,
     * again without a page id.
     */
    public static void clkGroupPubSetTop(boolean authorMatch, String targetId, String teamId, boolean curPubIsTop, String pubTopNum) {
        if (PatchProxy.proxy(new Object[]{authorMatch ? (byte) 1 : (byte) 0, targetId, teamId, curPubIsTop ? (byte) 1 : (byte) 0, pubTopNum}, null, changeQuickRedirect, true, 12653, new Class[]{Boolean.TYPE, String.class, String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        String w = Util.d("");
        String x = Util.d("");
        builder.put(Util.d(""), authorMatch ? w : x);
        builder.put(Util.d(""), targetId);
        builder.put(Util.d(""), teamId);
        builder.put(Util.d(""), curPubIsTop ? x : w);
        builder.put(Util.d(""), pubTopNum);

        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Cancel-top click. Its entries match the view-reader event, but it is sent under its own
     * event name.
     */
    public static void clkGroupPubSetTopCancel(boolean authorMatch, String targetId, String teamId, boolean curPubIsTop) {
        if (PatchProxy.proxy(new Object[]{authorMatch ? (byte) 1 : (byte) 0, targetId, teamId, curPubIsTop ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 12654, new Class[]{Boolean.TYPE, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();

        String w = Util.d("");
        String x = Util.d("");
        builder.put(Util.d(""), authorMatch ? w : x);
        builder.put(Util.d(""), targetId);
        builder.put(Util.d(""), teamId);
        builder.put(Util.d(""), curPubIsTop ? x : w);

        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Save event for the announcement editor. It takes no Context and no team id, and it records
     * three flags plus the location, the new top value and the pub id.
     */
    public static void logAnnouncementSave(boolean isSend, String location, String newTop, String pubId, boolean forceShow, boolean isNeverTop, boolean isSendHistory) {
        if (PatchProxy.proxy(new Object[]{isSend ? (byte) 1 : (byte) 0, location, newTop, pubId, forceShow ? (byte) 1 : (byte) 0, isNeverTop ? (byte) 1 : (byte) 0, isSendHistory ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 12660, new Class[]{Boolean.TYPE, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        // The same w/x pair serves four flags, with the mapping direction chosen per flag below.
        String w = Util.d("");
        String x = Util.d("");
        builder.put(Util.d(""), isSend ? w : x);
        builder.put(Util.d(""), location);
        builder.put(Util.d(""), newTop);
        // forceShow is the only flag here where true gives x. Example: isSend true, forceShow true
        // and isNeverTop true produce w, x and w.
        builder.put(Util.d(""), forceShow ? x : w);
        builder.put(Util.d(""), isNeverTop ? w : x);
        builder.put(Util.d(""), isSendHistory ? w : x);
        builder.put(Util.d(""), pubId);
        // The send happens unconditionally once the map is built. There is no branch that skips
        // logging apart from the patch early return.
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }
}
