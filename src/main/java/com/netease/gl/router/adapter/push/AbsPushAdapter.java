/*
 * Bridges the router's Object-based adapter contract to SystemNotificationEntity: each Object
 * overload casts its argument and delegates to a typed overload that subclasses override. By
 * default an entity matches when its jumpType field equals the subclass's jumpType() value, and
 * afterParse does nothing.
 */
package com.netease.gl.router.adapter.push;

import com.netease.gl.router.GlRouterAdapter;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;

public abstract class AbsPushAdapter implements GlRouterAdapter {

    @Override
    public boolean hit(final Object o) {
        // An argument that is not a SystemNotificationEntity throws ClassCastException here.
        final SystemNotificationEntity entity = (SystemNotificationEntity) o;
        return hit(entity);
    }

    @Override
    public void afterParse(final Object o) {
        final SystemNotificationEntity entity = (SystemNotificationEntity) o;
        afterParse(entity);
    }

    public void afterParse(SystemNotificationEntity entity) {

    }

    public boolean hit(SystemNotificationEntity entity) {
        return entity.jumpType == jumpType();
    }

    abstract int jumpType();

    public abstract GlRouterParams parse(SystemNotificationEntity entity);

    @Override
    public GlRouterParams parse(final Object o) {
        return parse((SystemNotificationEntity) o);
    }

}
