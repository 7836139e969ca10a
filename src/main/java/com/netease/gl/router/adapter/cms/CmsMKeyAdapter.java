/*
 * Maps a config entry to router params with route code 22 and the entry's value, with no extra
 * string or object set.
 */
package com.netease.gl.router.adapter.cms;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class CmsMKeyAdapter extends AbsCmsAdapter {

    @Override
    int configType() {
        return 56;
    }

    public GlRouterParams parse(AppConfigEntity config) {
        return new GlRouterParams(22, config.getValue());
    }

    @Override
    public GlRouterParams parse(Object config) {
        return parse((AppConfigEntity) config);
    }
}
