/*
 * Matches system notifications whose jumpType is 6 or 8 and turns them into router params of route
 * type 8 that carry the notification's url. The Object overloads cast to SystemNotificationEntity
 * and delegate to the typed ones, so any other input type throws ClassCastException.
 */
package com.netease.gl.router.adapter.push;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;

/**
 * Handles topic notifications (jumpType 6 or 8).
 */
public class PushTopicAdapter extends AbsPushAdapter {
    @Override
    public boolean hit(SystemNotificationEntity data) {
        return data.jumpType == 6 || data.jumpType == 8;
    }

    @Override
    public boolean hit(Object data) {
        return hit((SystemNotificationEntity) data);
    }

    public GlRouterParams parse(SystemNotificationEntity data) {
        // Both accepted jumpTypes, 6 and 8, map to route type 8, and the url is passed through
        // unchanged.
        return new GlRouterParams(8, data.url);
    }

    @Override
    public GlRouterParams parse(Object data) {
        return parse((SystemNotificationEntity) data);
    }

    @Override
    int jumpType() {
        return 6;
    }
}
