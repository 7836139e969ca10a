/*
 * Maps a config entry to router params with route code 5 and the entry's value.
 */
package com.netease.gl.router.adapter.cms;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

public class CmsLongTextAdapter extends AbsCmsAdapter {

    @Override
    int configType() {
        return 17;
    }

    public GlRouterParams parse(AppConfigEntity config) {
        GlRouterParams params = new GlRouterParams(5, config.getValue());
        // As in CmsFeedVideoAdapter, Util.d gets a constant argument, so this extra string does
        // not vary with the entry.
        params.setExtStr(Util.d(""));
        return params;
    }

    @Override
    public GlRouterParams parse(Object config) {
        return parse((AppConfigEntity) config);
    }
}
