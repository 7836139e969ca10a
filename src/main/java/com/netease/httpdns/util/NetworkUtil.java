/*
 * Keeps a process-wide label for the current network, which syncNetworkType recomputes from the
 * active connection. The label is a wifi label, a mobile label built from the SIM operator, a
 * label for other connection kinds, or NETWORK_TYPE_NO_CONNECT when nothing is connected. Both
 * stored values are volatile, so readers on other threads see the latest write. isWeakNetwork
 * combines the 2G flag with the no-connection state.
 */
package com.netease.httpdns.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.netease.httpdns.log.DNSLog;

import java.util.Random;

/**
 * 网络工具类
 */
public class NetworkUtil {
    /**
     * 无任何连接
     */
    public static final String NETWORK_TYPE_NO_CONNECT = "";
    private static final String NETWORK_TYPE_OTHER = "other";

    public static final String NETWORK_TYPE_WIFI_PREFIX = "wifi_";
    public static final String NETWORK_TYPE_MOBILE_PREFIX = "mobile_";

    public static final String OPERATOR_CELLPHONE = "mobile_cellphone";             //自定义的未知的运营商(手机自带)

    public static final String OPERATOR_MOBILE = "mobile";                          //移动
    public static final String OPERATOR_TELECOM = "telecom";                        //电信
    public static final String OPERATOR_UNICOM = "unicom";                          //联通

    private static final String TAG = "NetworkUtil";

    private static final Random sRandomNetworkType = new Random();

    /**
     * Starts as NETWORK_TYPE_NO_CONNECT, so isWeakNetwork reports true until the first sync.
     */
    private static volatile String strNetworkType = NETWORK_TYPE_NO_CONNECT;            //连网类型
    private static volatile boolean is2GNetwork = false;

    /**
     * 返回互联网接入点名称（默认返回空字符串）
     *
     * @return String
     */
    public static String getNetworkType() {
        return strNetworkType;
    }

    /**
     * 获取运营商（SIM卡的）
     *
     * @param context
     * @return String
     */
    public static String getOperator(final Context context) {
        if (context == null) {
            return null;
        }
        // Returns null only for a null context, and an empty string when the TelephonyManager is
        // missing or the SIM operator is null. The listed codes map to the OPERATOR_ constants,
        // and any other operator code is returned unchanged.
        TelephonyManager telManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operator = "";
        if (telManager != null) {
            operator = telManager.getSimOperator();
            if (operator == null) {
                return "";
            } else {
                if (operator.equals("46000") || operator.equals("46002")
                        || operator.equals("46007")) {
                    //中国移动
                    return OPERATOR_MOBILE;
                } else if (operator.equals("46001")) {
                    //中国联通
                    return OPERATOR_UNICOM;
                } else if (operator.equals("46003")) {
                    //中国电信
                    return OPERATOR_TELECOM;
                }
            }
        }
        return operator;
    }

    /**
     * 是否使用弱网络处理
     *
     * @return boolean
     */
    public static boolean isWeakNetwork() {
        // True on a 2G subtype or when the last sync found no connection.
        return is2GNetwork || TextUtils.equals(strNetworkType, NETWORK_TYPE_NO_CONNECT);
    }

    /**
     * Runs on NetworkMonitor's background task after each connectivity broadcast. The stored label
     * changes in two steps: the random placeholder first, the computed label last.
     */
    @SuppressLint("MissingPermission")
    public static void syncNetworkType(Context context) {
        DNSLog.i("[" + TAG + "] syncNetworkType");
        try {
            strNetworkType = String.valueOf(sRandomNetworkType.nextInt());//先赋一个随机值，确保能及时更新
            is2GNetwork = false;

            // If anything below throws, the random placeholder stays stored in place of the
            // previous type and is2GNetwork stays false.
            String tempNetworkType;
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = null;
            if (cm != null) {
                info = cm.getActiveNetworkInfo();
            }
            // A network counts only when it is both available and connected; otherwise the type
            // becomes NETWORK_TYPE_NO_CONNECT.
            if (info != null && info.isAvailable() && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {//wifi网络
                    // 不使用wifi的SSID
                    tempNetworkType = NETWORK_TYPE_WIFI_PREFIX + "unknown";
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {//手机网络

                    // Stays OPERATOR_CELLPHONE when the operator is null or empty. Otherwise the
                    // prefix is prepended, so OPERATOR_UNICOM gives "mobile_unicom" and an
                    // unmapped code gives "mobile_" followed by that code.
                    tempNetworkType = OPERATOR_CELLPHONE;
                    String operator = getOperator(context);
                    if (!TextUtils.isEmpty(operator)) {
                        tempNetworkType = NETWORK_TYPE_MOBILE_PREFIX + operator;
                    }

                    // The five subtypes listed set is2GNetwork; every other subtype leaves it
                    // false.
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            is2GNetwork = true;
                            break;
                        default:
                            is2GNetwork = false;
                    }

                } else {
                    // Connections that are neither wifi nor mobile are recorded as other.
                    tempNetworkType = NETWORK_TYPE_OTHER;
                }
            } else {
                tempNetworkType = NETWORK_TYPE_NO_CONNECT;
            }
            // 保存数据
            strNetworkType = tempNetworkType;
        } catch (Throwable e) {
            S.LOG.e("[NetworkUtil]");
        }
    }

}
