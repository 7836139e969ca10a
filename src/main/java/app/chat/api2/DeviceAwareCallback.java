/*
 * Pairs a DeviceCallback setter with a getter for a device id string.
 */
package app.chat.api2;

import com.netease.gl.coreim.chat.common.interfaces.DeviceCallback;

public interface DeviceAwareCallback {
    void setDeviceCallback(DeviceCallback param);

    String getDeviceId();
}
