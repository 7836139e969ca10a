/*
 * Builds key/value property maps for analytics events and hands each map, with an event name, to
 * the tracker from Sdks.getServiceLogSdk().eventTracker(). Callers reach the instance methods
 * through the lazily created singleton from getInstance(); exposure_ad_place is static and needs
 * no instance. Most optional fields pass through getDefaultIfEmpty, so an empty or null value is
 * replaced by a fallback string rather than sent as is. Every method first asks Robust's
 * PatchProxy whether a patch replaces it; if so, the call is forwarded there and the local body is
 * skipped.
 */
package com.netease.gl.servicegamecenter.cps.helper;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.log.ICpsLogHelper;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.util.HashMap;

public class CpsLogHelper implements ICpsLogHelper {
    /**
     * Robust reads this static field to find an installed patch; while it is null, the PatchProxy
     * checks let the local bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The single shared instance, created on the first getInstance call and reused afterwards.
     */
    private static CpsLogHelper sInstance;

    /**
     * Private so that instances come only from getInstance.
     */
    private CpsLogHelper() {
    }

    public static CpsLogHelper getInstance() {
        // A patched version, if present, supplies the instance instead of the lazy creation below.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 108722, new Class[0], CpsLogHelper.class)) {
            return (CpsLogHelper) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 108722, new Class[0], CpsLogHelper.class);
        }
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (CpsLogHelper.class) {
                if (sInstance == null) {
                    sInstance = new CpsLogHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void logEvent(String EventId, String value1, String value2) {
        if (PatchProxy.isSupport(new Object[]{EventId, value1, value2}, this, changeQuickRedirect, false, 108727, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{EventId, value1, value2}, this, changeQuickRedirect, false, 108727, new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // Both values go in unchanged, without the empty-value fallback, under keys produced by
        // Util.d.
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), value1);
        mapBuilder.put(Util.d(""), value2);
        // The caller's EventId is the tracked event name; the map holds only the two values.
        Sdks.getServiceLogSdk().eventTracker().trackEvent(EventId, mapBuilder.build());
    }

    @Override
    public void logEventWithPageId(String EventId, String pageId) {
        if (PatchProxy.isSupport(new Object[]{EventId, pageId}, this, changeQuickRedirect, false, 108726, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{EventId, pageId}, this, changeQuickRedirect, false, 108726, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // Sends a single property, the page id, under the caller-chosen event name.
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), pageId);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(EventId, mapBuilder.build());
    }

    @Override
    public void logCommunityUpdateBtn(String EventId, String pageId, String event_name, String position, String game_code, String status) {
        if (PatchProxy.isSupport(new Object[]{EventId, pageId, event_name, position, game_code, status}, this, changeQuickRedirect, false, 108725, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{EventId, pageId, event_name, position, game_code, status}, this, changeQuickRedirect, false, 108725, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        // The page id goes in unchanged, while the four other fields go through getDefaultIfEmpty,
        // so an empty status still yields a key with the fallback value.
        mapBuilder.put(Util.d(""), pageId);
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(event_name));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(position));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(game_code));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(status));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(EventId, mapBuilder.build());
    }

    @Override
    public void logResultCommunityUpdatePopus(String EventId, String EventName, String center, String pageId, String gameId, String game_code) {
        if (PatchProxy.isSupport(new Object[]{EventId, EventName, center, pageId, gameId, game_code}, this, changeQuickRedirect, false, 108724, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{EventId, EventName, center, pageId, gameId, game_code}, this, changeQuickRedirect, false, 108724, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        // Unlike the other methods, the caller's EventId is stored as a property rather than used
        // as the event name, which comes from Util.d below.
        mapBuilder.put(Util.d(""), EventId);
        mapBuilder.put(Util.d(""), EventName);
        mapBuilder.put(Util.d(""), center);
        mapBuilder.put(Util.d(""), game_code);
        // Only pageId and gameId get the fallback; EventName, center and game_code are sent
        // exactly as passed, null included.
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(pageId));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(gameId));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    @Override
    public String getDefaultIfEmpty(String field) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so "abc" returns "abc"
        // while "" and null both return the Util.d fallback; a string of spaces counts as
        // non-empty and is returned unchanged.
        return PatchProxy.isSupport(new Object[]{field}, this, changeQuickRedirect, false, 108723, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{field}, this, changeQuickRedirect, false, 108723, new Class[]{String.class}, String.class) : !TextUtils.isEmpty(field) ? field : Util.d("");
    }

    @Override
    public void logGameCircleHeaderWithPageId(String type, String pageId, String game_code, String event_name, String anchor_key, String anchor_1, String anchor_2) {
        if (PatchProxy.isSupport(new Object[]{type, pageId, game_code, event_name, anchor_key, anchor_1, anchor_2}, this, changeQuickRedirect, false, 108728, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{type, pageId, game_code, event_name, anchor_key, anchor_1, anchor_2}, this, changeQuickRedirect, false, 108728, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        // pageId and game_code go in raw; the event name and the three anchor fields fall back
        // when empty, and the event name sent to the tracker is the type argument.
        mapBuilder.put(Util.d(""), pageId);
        mapBuilder.put(Util.d(""), game_code);
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(event_name));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(anchor_key));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(anchor_1));
        mapBuilder.put(Util.d(""), getDefaultIfEmpty(anchor_2));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(type, mapBuilder.build());
    }

    /**
     * Static, so the patch check passes null as the receiver and no instance is needed.
     */
    public static void exposure_ad_place(String pageId, AdData adData) {
        if (PatchProxy.isSupport(new Object[]{pageId, adData}, null, changeQuickRedirect, true, 108730, new Class[]{String.class, AdData.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{pageId, adData}, null, changeQuickRedirect, true, 108730, new Class[]{String.class, AdData.class}, Void.TYPE);
            return;
        } else if (adData == null) {
            return;
        }
        HashMap<String, String> props = new HashMap<>();
        props.put(Util.d(""), pageId);
        // The whole AdData object is sent as one JSON string value rather than as separate fields.
        props.put(Util.d(""), JsonUtil.toJsonString(adData));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), props);
    }

    @Override
    public void logPopupErrorReason(String eventName, AdData adToServiceMetaBeanVo, String err_function_name) {
        if (PatchProxy.isSupport(new Object[]{eventName, adToServiceMetaBeanVo, err_function_name}, this, changeQuickRedirect, false, 108732, new Class[]{String.class, AdData.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{eventName, adToServiceMetaBeanVo, err_function_name}, this, changeQuickRedirect, false, 108732, new Class[]{String.class, AdData.class, String.class}, Void.TYPE);
            return;
        }
        HashMap<String, String> props = new HashMap<>();
        props.put(Util.d(""), eventName);
        // Stays null when no ad is given; a HashMap accepts a null value, so the event is still
        // tracked with that key mapped to null.
        String adJson = null;
        if (adToServiceMetaBeanVo != null) {
            adJson = JsonUtil.toJsonString(adToServiceMetaBeanVo);
        }

        props.put(Util.d(""), adJson);
        // Only the function name gets the fallback; the event name and ad JSON are stored as they
        // are.
        props.put(Util.d(""), getDefaultIfEmpty(err_function_name));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), props);

    }

    @Override
    public void clk_community_game_download_popups(String event_name, String setup_type, String entry_type, String status, String anchor_2, String game_code) {
        if (PatchProxy.isSupport(new Object[]{event_name, setup_type, entry_type, status, anchor_2, game_code}, this, changeQuickRedirect, false, 108731, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{event_name, setup_type, entry_type, status, anchor_2, game_code}, this, changeQuickRedirect, false, 108731, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // A plain HashMap is used here instead of MapBuilder; trackEvent receives the map either
        // way.
        HashMap<String, String> props = new HashMap<>();
        // event_name and game_code go in as passed, while the four middle fields fall back when
        // empty.
        props.put(Util.d(""), event_name);
        props.put(Util.d(""), getDefaultIfEmpty(setup_type));
        props.put(Util.d(""), getDefaultIfEmpty(entry_type));
        props.put(Util.d(""), getDefaultIfEmpty(status));
        props.put(Util.d(""), getDefaultIfEmpty(anchor_2));
        props.put(Util.d(""), game_code);

        // The event name comes from Util.d, not from the event_name argument, which is sent only
        // as a property.
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), props);
    }

    @Override
    public void logAutoDownloadOp(String state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, 108729, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{state}, this, changeQuickRedirect, false, 108729, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The state is sent unchanged with no fallback, so an empty or null state reaches the
        // tracker as it is.
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), state);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }
}
