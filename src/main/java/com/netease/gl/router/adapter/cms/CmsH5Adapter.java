/*
 * Maps a config entry to router params with route code 4 and the entry's value, copying the
 * entry's ext string into the params' extra string.
 */
package com.netease.gl.router.adapter.cms;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class CmsH5Adapter extends AbsCmsAdapter {
    @Override
    int configType() {
        return 8;
    }

    public GlRouterParams parse(AppConfigEntity config) {
        GlRouterParams params = new GlRouterParams(4, config.getValue());
        params.setExtStr(config.getExtString());
        return params;
    }

    @Override
    public GlRouterParams parse(Object config) {
        return parse((AppConfigEntity) config);
    }

}
