package com.netease.epay.sdk.base_card.model;

import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.model.SignAgreementInfo;
import com.netease.epay.sdk.base.model.SupportCouponInfo;
import com.netease.epay.sdk.base.util.LogicUtil;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One card type (debit or credit) a bank supports for binding.
 */
public class SupportBankCard implements Serializable {
    public String bankId;
    public String bankName;
    public String cardType;
    public boolean defaultSelect;
    public boolean supportGateSign;
    public SupportCouponInfo couponInfo;
    public SignAgreementInfo agreementInfo;

    /** 储蓄卡 or 信用卡. */
    public String getBankTypeName() {
        return Card.getCardDesFromCardType(cardType);
    }

    /** The other card type, the one a switch leads to. */
    public String getChangeCardType() {
        return Card.getCardDesFromCardType(Card.CARD_TYPE_DEBIT.equals(cardType) ? Card.CARD_TYPE_CREDIT : Card.CARD_TYPE_DEBIT);
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        LogicUtil.jsonPut(json, "bankId", bankId);
        LogicUtil.jsonPut(json, "bankName", bankName);
        LogicUtil.jsonPut(json, "cardType", cardType);
        LogicUtil.jsonPut(json, "defaultSelect", defaultSelect);
        LogicUtil.jsonPut(json, "supportGateSign", supportGateSign);
        if (couponInfo != null) {
            LogicUtil.jsonPut(json, "couponInfo", couponInfo.toJSONObject());
        }
        if (agreementInfo != null) {
            LogicUtil.jsonPut(json, "agreementInfo", agreementInfo.toJSONObject());
        }
        return json;
    }
}
