/*
 * Maps a config entry to router params with route code 15, passing the entry's value as the main
 * payload and its content field as the extra string.
 */
package com.netease.gl.router.adapter.cms;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class CmsGameSafeModeAdapter extends AbsCmsAdapter {

    @Override
    int configType() {
        return 28;
    }

    public GlRouterParams parse(AppConfigEntity config) {
        GlRouterParams params = new GlRouterParams(15, config.getValue());
        params.setExtStr(config.content);
        return params;
    }

    @Override
    public GlRouterParams parse(Object config) {
        return parse((AppConfigEntity) config);
    }
}
