package com.netease.gl.glbase.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state through ConnectivityManager. Network classes: {@link #NETWORK_CLASS_UNKNOWN} (none or
 * unknown), 1 = 2G, 2 = 3G, 3 = 4G, 4 = 5G, {@link #NETWORK_CLASS_WIFI} = Wi-Fi.
 */
public final class NetworkUtil {

    public static final int NETWORK_CLASS_UNKNOWN = 0;
    public static final int NETWORK_CLASS_2_G = 1;
    public static final int NETWORK_CLASS_3_G = 2;
    public static final int NETWORK_CLASS_4_G = 3;
    public static final int NETWORK_CLASS_5_G = 4;
    public static final int NETWORK_CLASS_WIFI = 10;

    private static volatile Boolean sWifiCache;

    private NetworkUtil() {
    }

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetAvailable(context);
    }

    /** Reads the state now and refreshes the cache that {@link #isWifi} answers from. */
    public static boolean isWifiSync(Context context) {
        NetworkInfo info = activeInfo(context);
        boolean wifi = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        sWifiCache = wifi;
        return wifi;
    }

    public static boolean isWifiConnected(Context context) {
        return isWifiSync(context);
    }

    /** Wi-Fi or not, from the cache that network change events keep, else read now. */
    public static boolean isWifi(Context context) {
        Boolean cached = sWifiCache;
        return cached != null ? cached : isWifiSync(context);
    }

    public static void updateWifiCache(boolean wifi) {
        sWifiCache = wifi;
    }

    public static int getNetworkClass(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_CLASS_UNKNOWN;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_CLASS_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_CLASS_UNKNOWN;
        }
        return classOfMobile(info.getSubtype());
    }

    public static int getNetworkType(Context context) {
        return getNetworkClass(context);
    }

    static int classOfMobile(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_CLASS_2_G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_CLASS_3_G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NETWORK_CLASS_4_G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_CLASS_5_G;
            default:
                return NETWORK_CLASS_UNKNOWN;
        }
    }

    public static boolean is2G(Context context) {
        return getNetworkClass(context) == NETWORK_CLASS_2_G;
    }

    public static boolean is3G(Context context) {
        return getNetworkClass(context) == NETWORK_CLASS_3_G;
    }

    public static boolean is4G(Context context) {
        return getNetworkClass(context) == NETWORK_CLASS_4_G;
    }

    public static boolean is5G(Context context) {
        return getNetworkClass(context) == NETWORK_CLASS_5_G;
    }

    public static String getNetworkTypeName(Context context) {
        switch (getNetworkClass(context)) {
            case NETWORK_CLASS_WIFI:
                return "wifi";
            case NETWORK_CLASS_2_G:
                return "2g";
            case NETWORK_CLASS_3_G:
                return "3g";
            case NETWORK_CLASS_4_G:
                return "4g";
            case NETWORK_CLASS_5_G:
                return "5g";
            default:
                return isNetAvailable(context) ? "unknown" : "none";
        }
    }
}
