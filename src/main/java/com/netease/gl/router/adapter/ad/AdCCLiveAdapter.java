/*
 * Routes CC live-broadcast ad cards. hit in AbsAdAdapter picks this adapter either by its fixed
 * link type or by a template type taken from a string resource. parse wraps the ad link unchanged
 * in GlRouterParams with first argument 1, and afterParse sends one tracking event, but only for
 * ads whose isFromWelcome flag is set. Every method first lets an installed patch take over
 * through PatchProxy.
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

public class AdCCLiveAdapter extends AbsAdAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Puts the ad id under a fixed key, using a fixed fallback when the id is null or empty, then
     * sends a single event through the service log SDK's tracker; ads not flagged as from welcome
     * send nothing.
     */
    public void afterParse(@NonNull AdData adDeleteContent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adDeleteContent}, this, changeQuickRedirect, false, 81342, new Class[]{AdData.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        if(adDeleteContent.isFromWelcome()){
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            String id = TextUtils.isEmpty(adDeleteContent.getId()) ? Util.d("") : adDeleteContent.getId();
            builder.putWithoutEmpty(Util.d(""), id);
            Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * No null check here: a null argument throws NullPointerException, whereas hit returns false
     * for null, so this expects an ad that already passed hit.
     */
    public GlRouterParams parse(AdData adDeleteContent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adDeleteContent}, this, changeQuickRedirect, false, 81343, new Class[]{AdData.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }

        return new GlRouterParams(1, adDeleteContent.getLink());
    }

    @Override
    String linkType() {
        return Util.d("");
    }

    @Override
    String templateType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 81341, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Read from app resources through the global context, so the matched text follows the
        // current locale and the context must be set before hit calls this.
        return ContextProvider.getGlobalContext().getString(R.string.libbase_router_cc_live_broadcast);
    }

    @Override
    public void afterParse(@NonNull Object object) {
        // Overridden again so the Object entry point gets its own patch hook before the cast,
        // separate from the AdData overload's hook.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 81344, new Class[]{Object.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        afterParse((AdData) object);
    }

    @Override
    public GlRouterParams parse(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 81345, new Class[]{Object.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }

        return parse((AdData) object);
    }
}
