package com.netease.gl.servicepush.event;

import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;

import java.util.List;

/**
 * Notifications that are to be shown as dialogs have arrived.
 */
public class CustomDialogEvent {
    public List<GLNotificationEntity> mNotificationEntityList;

    public CustomDialogEvent(List<GLNotificationEntity> notificationEntityList) {
        this.mNotificationEntityList = notificationEntityList;
    }
}
