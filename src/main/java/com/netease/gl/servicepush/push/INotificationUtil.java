package com.netease.gl.servicepush.push;


public interface INotificationUtil {
    boolean isDeviceSmallIconTransprent();
}
