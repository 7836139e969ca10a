/*
 * Turns a CMS AppConfigEntity into router parameters of route type 75, using the entity's parentId
 * as the id and carrying the whole entity as the extra object. The generic parse override casts
 * its argument and delegates here, and configType reports the fixed type 101 to AbsCmsAdapter.
 */
package com.netease.gl.router.adapter.cms;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class CmsVoiceRoomListAdapter extends AbsCmsAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public GlRouterParams parse(AppConfigEntity appConfigEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 70553, new Class[]{AppConfigEntity.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        // A null entity still yields params, with an empty id and a null extra object, so this
        // path never returns null itself.
        GlRouterParams params = new GlRouterParams(75, appConfigEntity != null ? appConfigEntity.parentId : "");
        params.setExtObj(appConfigEntity);
        return params;
    }

    @Override
    public GlRouterParams parse(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 70554, new Class[]{Object.class}, GlRouterParams.class);
        if (proxyResult.isSupported) {
            return (GlRouterParams) proxyResult.result;
        }
        // Any argument that is not an AppConfigEntity throws ClassCastException here, while null
        // passes through to the null-safe overload.
        return parse((AppConfigEntity) object);
    }

    @Override
    int configType() {
        return 101;
    }

}
