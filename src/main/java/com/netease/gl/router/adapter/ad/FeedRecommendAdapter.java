/*
 * Routes feed-recommendation ads. It gives AbsAdAdapter a template type read from an app string
 * resource and a link type obtained from Util.d. parse turns an ad into router params of type 34
 * that point at the ad's own link. afterParse reports ads opened from the welcome screen to the
 * event tracker. The Object overloads cast to AdData and forward, and each method except linkType
 * defers to a Robust patch first when one is installed.
 */
package com.netease.gl.router.adapter.ad;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class FeedRecommendAdapter extends AbsAdAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    String templateType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81432, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The string is resolved from resources through the global context on every call rather
        // than cached.
        return ContextProvider.getGlobalContext().getString(R.string.main_app_ad_handler_feed_recommend);
    }

    @Override
    String linkType() {
        return Util.d("");
    }

    public void afterParse(@NonNull AdData adData) {
        if (PatchProxy.proxy(new Object[]{adData}, this, changeQuickRedirect, false, 81434, new Class[]{AdData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ads opened from the welcome screen are reported to the event tracker
        if (adData.isFromWelcome()) {
            // Parameters are built only for welcome-screen ads, so ads from other sources produce
            // no tracking event here.
            IEventTracker.MapBuilder eventParams = new IEventTracker.MapBuilder();
            // Both a null id and an empty id count as missing here, and a fixed fallback string is
            // sent as the id instead.
            String adId = TextUtils.isEmpty(adData.getId()) ? Util.d("") : adData.getId();
            eventParams.putWithoutEmpty(Util.d(""), adId);
            Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), eventParams.build());
        }
    }

    @Override
    public void afterParse(@NonNull Object data) {
        // The typed afterParse runs only when no patch handles the call; the cast throws
        // ClassCastException for a non-AdData argument.
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81435, new Class[]{Object.class}, Void.TYPE).isSupported) {
            afterParse((AdData) data);
        }
    }

    public GlRouterParams parse(AdData adData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adData}, this, changeQuickRedirect, false, 81433, new Class[]{AdData.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // Unlike the video adapter, the ad's own link becomes the target and no ext object is
        // attached; a null adData throws NullPointerException here.
        return new GlRouterParams(34, adData.getLink());
    }

    @Override
    public GlRouterParams parse(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81436, new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        return parse((AdData) data);
    }
}
