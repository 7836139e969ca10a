package com.netease.gl.coreim.chat.common.interfaces;

/**
 * 向 IM 服务提供设备号
 */
public interface DeviceCallback {

    String getDeviceId();
}
