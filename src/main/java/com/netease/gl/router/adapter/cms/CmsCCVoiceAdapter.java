/*
 * Maps configs of type 96 to router params of type 70, passing the config value as the target and
 * the config's logJson as the extra string. The Object parse casts to AppConfigEntity and forwards
 * after a Robust patch check, while hit and afterParse come from AbsCmsAdapter.
 */
package com.netease.gl.router.adapter.cms;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class CmsCCVoiceAdapter extends AbsCmsAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int configType() {
        return 96;
    }

    public GlRouterParams parse(AppConfigEntity appConfigEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 81442, new Class[]{AppConfigEntity.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        GlRouterParams params = new GlRouterParams(70, appConfigEntity.getValue());
        // logJson is read straight from the public field and set as the extra string, so the
        // destination receives it alongside the value.
        params.setExtStr(appConfigEntity.logJson);
        return params;
    }

    @Override
    public GlRouterParams parse(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81443, new Class[]{Object.class}, GlRouterParams.class);
        if (result.isSupported) {
            return (GlRouterParams) result.result;
        }
        return parse((AppConfigEntity) data);
    }
}
