/*
 * Wraps three TelephonyManager identifier reads behind GLPrivacyCache. Each getter returns a
 * cached value when one exists. Otherwise, and only if the runtime permission named by Util.d is
 * granted, it asks the system through manager() and caches a non-empty answer. Permission is
 * checked only on a cache miss, so a value cached earlier is returned even after the permission is
 * revoked. Exceptions from the system call are printed and leave the result null, which is what
 * callers then receive.
 */
package com.netease.gl.glbase.privacy;

import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class GLTelephonyManager {

    private static final String DEVICE_ID = "device_id";
    private static final String IMEI = "imei";
    private static final String SUBSCRIBER_ID = "subscriber_id";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static String getDeviceId() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73589,
                new Class[0], String.class);
        if (patch.isSupported) {
            return (String) patch.result;
        } else {
            String key = Util.d("");
            String deviceId = GLPrivacyCache.get(key);
            if (TextUtils.isEmpty(deviceId)
                    && ContextCompat.checkSelfPermission(GLPrivacyCache.app(), Util.d(""))
                    == PackageManager.PERMISSION_GRANTED) {
                try {
                    // manager() may throw or return null; either way execution lands in the catch
                    // and deviceId keeps its cached-lookup value.
                    deviceId = manager().getDeviceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(deviceId)) {
                    GLPrivacyCache.put(key, deviceId);
                }
            }
            return deviceId;
        }
    }

    @Nullable
    public static String getImei() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73590,
                new Class[0], String.class);
        if (patch.isSupported) {
            return (String) patch.result;
        } else {
            String key = Util.d("");
            String imei = GLPrivacyCache.get(key);
            if (TextUtils.isEmpty(imei) && ContextCompat.checkSelfPermission(GLPrivacyCache.app(),
                    Util.d("")) == PackageManager.PERMISSION_GRANTED) {
                // getImei exists only from API 26 (Android O); on older releases nothing is
                // queried and the method returns whatever the cache lookup gave.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        imei = manager().getImei();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(imei)) {
                        GLPrivacyCache.put(key, imei);
                    }
                }
            }
            return imei;
        }
    }

    @Nullable
    public static String getSubscriberId() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73591,
                new Class[0], String.class);
        if (patch.isSupported) {
            return (String) patch.result;
        } else {
            String key = Util.d("");
            String subscriberId = GLPrivacyCache.get(key);
            if (TextUtils.isEmpty(subscriberId) && ContextCompat.checkSelfPermission(GLPrivacyCache.app(),
                    Util.d("")) == PackageManager.PERMISSION_GRANTED) {
                try {
                    subscriberId = manager().getSubscriberId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(subscriberId)) {
                    // Unlike the other two getters, this one passes cacheToFile as false, so the
                    // subscriber ID is kept only in memory and is read from the system again in a
                    // new process, although the lookup above still checks the file.
                    GLPrivacyCache.put(key, subscriberId, false);
                }
            }
            return subscriberId;
        }
    }

    private static TelephonyManager manager() throws Exception {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73588,
                new Class[0], TelephonyManager.class);
        if (patch.isSupported) {
            return (TelephonyManager) patch.result;
        } else {
            // getSystemService may return null; the cast then yields null, and the caller's method
            // call throws inside its try block.
            return ((TelephonyManager) GLPrivacyCache.app().getSystemService(Util.d("")));
        }
    }
}
