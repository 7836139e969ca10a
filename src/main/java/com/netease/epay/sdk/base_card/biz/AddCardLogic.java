/*
 * Turns lists of SupportAddBank entries into JSON array strings for the recommend-card and
 * recommend-bank data, and decides whether an auth code counts as invalid. Both serializers return
 * null for a null or empty list. Otherwise they produce one JSON object per entry, in list order.
 * getRecommendBankData also nests each entry's bankCardList.
 */
package com.netease.epay.sdk.base_card.biz;

import com.netease.epay.sdk.base.qconfig.PayCardConfig;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_card.model.SupportAddBank;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddCardLogic {


    /**
     * One hardcoded code is always invalid. Any other code is checked against the config returned
     * by PayCardConfig.query().
     */
    public static boolean isAuthCodeInvalid(String authCode) {
        return "017052".equals(authCode) || PayCardConfig.query().isAuthCodeInvalid(authCode);
    }

    /**
     * Each entry becomes a flat object with bankId, bankName, cardType, cardNoTail and quickPayId.
     * For example, two banks give "[{...},{...}]". Null or empty input gives null rather than
     * "[]", so callers must null-check.
     */
    public static String getRecommendCardData(ArrayList<SupportAddBank> supportAddBanks) {
        String trackColl = null;
        if (supportAddBanks == null || supportAddBanks.isEmpty()) {
            return trackColl;
        }
        JSONArray array = new JSONArray();
        for (SupportAddBank addCardTrackBankInfo : supportAddBanks) {
            JSONObject addCardTrackBankInfoObj = new JSONObject();
            LogicUtil.jsonPut(addCardTrackBankInfoObj, "bankId", addCardTrackBankInfo.bankId);
            LogicUtil.jsonPut(addCardTrackBankInfoObj, "bankName", addCardTrackBankInfo.bankName);
            LogicUtil.jsonPut(addCardTrackBankInfoObj, "cardType", addCardTrackBankInfo.cardType);
            LogicUtil.jsonPut(addCardTrackBankInfoObj, "cardNoTail", addCardTrackBankInfo.cardNoTail);
            LogicUtil.jsonPut(addCardTrackBankInfoObj, "quickPayId", addCardTrackBankInfo.quickPayId);
            array.put(addCardTrackBankInfoObj);
        }
        trackColl = array.toString();
        return trackColl;
    }

    public static String getRecommendBankData(ArrayList<SupportAddBank> supportAddBanks) {
        String result = null;

        if (supportAddBanks == null || supportAddBanks.isEmpty()) {
            return result;
        }
        JSONArray array = new JSONArray();
        for (SupportAddBank supportAddBank : supportAddBanks) {
            JSONObject supportAddBankObj = new JSONObject();
            LogicUtil.jsonPut(supportAddBankObj, "bankName", supportAddBank.bankName);
            // couponName and hasCoupon are written only when a coupon exists. hasCoupon is never
            // written as false, so a reader must treat a missing key as no coupon.
            if (supportAddBank.proposalCoupon != null) {
                LogicUtil.jsonPut(supportAddBankObj, "couponName", supportAddBank.proposalCoupon.amountDesc);
                LogicUtil.jsonPut(supportAddBankObj, "hasCoupon", true);

            }
            JSONArray bankCardListObjArr = new JSONArray();
            // Because the null check sits in the loop condition, a null bankCardList still yields
            // an empty "bankCardList" array instead of skipping the key.
            for (int j = 0; supportAddBank.bankCardList != null && j < supportAddBank.bankCardList.size(); j++) {
                JSONObject bankCardObj = new JSONObject();
                LogicUtil.jsonPut(bankCardObj, "bankId", supportAddBank.bankCardList.get(j).bankId);
                LogicUtil.jsonPut(bankCardObj, "cardType", supportAddBank.bankCardList.get(j).cardType);
                bankCardListObjArr.put(bankCardObj);
            }
            LogicUtil.jsonPut(supportAddBankObj, "bankCardList", bankCardListObjArr);
            array.put(supportAddBankObj);
        }

        result = array.toString();
        return result;
    }
}
