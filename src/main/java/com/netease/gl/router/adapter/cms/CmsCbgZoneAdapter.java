/*
 * Maps configs that the manager reports as type 103 to router params of type 79, whose target is
 * the config's value field. The Object overload casts and forwards to the typed parse, and each
 * overload checks for a Robust patch first.
 */
package com.netease.gl.router.adapter.cms;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class CmsCbgZoneAdapter extends AbsCmsAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int configType() {
        return 103;
    }

    public GlRouterParams parse(AppConfigEntity appConfigEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 81446, new Class[]{AppConfigEntity.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        // The public value field is read directly rather than through getValue(), so any logic
        // inside getValue is bypassed here.
        return new GlRouterParams(79, appConfigEntity.value);
    }

    @Override
    public GlRouterParams parse(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81447, new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        return parse((AppConfigEntity) data);
    }
}
