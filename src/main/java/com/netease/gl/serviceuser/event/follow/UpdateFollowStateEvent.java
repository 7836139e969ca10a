package com.netease.gl.serviceuser.event.follow;

/** Posted when the follow state of users has changed and follow lists should be read again. */
public class UpdateFollowStateEvent {
}
