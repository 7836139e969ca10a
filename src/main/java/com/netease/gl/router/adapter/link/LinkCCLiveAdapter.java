/*
 * Recognises links to CC live rooms. hit takes a CC id from the URL, or a room-and-channel id when
 * that is empty, builds a JSON object from the URL's query parameters plus that id, and stores it
 * as the params' value. parse wraps that value in router parameters of kind 1, so hit must run
 * first on the same LinkParams for parse to see the JSON. All URL parsing is done by the CC
 * service's businessTransfer helpers.
 */
package com.netease.gl.router.adapter.link;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;
import com.netease.xcrash.Util;

import java.util.Map;

import org.json.JSONObject;

/**
 * CC直播
 */
public class LinkCCLiveAdapter extends AbsLinkAdapter {

    public boolean hit(LinkParams params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 81507, new Class[]{LinkParams.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (params != null && params.getUrl() != null) {
            try {
                JSONObject target = new JSONObject();

                String ccId = Sdks.getServiceCC().businessTransfer().parseCCIdFromUrl(params.getUrl());
                if (TextUtils.isEmpty(ccId)) {
                    // TextUtils.isEmpty treats null and zero length alike, so either result from
                    // the first lookup falls back to the room-and-channel lookup.
                    ccId = Sdks.getServiceCC().businessTransfer().getRoomAndChannelId(params.getUrl());
                }

                // Query parameters go in first, so the id, motive and app key written below
                // replace any query entry that has the same key.
                Map<String, String> otherParams = Sdks.getServiceCC().businessTransfer().getUrlParams(params.getUrl());
                for (Map.Entry<String, String> entry : otherParams.entrySet()) {
                    target.put(entry.getKey(), entry.getValue());
                }
                // With no id from either lookup, the JSON built so far is discarded and hit falls
                // through to return false, leaving params unchanged.
                if (!TextUtils.isEmpty(ccId)) {
                    String motive = Sdks.getServiceCC().businessTransfer().parseMotiveFromUrl(params.getUrl());
                    String appKey = Sdks.getServiceCC().businessTransfer().parseAppKeyFromUrl(params.getUrl());
                    target.put(Util.d(""), ccId);
                    // Motive and app key are added together, and only when a motive was found; the
                    // app key alone is never added.
                    if (!TextUtils.isEmpty(motive)) {
                        target.put(Util.d(""), motive);
                        target.put(Util.d(""), appKey);
                    }
                    // The value is overwritten only on a hit, which is the value parse later
                    // reads.
                    params.setValue(target.toString());
                    return true;
                }

            } catch (Exception e) {
                // Any exception from the CC helpers or JSONObject.put is printed and treated as a
                // miss, so hit returns false instead of throwing.
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean hit(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81510, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return hit((LinkParams) obj);
    }

    public GlRouterParams parse(LinkParams result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 81508, new Class[]{LinkParams.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        // The value is the JSON that hit stored; if hit was skipped, it is whatever value the
        // params already held.
        return new GlRouterParams(1, result.getValue());
    }

    @Override
    public GlRouterParams parse(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81509, new Class[]{Object.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        return parse((LinkParams) obj);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
