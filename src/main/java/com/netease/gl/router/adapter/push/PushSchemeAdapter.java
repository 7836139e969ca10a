/*
 * Matches notifications whose jumpType is 17 through the inherited check and routes each one to
 * params with code 57.
 */
package com.netease.gl.router.adapter.push;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;
import com.netease.xcrash.Util;

public class PushSchemeAdapter extends AbsPushAdapter {

    @Override
    int jumpType() {
        return 17;
    }

    @Override
    public GlRouterParams parse(Object o) {
        final SystemNotificationEntity entity = (SystemNotificationEntity) o;
        return parse(entity);
    }

    public GlRouterParams parse(SystemNotificationEntity entity) {

        // String.format takes its pattern from a Util.d call, with the entity's url and then its
        // id as the format arguments, in that order.
        String url = String.format(Util.d(""), entity.url, entity.id);

        return new GlRouterParams(57, url);
    }
}
