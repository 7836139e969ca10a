package com.netease.gl.serviceuser.event.follow;

/** Posted when the user follows or unfollows someone; followFlag is the new follow state. */
public class FollowActionEvent {

    public final String uid;
    public final long followFlag;

    public FollowActionEvent(String uid, long followFlag) {
        this.uid = uid;
        this.followFlag = followFlag;
    }
}
