/*
 * Routes ad data whose click opens a landing page. hit asks the feed SDK's ad utilities whether
 * the ad is a landing-page link click. parse wraps the whole AdData in router params of type 9
 * with an empty target string, and afterParse reports ads opened from the welcome screen to the
 * event tracker. Each Object overload casts its argument to AdData and forwards to the typed
 * overload. Every method except templateType and linkType first offers the call to a Robust patch
 * through PatchProxy and returns the patch's result when one is supported.
 */
package com.netease.gl.router.adapter.ad;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class AdVideoAdapter extends AbsAdAdapter {
    /**
     * Robust patch redirect for this class. While it holds no patch, PatchProxy reports each call
     * as unsupported and the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    String templateType() {
        return null;
    }

    @Override
    String linkType() {
        return null;
    }

    @Override
    public boolean hit(AdData adData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adData}, this, changeQuickRedirect, false, 81421, new Class[]{AdData.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The feed SDK alone decides whether this adapter handles the ad; templateType and
        // linkType are not consulted in this override.
        return Sdks.getServiceFeedSdk().adUtils().isLandingPageLinkClick(adData);
    }

    @Override
    public boolean hit(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81426, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The cast lets null through unchanged, but any other non-AdData object throws
        // ClassCastException.
        return hit((AdData) data);
    }

    public void afterParse(@NonNull AdData adData) {
        if (PatchProxy.proxy(new Object[]{adData}, this, changeQuickRedirect, false, 81423, new Class[]{AdData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ads opened from the welcome screen are reported to the event tracker
        if (adData.isFromWelcome()) {
            IEventTracker.MapBuilder eventParams = new IEventTracker.MapBuilder();
            // TextUtils.isEmpty treats both a null id and an empty id as missing, and a fixed
            // fallback string from Util.d is sent in its place.
            String adId = TextUtils.isEmpty(adData.getId()) ? Util.d("") : adData.getId();
            eventParams.putWithoutEmpty(Util.d(""), adId);
            // The event name and key are fixed strings, so each welcome-screen open yields one
            // event carrying at most the ad id.
            Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), eventParams.build());
        }
    }

    @Override
    public void afterParse(@NonNull Object data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81424, new Class[]{Object.class}, Void.TYPE).isSupported) {
            afterParse((AdData) data);
        }
    }

    public GlRouterParams parse(AdData adData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adData}, this, changeQuickRedirect, false, 81422, new Class[]{AdData.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // The target string is left empty, so the handler receives the ad itself as the ext object
        // rather than a link.
        GlRouterParams params = new GlRouterParams(9, "");
        params.setExtObj(adData);
        return params;
    }

    @Override
    public GlRouterParams parse(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81425, new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        return parse((AdData) data);
    }
}
