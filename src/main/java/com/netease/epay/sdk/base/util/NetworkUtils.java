/*
 * Reads the current Wi-Fi SSID and whether an active network is connected. Both go through Android
 * system services and return null or false when the context or service data is unavailable.
 */
package com.netease.epay.sdk.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtils {

    /**
     * 获取当前 Wifi SSID
     *
     * @return ssid
     */
    public static String getWifiSsid(Context context) {
        if (context != null) {
            // Stays null when WifiInfo is null; after a caught exception it keeps whatever value
            // had been read.
            String ssid = null;
            try {
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wi = wm.getConnectionInfo();
                if (wi != null) {
                    ssid = wi.getSSID();
                    // The platform wraps the name in quotes or angle brackets, and this drops the
                    // first and last characters: "\"Home\"" becomes "Home", and "<unknown ssid>"
                    // becomes "unknown ssid".
                    if (ssid.length() > 0 && (ssid.startsWith("\"") || ssid.startsWith("<"))) {
                        ssid = ssid.substring(1, ssid.length() - 1);
                    }
                }
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP01C6");
            }
            return ssid;
        }
        return null;
    }

    /**
     * 判断是否有网络
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null) {
                    return ni.isConnected();
                }
            }
        }
        // Reached for a null context, a missing ConnectivityManager or no active network.
        return false;
    }
}
