/*
 * Matches notifications whose jumpType is 13 through the inherited hit check and routes each one
 * to params with code 23 and an empty string literal; no entity field is read.
 */
package com.netease.gl.router.adapter.push;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;

public class PushMKeyInvalidAdapter extends AbsPushAdapter {

    @Override
    int jumpType() {
        return 13;
    }

    @Override
    public GlRouterParams parse(Object o) {
        final SystemNotificationEntity entity = (SystemNotificationEntity) o;
        return parse(entity);
    }

    public GlRouterParams parse(SystemNotificationEntity entity) {

        return new GlRouterParams(23, "");
    }

}
