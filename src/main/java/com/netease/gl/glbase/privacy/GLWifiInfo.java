/*
 * Returns the Wi-Fi MAC address reported by WifiManager.getConnectionInfo and caches it through
 * GLPrivacyCache once a non-empty value is read. A cache miss without the required permission, a
 * null manager or connection info, or an exception all lead to a fallback string from Util.d. That
 * fallback is not cached, so later calls try the system again.
 */
package com.netease.gl.glbase.privacy;

import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class GLWifiInfo {
    private static final String MAC_ADDRESS = "mac_address";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getMacAddress() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73592,
                new Class[0], String.class);
        if (patch.isSupported) {
            return (String) patch.result;
        } else {
            String key = Util.d("");
            String macAddress = GLPrivacyCache.get(key);
            if (TextUtils.isEmpty(macAddress)) {
                if (ContextCompat.checkSelfPermission(GLPrivacyCache.app(),
                        Util.d("")) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // getSystemService is called on the application context; its result can be
                        // null, which is checked before use.
                        WifiManager wifiMan = (WifiManager) GLPrivacyCache.app().getApplicationContext().getSystemService(Util.d(""));
                        if (wifiMan != null) {
                            WifiInfo wifiInf = wifiMan.getConnectionInfo();
                            if (wifiInf != null) {
                                macAddress = wifiInf.getMacAddress();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only a real address is stored; the fallback is returned without touching the
                // cache.
                if (TextUtils.isEmpty(macAddress)) {
                    macAddress = Util.d("");
                } else {
                    GLPrivacyCache.put(key, macAddress);
                }
            }
            return macAddress;
        }
    }
}
