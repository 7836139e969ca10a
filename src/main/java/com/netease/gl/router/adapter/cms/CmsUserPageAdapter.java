/*
 * Maps a CMS config entry of type 16 to router parameters of kind 6 that carry the entry's value,
 * with a Robust patch check ahead of each method body.
 */
package com.netease.gl.router.adapter.cms;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

/**
 * 用户ID主页
 */
public class CmsUserPageAdapter extends AbsCmsAdapter {
    @Override
    int configType() {
        return 16;
    }

    public GlRouterParams parse(AppConfigEntity entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 81502, new Class[]{AppConfigEntity.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        // The config type 16 returned above is unrelated to router kind 16: the role-offline
        // adapter turns type 29 into kind 16, and this adapter turns type 16 into kind 6.
        return new GlRouterParams(6, entity.getValue());
    }

    @Override
    public GlRouterParams parse(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81503, new Class[]{Object.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        return parse((AppConfigEntity) obj);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
