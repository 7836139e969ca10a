/*
 * Stateless helpers for hashing and for reading the device's current connection type. MD5 hashes
 * bytes and renders the digest through byteToHex as lowercase hex. getNetworkType(Context) asks
 * the ConnectivityManager for the active NetworkInfo through getNetworkInfo, then maps it to one
 * of the NETWORK_TYPE_* strings by transport and radio subtype.
 */
package com.netease.cloudmusic.android.corona.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;

public class CommonUtils {

    /**
     * The literal word "null", not a null reference, so it can go straight into a report field.
     */
    public final static String NETWORK_TYPE_NULL = "null";
    public final static String NETWORK_TYPE_WIFI = "wifi";
    public final static String NETWORK_TYPE_2G = "2g";
    public final static String NETWORK_TYPE_3G = "3g";
    public final static String NETWORK_TYPE_4G = "4g";
    public final static String NETWORK_TYPE_5G = "5g";

    public static String MD5(String string) {
        // Encodes with the platform default charset, so non-ASCII text is hashed as that
        // encoding's bytes.
        return MD5(string.getBytes());
    }

    /**
     * Gives 32 lowercase hex characters for the 16-byte digest, or null if any exception is raised
     * on the way.
     */
    public static String MD5(byte[] bytes) {
        String hex = null;

        try {
            byte[] input = bytes;
            MessageDigest alg = MessageDigest.getInstance("MD5");
            alg.update(input);
            byte[] digest = alg.digest();
            hex = byteToHex(digest);
        } catch (Exception e) {
            return hex;
        }

        return hex;
    }

    public static String byteToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        } else {
            char[] hexChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            int n = bytes.length;
            // Two characters per byte; an empty array yields an empty string.
            char[] chars = new char[n * 2];
            int p = 0;

            for(int i = 0; i < n; ++i) {
                byte b = bytes[i];
                // The byte is sign-extended to int before the shift, so the mask is needed:
                // (byte)0xA5 is -91, becomes 0xFFFFFFA5, >>> 4 gives 0x0FFFFFFA, and & 15 leaves
                // 10, picking 'a'; the next line takes 5, so the pair reads "a5".
                chars[p++] = hexChars[b >>> 4 & 15];
                chars[p++] = hexChars[b & 15];
            }

            return new String(chars);
        }
    }

    /**
     * Returns null when no network is active. A NullPointerException, such as from a null context
     * or a missing service, is printed and gives null; any other exception gives null in release
     * but is rethrown in a debug build.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        NetworkInfo info;
        try {
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = manager.getActiveNetworkInfo();
            info = activeInfo;
        } catch (NullPointerException e) {
            e.printStackTrace();
            info = null;
        } catch (Exception e) {
            info = null;
            if (ContextUtils.Companion.isAppDebug(context)) {
                e.printStackTrace();
                throw e;
            }
        }

        return info;
    }

    public static String getNetworkType(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        return getNetworkType(networkInfo);
    }

    /**
     * Only an available network that is connected or connecting is classified, otherwise the
     * result is "null". Every network that is not Wi-Fi is classified by its radio subtype,
     * whatever its transport.
     */
    public static String getNetworkType(NetworkInfo networkInfo) {
        String netType = "null";
        if (networkInfo != null) {
            NetworkInfo.State nState = networkInfo.getState();
            if (networkInfo.isAvailable() && (nState == NetworkInfo.State.CONNECTED || nState == NetworkInfo.State.CONNECTING)) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = "wifi";
                } else {
                    int networkType = networkInfo.getSubtype();
                    switch (networkType) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            netType = "2g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            netType = "3g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            netType = "4g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            netType = "5g";
                            break;
                        default:
                            // unknown subtypes fall back to the subtype name
                            String subTypeName = networkInfo.getSubtypeName();
                            // A subtype name of "TD-SCDMA", "WCDMA" or "CDMA2000", in any case,
                            // gives "3g"; any other name, including null, gives "2g".
                            if (!"TD-SCDMA".equalsIgnoreCase(subTypeName) && !"WCDMA".equalsIgnoreCase(subTypeName) && !"CDMA2000".equalsIgnoreCase(subTypeName)) {
                                netType = "2g";
                            } else {
                                netType = "3g";
                            }
                    }
                }
            }
        }
        return netType;
    }
}
