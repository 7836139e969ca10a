package com.netease.epay.brick.dfs.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * The network the device is on.
 */
public class NetworkUtil {

    /** "WIFI", "MOBILE" (with its subtype name when known) or "NONE". */
    @SuppressLint("MissingPermission")
    public static String getNetworkState(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            String sub = info.getSubtypeName();
            return TextUtils.isEmpty(sub) ? info.getTypeName() : info.getTypeName() + "_" + sub;
        } catch (Exception e) {
            return null;
        }
    }

    /** The HTTP proxy in use as host:port, or null when there is none. */
    public static String getNetProxy() {
        String host = System.getProperty("http.proxyHost");
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        String port = System.getProperty("http.proxyPort");
        return TextUtils.isEmpty(port) ? host : host + ":" + port;
    }

    /** The SSID of the connected Wi-Fi, without quotes, or null. */
    @SuppressLint("MissingPermission")
    public static String getWifiSsid(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            if (info == null) {
                return null;
            }
            String ssid = info.getSSID();
            if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            return ssid;
        } catch (Exception e) {
            return null;
        }
    }
}
