/*
 * Sends analytics events for the user-recommendation card through the service log SDK's event
 * tracker, passing user id, name, intro and card index as key/value attributes or as a map. Every
 * method first hands its arguments to PatchProxy with the shared changeQuickRedirect hook, and
 * returns without tracking when the proxy reports that it handled the call. The single-card
 * exposure and user-info click both delegate to exposure_follow_recommend_card under an event name
 * from Util.d, so they share its four-attribute layout.
 */
package com.netease.gl.compfeed.userrecommend;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.servicelog.constant.LogDefine;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class UserRecommendLog {
    public static final String KEY_NAME = "name";
    public static final String KEY_INTRO = "intro";
    public static final String KEY_UID = "uid";

    public static final String EXPOSURE_USERPAGE_FOLLOW_ENTRY = "exposure_userpage_follow_entry";
    public static final String CLK_USERPAGE_CHAT_ENTRY = "clk_userpage_chat_entry";

    public static final String EXPOSURE_USERPAGE_FOLLOW_RECOMMEND_CARD_GENERAL = "exposure_userpage_follow_recommend_card_general";//统计卡片整体展示
    public static final String EXPOSURE_USERPAGE_FOLLOW_RECOMMEND_CARD_SINGLE = "exposure_userpage_follow_recommend_card_single";//单个大神卡片展示
    public static final String CLK_USERPAGE_FOLLOW_RECOMMEND_CARD_GENERAL_CLOSE = "clk_userpage_follow_recommend_card_general_close";//点击整体卡片关闭
    public static final String CLK_USERPAGE_FOLLOW_RECOMMEND_CARD_SINGLE_CLOSE = "clk_userpage_follow_recommend_card_single_close";//点击关注大神卡片反馈
    public static final String CLK_USERPAGE_FOLLOW_RECOMMEND_CARD_SINGLE_USERINFO = "clk_userpage_follow_recommend_card_single_userinfo";//点击单个大神个人信息

    /**
     * Static patch hook shared by every method here; each passes it to PatchProxy.proxy with its
     * arguments before any tracking happens.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Tracks a three-attribute event with uid, name and intro and no index; the event name and
     * every key come from Util.d, and the values are passed unchanged.
     */
    public static void clk_userpage_follow_recommend_card_single_close(String uid, String name, String intro) {
        if (PatchProxy.proxy(new Object[]{uid, name, intro}, null, changeQuickRedirect, true, 69241, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) return;
        Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(Util.d("")
                        , Util.d(""), uid
                        , Util.d(""), name
                        , Util.d(""), intro);
    }

    /**
     * Reuses the four-attribute card event under its own event name, so a click on a user's info
     * carries the same uid, name, intro and index fields as the single-card exposure.
     */
    public static void clk_userpage_follow_recommend_card_single_userinfo(String uid, String name, String intro, String index) {
        if (PatchProxy.proxy(new Object[]{uid, name, intro, index}, null, changeQuickRedirect, true, 69240, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) return;
        exposure_follow_recommend_card(Util.d(""), uid, name, intro, index);
    }

    /**
     * Shared sender for the single-card events: the caller supplies the event name, and the
     * attributes follow as alternating key and value arguments. Only index goes through
     * LogDefine.replaceEmpty; uid, name and intro are sent as given.
     */
    public static void exposure_follow_recommend_card(String event, String uid, String name, String intro, String index) {
        if (PatchProxy.proxy(new Object[]{event, uid, name, intro, index}, null, changeQuickRedirect, true, 69242, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) return;
        Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(event
                        , Util.d(""), uid
                        , Util.d(""), name
                        , Util.d(""), intro
                        , Util.d(""), LogDefine.replaceEmpty(index));
    }

    /**
     * Tracks the whole-card exposure with a single attribute holding index, which here is sent
     * without replaceEmpty.
     */
    public static void exposure_userpage_follow_recommend_card_general(String index) {
        if (PatchProxy.proxy(new Object[]{index}, null, changeQuickRedirect, true, 69238, new Class[]{String.class}, Void.TYPE).isSupported) return;
        Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(Util.d("")
                        , Util.d(""), index);
    }

    public static void exposure_userpage_follow_recommend_card_single(String uid, String name, String intro, String index) {
        if (PatchProxy.proxy(new Object[]{uid, name, intro, index}, null, changeQuickRedirect, true, 69239, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) return;
        exposure_follow_recommend_card(Util.d(""), uid, name, intro, index);
    }

    /**
     * Builds a two-entry attribute map holding key and param, then tracks it with the map form of
     * trackEvent instead of the varargs form.
     */
    public static void logEventWithPageKeyAndParam(String event, String key, String param) {
        if (PatchProxy.proxy(new Object[]{event, key, param}, null, changeQuickRedirect, true, 69237, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) return;
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.d(""), key);
        mapBuilder.put(Util.d(""), param);
        Sdks.serviceLogSdk.eventTracker().trackEvent(event, mapBuilder.build());
    }

    /**
     * Tracks the given event with no attributes.
     */
    public static void recommendUserGeneralEvent(String event) {
        if (PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 69235, new Class[]{String.class}, Void.TYPE).isSupported) return;
        Sdks.serviceLogSdk.eventTracker().trackEvent(event);
    }

    /**
     * Uses the same three-attribute layout as clk_userpage_follow_recommend_card_single_close, but
     * the caller chooses the event name.
     */
    public static void recommendUserItemEvent(String event, String uid, String name, String intro) {
        if (PatchProxy.proxy(new Object[]{event, uid, name, intro}, null, changeQuickRedirect, true, 69236, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) return;
        Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(event
                        , Util.d(""), uid
                        , Util.d(""), name
                        , Util.d(""), intro);
    }
}
