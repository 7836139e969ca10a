package com.netease.epay.lib.sentry;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the device's details to an event's contexts.
 */
public interface IDeviceInfoPopulate {

    void populate(Map<String, Object> contexts);

    class AndroidDevicePopulate implements IDeviceInfoPopulate {
        public static final AndroidDevicePopulate INSTANCE = new AndroidDevicePopulate();

        @Override
        public void populate(Map<String, Object> contexts) {
            Map<String, Object> device = new HashMap<>();
            device.put("manufacturer", Build.MANUFACTURER);
            device.put("brand", Build.BRAND);
            device.put("model", Build.MODEL);
            contexts.put("device", device);
            Map<String, Object> os = new HashMap<>();
            os.put("name", "Android");
            os.put("version", Build.VERSION.RELEASE);
            contexts.put("os", os);
        }
    }
}
