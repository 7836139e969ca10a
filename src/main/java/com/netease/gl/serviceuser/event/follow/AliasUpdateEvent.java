package com.netease.gl.serviceuser.event.follow;

/** Posted when the alias (remark name) of a followed user changes. */
public class AliasUpdateEvent {

    public final String uid;

    public AliasUpdateEvent(String uid) {
        this.uid = uid;
    }
}
