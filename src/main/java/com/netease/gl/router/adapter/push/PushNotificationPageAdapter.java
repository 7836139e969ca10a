/*
 * Accepts notifications whose jumpType is 18, 19 or 20, replacing the single-value match, and
 * routes all three to params with code 90.
 */
package com.netease.gl.router.adapter.push;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;

public class PushNotificationPageAdapter extends AbsPushAdapter {

    @Override
    public boolean hit(SystemNotificationEntity entity) {
        return entity.jumpType == 18
                || entity.jumpType == 19
                || entity.jumpType == 20;
    }

    @Override
    public boolean hit(Object o) {
        final SystemNotificationEntity entity = (SystemNotificationEntity) o;
        return hit(entity);
    }

    @Override
    int jumpType() {
        return 18;
    }

    @Override
    public GlRouterParams parse(Object o) {
        final SystemNotificationEntity entity = (SystemNotificationEntity) o;
        return parse(entity);
    }

    public GlRouterParams parse(SystemNotificationEntity entity) {
        // The matched jumpType becomes the string argument, so 19 yields "19" and the three
        // accepted types stay distinct in the params; url is not read.
        return new GlRouterParams(90, String.valueOf(entity.jumpType));
    }
}
