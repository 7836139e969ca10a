/*
 * Matches notifications whose jumpType is 16 through the inherited hit check and routes each one
 * to params with code 49 and a null string argument, without reading any entity field.
 */
package com.netease.gl.router.adapter.push;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;

public class PushAssistantAdapter extends AbsPushAdapter {

    @Override
    int jumpType() {
        return 16;
    }

    @Override
    public GlRouterParams parse(Object o) {
        final SystemNotificationEntity entity = (SystemNotificationEntity) o;
        return parse(entity);
    }

    public GlRouterParams parse(SystemNotificationEntity entity) {
        return new GlRouterParams(49, null);
    }
}
