/*
 * Routes message notifications to params with code 24 that carry the entity's url, plus a
 * MessagePushItem copied from the entity's game code, group id, message type, receiver and sender.
 * Both hit overloads are overridden so that several jumpType values match instead of the
 * single-value default.
 */
package com.netease.gl.router.adapter.push;

import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.nim.MessagePushItem;
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;

public class PushMessagePageAdapter extends AbsPushAdapter {

    @Override
    public boolean hit(SystemNotificationEntity entity) {
        // Accepts jumpType -1, 9 or 1, so this hit does not use the value returned by jumpType().
        return entity.jumpType == -1 || entity.jumpType == 9 || entity.jumpType == 1;
    }

    @Override
    public boolean hit(Object o) {
        final SystemNotificationEntity entity = (SystemNotificationEntity) o;
        return hit(entity);
    }

    @Override
    int jumpType() {
        return -1;
    }

    @Override
    public GlRouterParams parse(Object o) {
        final SystemNotificationEntity entity = (SystemNotificationEntity) o;
        return parse(entity);
    }

    public GlRouterParams parse(SystemNotificationEntity entity) {
        GlRouterParams params = new GlRouterParams(24, entity.url);
        // A new item is built on every parse, so each set of params gets its own extra object.
        MessagePushItem item = new MessagePushItem();
        item.setGameCode(entity.gameCode);
        item.setGroupId(entity.groupId);
        item.setMsgType(entity.msgType);
        item.setReceiver(entity.receiver);
        item.setSender(entity.sender);
        params.setExtObj(item);
        return params;
    }
}
