/*
 * Turns an AdData record into router parameters for one ad kind and, for ads opened from the
 * welcome flow, logs an event with a fixed entry, the ad title and the ad id. The Object overloads
 * cast to AdData and call the typed ones. Each method except linkType lets PatchProxy supply a
 * patched result first.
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

public class AdOriginPageAdapter extends AbsAdAdapter {
    /**
     * Read by every PatchProxy.proxy call in this class to pick between patched code and the shown
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pairs the fixed code 10 with the ad's link as stored; data must be non-null.
     */
    public GlRouterParams parse(AdData data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81400, new Class[]{AdData.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        return new GlRouterParams(10, data.getLink());
    }

    /**
     * Logs only for welcome-flow ads. The map gets three entries in this order: a fixed key-value
     * pair, the title, then the id. For example, a null title is put as "" and an empty id is
     * replaced by the Util.d fallback.
     */
    public void afterParse(@NonNull AdData data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81399, new Class[]{AdData.class}, Void.TYPE).isSupported
                && data.isFromWelcome()) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.putWithoutEmpty(Util.d(""), Util.d(""));
            String title = "";
            if (!TextUtils.isEmpty(data.getTitle())) {
                title = data.getTitle();
            }
            builder.putWithoutEmpty(Util.d(""), title);
            builder.putWithoutEmpty(Util.d(""), TextUtils.isEmpty(data.getId()) ? Util.d("") : data.getId());
            Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Label read from string resources through the global context unless PatchProxy returns one.
     */
    @Override
    String templateType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81398, new Class[0], String.class);
        return result.isSupported ? (String) result.result : ContextProvider.getGlobalContext().getString(R.string.main_app_ad_handler_native_page);
    }

    /**
     * Fixed value, not patch-checked.
     */
    @Override
    String linkType() {
        return Util.d("");
    }

    /**
     * The cast requires an AdData; other types throw ClassCastException.
     */
    @Override
    public void afterParse(@NonNull Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81401, new Class[]{Object.class}, Void.TYPE).isSupported) {
            afterParse((AdData) obj);
        }
    }

    /**
     * A null obj survives the cast and throws inside parse(AdData) when getLink is called.
     */
    @Override
    public GlRouterParams parse(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81402, new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        return parse((AdData) obj);
    }
}
