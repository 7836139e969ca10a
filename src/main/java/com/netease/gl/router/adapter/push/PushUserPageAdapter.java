/*
 * Supplies jumpType 7 to the base push adapter and maps a system notification to router params of
 * route type 6 that carry its url; the Object overload casts to SystemNotificationEntity and
 * delegates.
 */
package com.netease.gl.router.adapter.push;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;

public class PushUserPageAdapter extends AbsPushAdapter {
    @Override
    int jumpType() {
        return 7;
    }

    public GlRouterParams parse(SystemNotificationEntity data) {
        return new GlRouterParams(6, data.url);
    }

    @Override
    public GlRouterParams parse(Object data) {
        return parse((SystemNotificationEntity) data);
    }
}
