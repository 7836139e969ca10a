/*
 * Routes circle-module configs. Unlike its siblings, it overrides hit to accept four
 * manager-reported types: 26, 27, 36 and 37. parse builds router params of type 18, with the
 * config value as the target and the whole config entity attached as the extra object. The Object
 * overloads of hit and parse cast to AppConfigEntity and forward, and every method except
 * configType first defers to a Robust patch.
 */
package com.netease.gl.router.adapter.cms;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class CmsCircleModuleAdapter extends AbsCmsAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int configType() {
        // hit is overridden below and never reads this value, so 1000 does not decide which
        // configs this adapter handles.
        return 1000;
    }

    /**
     * Matches several circle-module config types instead of the single value from {@link #configType()}.
     */
    @Override
    public boolean hit(AppConfigEntity appConfigEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 81448, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The type comes from the config manager rather than from a field on the entity, the same
        // source AbsCmsAdapter.hit uses.
        int type = Sdks.getServiceConfigSdk().configManager().configType(appConfigEntity);
        // Type 37 has its own branch but returns the same result, so any of the four values is a
        // hit and every other type, including 1000, is not.
        if (type == 36 || type == 26 || type == 27) {
            return true;
        } else if (type == 37) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hit(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81451, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A non-AppConfigEntity argument throws ClassCastException here before the config manager
        // is consulted.
        return hit((AppConfigEntity) data);
    }

    public GlRouterParams parse(AppConfigEntity appConfigEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 81449, new Class[]{AppConfigEntity.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        GlRouterParams params = new GlRouterParams(18, appConfigEntity.getValue());
        // The router type is 18 for all four accepted config types, so the attached entity is the
        // only part of the params that carries the full original config.
        params.setExtObj(appConfigEntity);
        return params;
    }

    @Override
    public GlRouterParams parse(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81450, new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        return parse(((AppConfigEntity) data));
    }
}
