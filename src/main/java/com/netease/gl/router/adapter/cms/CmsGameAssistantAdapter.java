/*
 * Maps a config entry to router params with route code 51, read from the entry's public value
 * field rather than through getValue.
 */
package com.netease.gl.router.adapter.cms;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class CmsGameAssistantAdapter extends AbsCmsAdapter {

    @Override
    int configType() {
        return 89;
    }

    public GlRouterParams parse(AppConfigEntity config) {
        return new GlRouterParams(51, config.value);
    }

    @Override
    public GlRouterParams parse(Object config) {
        // Any argument that is not an AppConfigEntity fails here with ClassCastException.
        return parse((AppConfigEntity) config);
    }
}
