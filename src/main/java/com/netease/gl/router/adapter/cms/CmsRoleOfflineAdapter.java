/*
 * Converts a CMS config entry into router parameters of kind 16 that carry the entry's value and
 * also copy its content into the extra string, which none of the other CMS adapters here do. The
 * Object overload casts its argument and hands it to the typed overload. Each method first checks
 * for a Robust patch and, when one handles the call, returns the patch's result instead.
 */
package com.netease.gl.router.adapter.cms;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

/**
 * 跳转角色下线界面
 */
public class CmsRoleOfflineAdapter extends AbsCmsAdapter {
    @Override
    int configType() {
        return 29;
    }

    public GlRouterParams parse(AppConfigEntity entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 81492, new Class[]{AppConfigEntity.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        // Value and content are read from the same entity, so a null entity fails here with a
        // NullPointerException.
        GlRouterParams routerParams = new GlRouterParams(16, entity.getValue());
        routerParams.setExtStr(entity.content);
        return routerParams;
    }

    @Override
    public GlRouterParams parse(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81493, new Class[]{Object.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        return parse((AppConfigEntity) obj);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
