/*
 * Stand-in for the carrier authentication SDK's AuthnHelper (com.cmic.sso.sdk): only the network-type
 * query, answered from the SIM's operator code: "operatortype" 1, 2 or 3 for the three mainland
 * carriers, 0 for any other or no SIM.
 */
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    private static AuthnHelper instance;

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public JSONObject getNetworkType(Context context) {
        String operator = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && tm.getSimOperator() != null) {
            operator = tm.getSimOperator();
        }
        String type = "0";
        switch (operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                type = "1";
                break;
            case "46001": case "46006": case "46009":
                type = "2";
                break;
            case "46003": case "46005": case "46011":
                type = "3";
                break;
            default:
                break;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("operatortype", type);
        } catch (JSONException ignore) {
        }
        return result;
    }
}
