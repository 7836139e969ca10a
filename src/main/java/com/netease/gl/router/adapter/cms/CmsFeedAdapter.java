/*
 * Maps configs of manager type 7 to router params of type 2. The target is the config value, and
 * the extra string comes from Util.d with a fixed argument. Matching comes from AbsCmsAdapter
 * through configType, and both parse overloads defer to a Robust patch first.
 */
package com.netease.gl.router.adapter.cms;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

public class CmsFeedAdapter extends AbsCmsAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int configType() {
        return 7;
    }

    public GlRouterParams parse(AppConfigEntity appConfigEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 81460, new Class[]{AppConfigEntity.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        GlRouterParams params = new GlRouterParams(2, appConfigEntity.getValue());
        // The extra string does not depend on the config entity, unlike the CC voice adapter,
        // which passes each config's own logJson.
        params.setExtStr(Util.d(""));
        return params;
    }

    @Override
    public GlRouterParams parse(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81461, new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        return parse((AppConfigEntity) data);
    }
}
