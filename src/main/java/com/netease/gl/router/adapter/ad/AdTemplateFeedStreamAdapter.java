/*
 * Turns an AdData record into router parameters built from the fixed code 40 and the ad link. It
 * has no welcome-flow logging, since its typed afterParse does nothing. The Object overloads still
 * run the PatchProxy check before delegating.
 */
package com.netease.gl.router.adapter.ad;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.xcrash.Util;

public class AdTemplateFeedStreamAdapter extends AbsAdAdapter {
    /**
     * Consulted by the PatchProxy.proxy calls in parse and in afterParse(Object).
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Link is passed through as stored; a null data throws on getLink.
     */
    public GlRouterParams parse(AdData data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81403, new Class[]{AdData.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        return new GlRouterParams(40, data.getLink());
    }

    /**
     * Empty on purpose in the shown code, with no patch hook, so afterParse for this kind has no
     * effect unless the Object overload is patched.
     */
    public void afterParse(@NonNull AdData data) {
    }

    /**
     * Returns an empty label directly, with no resource lookup and no PatchProxy check.
     */
    @Override
    String templateType() {
        return "";
    }

    @Override
    String linkType() {
        return Util.d("");
    }

    /**
     * Casts to AdData before calling the empty typed method, so a wrong type still throws
     * ClassCastException.
     */
    @Override
    public void afterParse(@NonNull Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81404, new Class[]{Object.class}, Void.TYPE).isSupported) {
            afterParse((AdData) obj);
        }
    }

    /**
     * Casts and delegates; a null obj throws in parse(AdData) at getLink.
     */
    @Override
    public GlRouterParams parse(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81405, new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        return parse((AdData) obj);
    }
}
