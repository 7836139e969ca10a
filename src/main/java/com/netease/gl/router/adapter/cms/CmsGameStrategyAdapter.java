/*
 * Maps a config entry to router params with route code 19 and the entry's value, and also attaches
 * the entry itself as the extra object so its other fields go along with the params.
 */
package com.netease.gl.router.adapter.cms;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class CmsGameStrategyAdapter extends AbsCmsAdapter {

    @Override
    int configType() {
        return 49;
    }

    public GlRouterParams parse(AppConfigEntity config) {
        GlRouterParams params = new GlRouterParams(19, config.getValue());
        params.setExtObj(config);
        return params;
    }

    @Override
    public GlRouterParams parse(Object config) {
        return parse((AppConfigEntity) config);
    }
}
