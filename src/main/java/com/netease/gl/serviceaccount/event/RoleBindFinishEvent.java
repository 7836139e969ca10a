/*
 * Holds the app key of a finished role bind and an optional role object.
 */
package com.netease.gl.serviceaccount.event;

public class RoleBindFinishEvent {

    public Object roleEntity;
    public final String appKey;

    public RoleBindFinishEvent(String appKey) {
        this.appKey = appKey;
    }
}
