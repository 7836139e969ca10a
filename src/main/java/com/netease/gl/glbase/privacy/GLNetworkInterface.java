/*
 * Returns a hardware address string for one named network interface, reading it from the system
 * once and then serving it from GLPrivacyCache, which also persists it. On a cache miss it walks
 * NetworkInterface.getNetworkInterfaces, formats the address bytes of the interface whose name
 * matches, and stores any non-empty result. An empty result becomes a fallback string that is not
 * cached, so the next call searches again.
 */
package com.netease.gl.glbase.privacy;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.net.NetworkInterface;
import java.util.Enumeration;

public class GLNetworkInterface {

    private static final String HARDWARE_ADDRESS = "hardware_address";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getHardwareAddress() {

        // When PatchProxy reports the call as supported, its result is returned and the body below
        // does not run.
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73579,
                new Class[0], String.class);
        if (patch.isSupported) {
            return (String) patch.result;
        } else {
            String key = Util.d("");
            String macAddress = GLPrivacyCache.get(key);
            if (TextUtils.isEmpty(macAddress)) {
                try {
                    Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
                    // every matching interface is read, so the last one found wins
                    while (networkInterfaceEnumeration.hasMoreElements()) {
                        NetworkInterface networkInterface = networkInterfaceEnumeration.nextElement();
                        // Null entries are skipped, as are interfaces whose name differs from the
                        // Util.d value when case is ignored.
                        if (networkInterface == null || !networkInterface.getName().equalsIgnoreCase(Util.d(""))) {
                            continue;
                        }
                        byte[] address = networkInterface.getHardwareAddress();
                        if (address != null && address.length > 0) {
                            StringBuilder addressSb = new StringBuilder();
                            for (byte bValue : address) {
                                addressSb.append(String.format(Util.d(""), bValue));
                            }
                            // Every byte is formatted with the same pattern, and the final
                            // character of the joined text is dropped.
                            macAddress = addressSb.substring(0, addressSb.length() - 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
