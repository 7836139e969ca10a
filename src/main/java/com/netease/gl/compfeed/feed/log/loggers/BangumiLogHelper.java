/*
 * Sends ad, column and drama-series tracking events through
 * Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes. Each call passes a leading Util.d
 * string followed by its values, interleaved with Util.d keys. Ads are logged as the JSON form of
 * the whole AdData, whereas AdCardLogger prefers the ad's raw log string. No method checks its
 * arguments; after the PatchProxy early return, each value is passed on as received.
 */
package com.netease.gl.compfeed.feed.log.loggers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.xcrash.Util;

public class BangumiLogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    //点击推荐位广告卡片
    public static void clk_ad_place(String pageId, AdData adData) {
        if (PatchProxy.proxy(new Object[]{pageId, adData}, null, changeQuickRedirect, true, 51412, new Class[]{String.class, AdData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same payload shape as exposure_ad_place below; only the Util.d strings and the patch id
        // differ.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                pageId, Util.d(""),
                JsonUtil.toJsonString(adData));
    }

    //推荐位广告卡片日志
    public static void exposure_ad_place(String pageId, AdData adData) {
        if (PatchProxy.proxy(new Object[]{pageId, adData}, null, changeQuickRedirect, true, 51413, new Class[]{String.class, AdData.class}, Void.TYPE).isSupported) {
            return;
        }

        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
                pageId, Util.d(""),
                JsonUtil.toJsonString(adData));
    }
    //点击删除聊天广告
    public static void clk_chat_ad_delete(String adData){
        if (PatchProxy.proxy(new Object[]{adData}, null, changeQuickRedirect, true, 51414, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Takes the ad as an already prepared string and logs it unchanged under a single key.
        Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(Util.d(""),Util.d(""),adData);
    }

    //点击专栏推荐流
    public static void clk_column_card(String pageId, String position, String contentId){
        if (PatchProxy.proxy(new Object[]{pageId, position, contentId}, null, changeQuickRedirect, true, 51410, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // position and contentId are strings here, so the caller decides their formatting.
        Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(Util.d(""),Util.d(""),pageId,
                        Util.d(""),position,Util.d(""),contentId);
    }

    //浏览专栏推荐流
    public static void exposure_column_card(String pageId, String position, String contentId){
        if (PatchProxy.proxy(new Object[]{pageId, position, contentId}, null, changeQuickRedirect, true, 51411, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Mirrors clk_column_card with the same three values, differing only in its Util.d
        // strings.
        Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(Util.d(""),Util.d(""),pageId,
                        Util.d(""),position,Util.d(""),contentId);
    }

    //点击"查看全部"剧集按钮
    public static void clk_more_drama_series(String pageId){
        if (PatchProxy.proxy(new Object[]{pageId}, null, changeQuickRedirect, true, 51409, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the page id is reported.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),Util.d(""),pageId);
    }

}
