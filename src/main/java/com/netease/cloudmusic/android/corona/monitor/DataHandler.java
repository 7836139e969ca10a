/*
 * Adds shared device and app fields to a caller's key–value map before it is logged. The
 * constructor fills a fixed table of common values once from AppInfo and device queries, and
 * registers providers whose values are computed again on every handle call. handle first rejects
 * bad keys, then copies in the common values and then the provider results, so a provider's result
 * replaces a common value stored under the same key.
 */
package com.netease.cloudmusic.android.corona.monitor;

import android.text.TextUtils;

import com.netease.cloudmusic.android.corona.util.CommonUtils;
import com.netease.cloudmusic.android.corona.util.ApplicationContextHolder;
import com.netease.cloudmusic.android.corona.util.CoronaUtils;

import java.util.HashMap;
import java.util.Map;

public class DataHandler {

    /**
     * A caller may use a key with this prefix only if it matches a registered common value or
     * provider, such as "_model"; any other prefixed key makes handle throw.
     */
    private static final String COM_DATA_PREFIX = "_";

    /**
     * Filled at construction and refilled by any later initCommonDataValues call; read by handle
     * on every call.
     */
    private final Map<String, Object> mComDataValues = new HashMap<>();
    /**
     * Held as raw Provider so values of any type can be stored; each provider is called anew on
     * every handle call.
     */
    private final Map<String, Provider> mComDataProviders = new HashMap<>();

    public interface Provider<T> {
        T provideValue();
    }

    DataHandler(AppInfo appInfo) {
        initCommonDataValues(appInfo);
        initCommonDataProviders();
    }

    private void initCommonDataProviders() {
        mComDataProviders.put("netstatus", new Provider() {

            @Override
            public Object provideValue() {
                String netStatus;
                try {
                    // The lookup can throw, since getNetworkInfo rethrows in a debug build;
                    // catching here still gives the report a "null" status.
                    netStatus = CommonUtils.getNetworkType(ApplicationContextHolder.INSTANCE.getApplicationContext());
                } catch (Exception e) {
                    netStatus = CommonUtils.NETWORK_TYPE_NULL;
                }

                return netStatus;
            }
        });
    }

    /**
     * Mutates and returns the same map. With pureValues true, a key the caller already set keeps
     * its value; with false, every common field overwrites it, so a caller's "_model" of "x"
     * becomes the device model. Every key is checked before any field is added: an empty or null
     * key, or an unknown prefixed key such as "_foo", throws MonitorException.
     */
    Map<String, Object> handle(Map<String, Object> valuesMap, boolean pureValues) throws MonitorException {

        // keys with the common data prefix are reserved for known common values and providers
        for (Map.Entry<String, Object> entry : valuesMap.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey())) {
                throw new MonitorException("empty data key: " + entry.getKey());
            } else if (entry.getKey().startsWith(COM_DATA_PREFIX)
                    && !mComDataValues.containsKey(entry.getKey())
                    && !mComDataProviders.containsKey(entry.getKey())) {
                throw new MonitorException("illegal data key: " + entry.getKey());
            }
        }

        for (Map.Entry<String, Object> entry : mComDataValues.entrySet()) {
            if (pureValues && valuesMap.containsKey(entry.getKey())) {
                continue;
            }

            valuesMap.put(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, Provider> entry : mComDataProviders.entrySet()) {
            if (pureValues && valuesMap.containsKey(entry.getKey())) {
                continue;
            }

            // Computed at this moment, so the network status reflects the time of this call.
            valuesMap.put(entry.getKey(), entry.getValue().provideValue());
        }

        return valuesMap;
    }

    public void initCommonDataValues(AppInfo appInfo) {
        mComDataValues.put("buildver", appInfo.getBuilderVer());
        mComDataValues.put("appname", appInfo.getAppName());
        mComDataValues.put("_appChannel", appInfo.getChannel());
        // A null device name or brand is stored as "unknown", so these fields always carry a
        // string.
        mComDataValues.put("_model",
                CoronaUtils.Companion.getMobileName() != null ? CoronaUtils.Companion.getMobileName() : "unknown");
        mComDataValues.put("_osName", "android");
        mComDataValues.put("_brand", CoronaUtils.Companion.getMobileBrand() != null
                ? CoronaUtils.Companion.getMobileBrand() : "unknown");
        mComDataValues.put("runtime", CoronaUtils.Companion.is64Bit() ? "64-bit" : "32-bit");
    }
}
