/*
 * Converts a CMS config entry of type 76 into router parameters of kind 40 that carry the entry's
 * value; the generic parse reaches the typed one through a cast.
 */
package com.netease.gl.router.adapter.cms;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

/**
 * 跳转模板信息流
 */
public class CmsTemplateFeedStreamAdapter extends AbsCmsAdapter {

    @Override
    int configType() {
        return 76;
    }

    public GlRouterParams parse(AppConfigEntity entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 81498, new Class[]{AppConfigEntity.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        // Only getValue is forwarded and the entry's content is dropped, whereas the role-offline
        // adapter copies content into the extra string.
        return new GlRouterParams(40, entity.getValue());
    }

    @Override
    public GlRouterParams parse(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 81499, new Class[]{Object.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        return parse((AppConfigEntity) obj);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
