/*
 * Serves a device id through one shared instance that forwards the request to a callback supplied
 * by the caller. getDeviceId returns an empty string until setDeviceCallback has stored a non-null
 * callback. getInstance and getDeviceId first defer to Robust's PatchProxy, while
 * setDeviceCallback stores its argument directly.
 */
package com.netease.gl.business.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.DeviceCallback;
import com.netease.gl.serviceim.service.IDeviceService;

public class DeviceService extends BaseService implements IDeviceService {

    public static ChangeQuickRedirect changeQuickRedirect;
    private DeviceCallback mDeviceCallback;

    private static volatile DeviceService sInstance;

    public static DeviceService getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9150, new Class[0], DeviceService.class);
        if (result.isSupported) {
            return (DeviceService) result.result;
        }
        if (sInstance == null) {
            synchronized (DeviceService.class) {
                if (sInstance == null) {
                    sInstance = new DeviceService();
                }
            }
        }
        return sInstance;
    }

    @Override
    public String getDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9151, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads the field once, so the null check and the call use the same callback even if it is
        // replaced in between.
        DeviceCallback callback = mDeviceCallback;
        return callback != null ? callback.getDeviceId() : "";
    }

    @Override
    public void setDeviceCallback(DeviceCallback callback) {
        // Passing null clears the callback, and getDeviceId then returns "" again.
        mDeviceCallback = callback;
    }
}
