package com.netease.gl.serviceuser.event.follow;

/** Posted when the followed list of a user has first been saved to the database. */
public class FollowInitedEvent {

    public final String uid;

    public FollowInitedEvent(String uid) {
        this.uid = uid;
    }
}
