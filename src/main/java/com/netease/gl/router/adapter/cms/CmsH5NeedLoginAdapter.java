/*
 * Maps a config entry to router params with route code 12, carrying the entry's value and its ext
 * string; it matches CmsH5Adapter except for config type 9 and this route code.
 */
package com.netease.gl.router.adapter.cms;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class CmsH5NeedLoginAdapter extends AbsCmsAdapter {

    @Override
    int configType() {
        return 9;
    }

    public GlRouterParams parse(AppConfigEntity config) {
        GlRouterParams params = new GlRouterParams(12, config.getValue());
        params.setExtStr(config.getExtString());
        return params;
    }

    @Override
    public GlRouterParams parse(Object config) {
        return parse((AppConfigEntity) config);
    }
}
