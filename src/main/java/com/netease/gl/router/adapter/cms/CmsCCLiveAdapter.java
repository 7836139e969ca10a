/*
 * Handles configs whose manager-reported type is 47 and routes them to router params of type 1,
 * with the config's value as the target. The Object overload casts and forwards to the typed
 * parse, and each overload checks for a Robust patch first.
 */
package com.netease.gl.router.adapter.cms;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class CmsCCLiveAdapter extends AbsCmsAdapter {
    /**
     * This field hides the base class field, so AbsCmsAdapter.hit still patches through the base
     * field and only this class's methods use this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int configType() {
        return 47;
    }

    public GlRouterParams parse(AppConfigEntity appConfigEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 81440, new Class[]{AppConfigEntity.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // Only getValue() is carried, with no extra string or object attached.
        return new GlRouterParams(1, appConfigEntity.getValue());
    }

    @Override
    public GlRouterParams parse(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81441, new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        return parse((AppConfigEntity) data);
    }
}
