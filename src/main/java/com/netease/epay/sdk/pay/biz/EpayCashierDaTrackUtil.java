/*
 * Builds tracking parameters for cashier events. It adds the order, the real-name flag and the
 * selected payment choice from PayData to the caller's map, then sends the map through
 * EpayDaTrackUtil.trackEvent.
 */
package com.netease.epay.sdk.pay.biz;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;

import java.util.HashMap;
import java.util.Map;

public class EpayCashierDaTrackUtil {
    /**
     * Card maps to quickPay and BalanceInfo to balancePay; any other chooser, including null,
     * gives null.
     */
    public static String getPayMethodByPayChooser(IPayChooser PayChooser) {
        String method = null;
        if (PayChooser instanceof Card) {
            method = "quickPay";
        } else if (PayChooser instanceof BalanceInfo) {
            method = "balancePay";
        }
        return method;
    }

    public static String getTrackDataPayVerifyName(int usedPayVerifyType) {
        // Codes 1 to 4 map to verify names; any other value gives an empty string.
        switch (usedPayVerifyType) {
            case 1:
                return "payShortPassword";
            case 2:
                return "payPassword";
            case 3:
                return "sms";
            case 4:
                return "payFingerPrint";
            default:
                return "";
        }
    }

    public static void trackData(String action, String element, String font, Map<String, String> dar) {
        // A map that is passed in is filled in place, so the caller's map gains these keys and
        // loses any earlier values under the same keys.
        if (dar == null) {
            dar = new HashMap<>();
        }
        dar.put("isRealName", String.valueOf(BaseData.isRealName()));
        dar.put("bizNo", BaseData.getBus().orderId);
        dar.put("verifySource", "epay");
        // Bank fields are added only when the current chooser is a Card.
        if (PayData.nowPayChooser instanceof Card) {
            dar.put("bankId", ((Card) PayData.nowPayChooser).bankId);
            dar.put("bankName", ((Card) PayData.nowPayChooser).bankName);
            dar.put("cardType", ((Card) PayData.nowPayChooser).cardType);
        }
        dar.put("payMethod", getPayMethodByPayChooser(PayData.nowPayChooser));
        EpayDaTrackUtil.trackEvent("cashier", "cashier", action, element, font, dar);
    }
}
