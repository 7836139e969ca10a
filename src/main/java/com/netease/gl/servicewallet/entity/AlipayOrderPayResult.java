/*
 * Turns the key-value map from an Alipay app payment into a typed result: a status string, a memo
 * and a nested Result parsed from JSON. The constructor compares each map key with three keys
 * produced by Util.d and fills the matching field. Result and Response mirror the JSON body, and
 * @SerializedName gives the wire names. The status checks compare resultStatus with strings from
 * Util.d, and getOutTradeNo follows Result to Response to read the business number.
 */
package com.netease.gl.servicewallet.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

import java.util.Map;

public class AlipayOrderPayResult {
    public static final String STATUS_SUCCESS = "9000";
    public static final String STATUS_IN_PROCESS = "8000";
    public static final String STATUS_REPEAT_REQUEST = "5000";
    public static final String STATUS_NET_ERROR = "6002";
    public static final String STATUS_FAILED = "4000";
    public static final String STATUS_USER_CANCEL = "6001";
    public static final String STATUS_OTHER = "";
    public static final String STATUS_UNKNOWN_RESULT = "6004";
    public static ChangeQuickRedirect changeQuickRedirect;

    private String resultStatus;
    private String memo;
    private Result result;

    /**
     * Parsed JSON body of the payment response, filled by JsonUtil.fromJson. It has no setters, so
     * nothing here changes it after parsing.
     */
    public static class Result {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The response object sits under this JSON key, beside sign and sign_type.
         */
        @SerializedName("alipay_fund_trans_app_pay_response")
        private Response response;
        private String sign;

        @SerializedName("sign_type")
        private String signType;

        public Response getResponse() {
            return response;
        }

        public String getSign() {
            return sign;
        }

        public String getSignType() {
            return signType;
        }
    }

    public static class Response {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String code;
        private String msg;

        @SerializedName("app_id")
        private String AppId;

        @SerializedName("auth_app_id")
        private String authAppId;

        private String charset;
        private String timestamp;

        /**
         * The field is named outTradeNo but is read from the JSON key out_biz_no, and the outer
         * getOutTradeNo returns it.
         */
        @SerializedName("out_biz_no")
        private String outTradeNo;

        @SerializedName("order_id")
        private String orderId;

        @SerializedName("total_amount")
        private String totalAmount;

        @SerializedName("seller_id")
        private String sellerId;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getAppId() {
            return AppId;
        }

        public String getAuthAppId() {
            return authAppId;
        }

        public String getCharset() {
            return charset;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getSellerId() {
            return sellerId;
        }
    }


    /**
     * A null map leaves every field null. A key that matches none of the three branches is
     * ignored. Each map key occurs once, so each field is set at most once.
     */
    public AlipayOrderPayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, Util.d(""))) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, Util.d(""))) {
                    // Parses the JSON text of this entry into a Result, which getResult and
                    // getOutTradeNo read later.
                    result = JsonUtil.fromJson(rawResult.get(key), Result.class);
                } else if (TextUtils.equals(key, Util.d(""))) {
                    memo = rawResult.get(key);
                }
            }
        }
    }

    public String getMemo() {
        return memo;
    }

    public String getOutTradeNo() {
        // Robust hot-patch hook
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125465,
                new Class[0], String.class);
        // If a loaded patch handles this method, its result is returned and the body below is
        // skipped.
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Any missing link gives "" rather than null, so no Result, no Response, or an empty
        // out_biz_no all return "".
        return result == null || result.response == null || TextUtils.isEmpty(result.response.outTradeNo) ? "" : result.response.outTradeNo;
    }

    public Result getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public boolean isMaySuccess() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125464,
                new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // True only when the status is non-empty and equals one of three strings from Util.d. A
        // null status gives false before any comparison is made.
        return !TextUtils.isEmpty(resultStatus) &&
                (TextUtils.equals(resultStatus, Util.d("")) ||
                        TextUtils.equals(resultStatus, Util.d("")) ||
                        TextUtils.equals(resultStatus, Util.d("")));
    }

    public boolean isSuccess() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125466,
                new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Uses the same empty-status guard as isMaySuccess, but the status must match a single
        // string.
        return !TextUtils.isEmpty(resultStatus) &&
                TextUtils.equals(resultStatus, Util.d(""));
    }

    public boolean isUserCancel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125467,
                new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A null or empty status gives false; otherwise the status must equal one string from
        // Util.d.
        return !TextUtils.isEmpty(resultStatus) &&
                TextUtils.equals(resultStatus, Util.d(""));
    }
}
