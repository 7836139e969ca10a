/*
 * Maps a config entry to router params with route code 37 and the entry's value.
 */
package com.netease.gl.router.adapter.cms;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

public class CmsFeedVideoAdapter extends AbsCmsAdapter {

    @Override
    int configType() {
        return 64;
    }

    public GlRouterParams parse(AppConfigEntity config) {
        GlRouterParams params = new GlRouterParams(37, config.getValue());
        // Util.d is called with a constant argument, so this extra string does not depend on the
        // entry being parsed.
        params.setExtStr(Util.d(""));
        return params;
    }

    @Override
    public GlRouterParams parse(Object config) {
        return parse((AppConfigEntity) config);
    }
}
