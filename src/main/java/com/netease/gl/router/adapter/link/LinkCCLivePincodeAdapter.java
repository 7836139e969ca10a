/*
 * Recognises CC links that carry a room pin code. hit asks the CC service to parse the pin code
 * from the URL and, when one is found, stores it as the params' value; parse then wraps that value
 * in router parameters of kind 91. A null params, a null URL or an empty pin code counts as a miss
 * and leaves the value untouched. Each method first lets a Robust patch supply its result.
 */
package com.netease.gl.router.adapter.link;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;

/**
 * CC房间号直播
 */
public class LinkCCLivePincodeAdapter extends AbsLinkAdapter {

    public boolean hit(LinkParams params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 81515, new Class[]{LinkParams.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (params != null && params.getUrl() != null) {
            String pinCode = Sdks.getServiceCC().businessTransfer().parsePinCodeFromUrl(params.getUrl());
            // The same emptiness test decides both whether the value is written and the return
            // value, so a true result always means the value now holds the pin code.
            if (!TextUtils.isEmpty(pinCode)) {
                params.setValue(pinCode);
            }
            return !TextUtils.isEmpty(pinCode);
        }
        return false;
    }

    @Override
    public boolean hit(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81518, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return hit((LinkParams) obj);
    }

    public GlRouterParams parse(LinkParams result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 81516, new Class[]{LinkParams.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        // Depends on hit having stored the pin code first; without it the router parameters carry
        // the params' earlier value.
        return new GlRouterParams(91, result.getValue());
    }

    @Override
    public GlRouterParams parse(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81517, new Class[]{Object.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        return parse((LinkParams) obj);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
