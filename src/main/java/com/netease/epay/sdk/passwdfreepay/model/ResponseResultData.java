/*
 * Holds the extra fields of a payment response in the password-free flows, beyond plain success or
 * failure. These include repeat-call data, toast and routing flags, and an optional failure guide.
 * shouldShowFailedGuide decides whether that guide is shown. The nested types describe the failure
 * reasons, recommended pay methods and coupon that the guide shows.
 */
package com.netease.epay.sdk.passwdfreepay.model;

import android.text.TextUtils;

import com.netease.epay.sdk.base_pay.model.PayingResponse;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * 开通免密支付业务除成功失败情况下，解析实体类
 */
public class ResponseResultData extends PayingResponse {
    public JSONObject repeatCallInfo;
    public boolean popToast;
    public String payFailGuide;
    public boolean routeToDefaultCashier;
    /**
     * transient keeps the raw JSON out of Java serialization of this object.
     */
    public transient JSONObject rawJsonObject;//原始json

    public PayFailGuideInfo payFailGuideInfo;

    public boolean shouldShowFailedGuide() {
        // Both conditions must hold: payFailGuide equals "Y" ignoring case, and the guide object
        // is present. For example, "y" with null info gives false.
        return "Y".equalsIgnoreCase(this.payFailGuide) && this.payFailGuideInfo != null;
    }

    public static class PayFailGuideInfo implements Serializable {
        public String orderAmount;
        public String confirmButtonMsg;
        public List<PayFailedReason> payFailReason;
        public String buttonMsg;
        public List<RecommendPayMethod> recommendPayMethod;
        public CouponInfo couponInfo;

        public List<RecommendPayMethod> getRecommendPayMethod() {
            // A missing list comes back as an immutable empty list, so callers can loop over it
            // without a null check but cannot add to it.
            if (recommendPayMethod == null) {
                return Collections.emptyList();
            }
            return recommendPayMethod;
        }
    }

    public static class CouponInfo implements Serializable {
        public String couponAmount;
        public String couponMsg;
        public String couponType;
        public String couponId;
    }

    public static class PayFailedReason implements Serializable {
        public String reason;
        public String payMethodDesc;

    }


    public static class RecommendPayMethod implements Serializable {
        public String payMethodDesc;
        public String payMethod;
        public String walletBalanceAction;
        public String tip;
        public String richContextTip;
        public String payAmount;
        public String iconUrl;

        public String getIconUrl() {
            if (TextUtils.isEmpty(iconUrl)) {
                return iconUrl;
            } else if (iconUrl.startsWith("//")) {
                return "https:" + iconUrl;
            }
            return iconUrl;
        }

    }
}
