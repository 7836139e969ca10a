package com.netease.gl.serviceim.service;

import com.netease.gl.coreim.chat.common.interfaces.DeviceCallback;

/**
 * Implemented by DeviceService.
 */
public interface IDeviceService {

    String getDeviceId();

    void setDeviceCallback(DeviceCallback callback);
}
