/*
 * Detects whether the device has a global IPv6 address on a wireless or a non-wireless interface,
 * and wraps IPv6 literals in square brackets for use as hosts. findIpv6Address scans the network
 * interfaces and caches the first match in a static field. When nothing matches, or the scan
 * throws, it caches the marker "default" instead, and hasIpv6Address treats that marker as the
 * absence of an address.
 */
package com.netease.urs;

import android.text.TextUtils;
import android.util.Log;

import com.netease.urs.utils.LogcatUtils;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class IpAddressUtils {

    /**
     * Shared by all callers and never empty after the first call, so later calls return it without
     * scanning, whatever wifi flag they pass.
     */
    private static String cachedIpv6Address;

    private static String findIpv6Address(boolean wifi) {
        if (!TextUtils.isEmpty(cachedIpv6Address)) {
            return cachedIpv6Address;
        }
        try {
            LogcatUtils.i("-------- start check --------" + "wifi:" + wifi);
            for (Enumeration<NetworkInterface> enNis = NetworkInterface.getNetworkInterfaces(); enNis.hasMoreElements(); ) {
                NetworkInterface ni = enNis.nextElement();
                for (Enumeration<InetAddress> enumIpAddrs = ni.getInetAddresses(); enumIpAddrs.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddrs.nextElement();
                    // Loopback, site-local and link-local addresses are skipped, so only addresses
                    // of wider scope can match.
                    if (inetAddress instanceof Inet6Address && !inetAddress.isLoopbackAddress() && !inetAddress.isSiteLocalAddress() && !inetAddress.isLinkLocalAddress()) {
                        // An interface counts as Wi-Fi when its lower-cased name contains "wlan";
                        // with wifi=false, an address on wlan0 is skipped and one on rmnet0 is
                        // taken.
                        boolean isWlan = ni.getName().toLowerCase().contains("wlan");
                        if ((wifi && isWlan) || (!wifi && !isWlan)) {
                            cachedIpv6Address = inetAddress.getHostAddress();
                            return cachedIpv6Address;
                        }
                        Log.i("", "IPV6>>>>>:  " + inetAddress.getHostAddress() + "....result:" + cachedIpv6Address);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("IP Address", e.toString());
        }
        if (TextUtils.isEmpty(cachedIpv6Address)) {
            cachedIpv6Address = "default";
        }
        return cachedIpv6Address;
    }

    /**
     * Brackets are added only when the switch is on and the host contains a colon, and only the
     * missing side is added: "2001:db8::1" becomes "[2001:db8::1]" and "[::1" becomes "[::1]". A
     * null or empty host, or one without a colon, is returned unchanged.
     */
    public static String bracketIpv6Host(boolean ipV6Switcher, String host) {
        if (!TextUtils.isEmpty(host) && ipV6Switcher && host.contains(":")) {
            if (!host.startsWith("[")) {
                host = "[" + host;
            }
            if (!host.endsWith("]")) {
                host = host + "]";
            }
        }
        return host;
    }

    public static boolean hasIpv6Address(boolean wifi) {
        return !"default".equals(findIpv6Address(wifi));
    }

}
