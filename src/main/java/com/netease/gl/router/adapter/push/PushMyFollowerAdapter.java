/*
 * Matches notifications whose jumpType is 14 through the inherited equality check and turns each
 * one into params with code 44, whose string argument is the entity's url passed on as is.
 */
package com.netease.gl.router.adapter.push;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;

public class PushMyFollowerAdapter extends AbsPushAdapter {

    @Override
    int jumpType() {
        return 14;
    }

    @Override
    public GlRouterParams parse(Object o) {
        final SystemNotificationEntity entity = (SystemNotificationEntity) o;
        return parse(entity);
    }

    public GlRouterParams parse(SystemNotificationEntity entity) {
        return new GlRouterParams(44, entity.url);
    }
}
