package com.netease.gl.servicepush.event;

import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;

import java.util.List;

/**
 * Notifications of the user's own kinds have arrived.
 */
public class CustomNotificationReceiveEvent {
    public List<GLNotificationEntity> mNotificationEntityList;

    public CustomNotificationReceiveEvent(List<GLNotificationEntity> notificationEntityList) {
        this.mNotificationEntityList = notificationEntityList;
    }
}
