/*
 * Base for router adapters that turn an AdData ad card into GlRouterParams. A caller asks hit
 * whether an adapter applies, then parse builds the route and afterParse does follow-up work; the
 * Object overloads required by GlRouterAdapter cast to AdData and forward. hit tries the ad's link
 * type first and falls back to a template type read from the ad's ext JSON, so each subclass
 * supplies both keys.
 */
package com.netease.gl.router.adapter.ad;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.router.GlRouterAdapter;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.xcrash.Util;

import java.util.Map;

public abstract class AbsAdAdapter<T> implements GlRouterAdapter {
    /**
     * Static patch hook handed to every PatchProxy.proxy call in this class; when a patch reports
     * isSupported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    abstract String linkType();

    @Deprecated
    abstract String templateType();

    /**
     * Returns a fixed default when data is null, when ext does not yield a map, or when the map
     * has no value under the fixed key; otherwise the value's String.valueOf form, so a numeric
     * JSON value becomes text.
     */
    private String getTemplateType(AdData data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81338, new Class[]{AdData.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String ret = Util.d("");
        if (data == null) {
            return ret;
        }

        Map map = JsonUtil.fromJson(data.getExt(), Map.class);
        if (map != null) {
            Object object = map.get(Util.d(""));
            if (object != null) {
                ret = String.valueOf(object);
            }
        }

        return ret;
    }

    public boolean hit(AdData data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81339, new Class[]{AdData.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (data == null) {
            return false;
        }

        if (TextUtils.equals(data.getAdLinkType(), linkType())) {
            return true;
        }

        // The deprecated templateType is still the fallback match here, so removing it changes
        // which adapter claims an ad.
        if (TextUtils.equals(getTemplateType(data), templateType())) {
            return true;
        }

        return false;
    }

    @Override
    public boolean hit(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 81340, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // A null object passes the cast and gets false from the overload above; any non-AdData
        // throws ClassCastException.
        return hit((AdData) object);
    }
    public abstract GlRouterParams parse(AdData data);

    @Override
    public GlRouterParams parse(Object object) {
        return parse((AdData) object);
    }

    @Override
    public void afterParse(Object object) {
        afterParse((AdData) object);
    }

    public void afterParse(AdData data) {
    }
}
