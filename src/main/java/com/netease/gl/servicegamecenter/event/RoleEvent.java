package com.netease.gl.servicegamecenter.event;

/**
 * Posted while a game role is bound: the step reached (type) and the way it is bound.
 */
public class RoleEvent {
    public int type;
    public int bindType;

    public RoleEvent(int type, int bindType) {
        this.type = type;
        this.bindType = bindType;
    }
}
