/*
 * Describes one bank offered for adding a card: its display data, the cards under it, the
 * agreements to show, a proposed coupon, and the fields of a recommended, already-bound card. The
 * card-selection methods scan bankCardList, and getNextCard compares each entry by identity
 * against the static payCard, which the detail presenter sets when a card is chosen. toJSONObject
 * writes only the display fields, agreements and card list, so bankId and the recommended-card
 * fields are left out of that JSON and of toString.
 */
package com.netease.epay.sdk.base_card.model;

import android.text.TextUtils;

import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.model.SignAgreementInfo;
import com.netease.epay.sdk.base.model.SupportCouponInfo;
import com.netease.epay.sdk.base.util.LogicUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SupportAddBank {
    public String  bankStyleId;
    public String  bankId;
    public String  bankName;
    public String  iconUrl;
    public String  helpAddress;
    public String  quickPayId;
    public String  mobilePhone;
    public String  cardNoTail;
    public String  cardType;
    public String  cardNo;

    public List<SupportBankCard> bankCardList;
    public ArrayList<SignAgreementInfo>   showAgreementInfo;
    public SupportCouponInfo proposalCoupon;

    public boolean maintain;

    /**
     * Static, so it is shared by every instance; it holds the card chosen last and is compared by
     * reference, not by value.
     */
    public static SupportBankCard payCard;

    //返回默认卡，如果没有则默认第一张
    public SupportBankCard getDefalutCard(){
        // Returns the first card flagged defaultSelect, otherwise the first card in the list, and
        // null when the list is null or empty.
        if(bankCardList!= null && bankCardList.size()>0){
            for (SupportBankCard bankCard:bankCardList){
                if(bankCard.defaultSelect){
                    return bankCard;
                }
            }
            return bankCardList.get(0);
        }else {
            return null;
        }
    }

    public boolean supportGateSign(){
       if(bankCardList!= null && bankCardList.size()>0){
           for (SupportBankCard bankCard:bankCardList){
               if(bankCard.supportGateSign){
                   return true;
               }
           }
       }
       return false;
    }

    public boolean onlyOneCard(){
       return bankCardList != null && bankCardList.size() == 1;
    }

    /**
     * Returns, in list order, the first card that is not the very object in payCard and supports
     * gate signing; returns null when none qualifies, including when payCard is the only gate-sign
     * card.
     */
    public SupportBankCard getNextCard(){
        if(bankCardList!= null && bankCardList.size()>0){
            for (SupportBankCard bankCard:bankCardList){
                if(bankCard != payCard){
                    if(bankCard.supportGateSign){
                        return bankCard;
                    }
                }
            }
        }
        return null;
    }

    public JSONObject toJSONObject(){
        JSONObject json=new JSONObject();
        LogicUtil.jsonPut(json, "bankStyleId", bankStyleId);
        LogicUtil.jsonPut(json, "bankName", bankName);
        LogicUtil.jsonPut(json, "iconUrl", iconUrl);
        LogicUtil.jsonPut(json, "helpAddress", helpAddress);
        LogicUtil.jsonPut(json, "maintain", maintain);
        if (proposalCoupon != null) {
            LogicUtil.jsonPut(json, "proposalCoupon", proposalCoupon.toJSONObject());
        }
        JSONArray signArray = new JSONArray();
        // A null showAgreementInfo or bankCardList still writes an empty array under its key.
        for (int i = 0; showAgreementInfo != null && i < showAgreementInfo.size(); i++) {
            signArray.put(showAgreementInfo.get(i).toJSONObject());
        }
        LogicUtil.jsonPut(json, "showAgreementInfo", signArray);
        JSONArray bankArray = new JSONArray();
        for (int i = 0; bankCardList != null && i < bankCardList.size(); i++) {
            bankArray.put(bankCardList.get(i).toJSONObject());
        }
        LogicUtil.jsonPut(json, "bankCardList", bankArray);
        return json;
    }

    public String getIconUrl() {
        // A protocol-relative URL gets "https:" prepended and the field itself is overwritten, so
        // later reads of iconUrl see the full form.
        if (iconUrl != null && iconUrl.startsWith("//")) {
            iconUrl = "https:" + iconUrl;
        }
        return iconUrl;
    }

    public Card getRecommendCard() {
        Card card = new Card();
        card.quickPayId = quickPayId;
        card.cardNoTail = cardNoTail;
        card.cardComplete = true;
        card.cardType = cardType;
        card.bankId = bankId;
        card.bankName = bankName;
        card.mobilePhone = mobilePhone;
        return card;
    }

    public String getRecommendCardName() {
        if (isRecommendCard()) {
            String cardName = bankName + Card.getCardDesFromCardType(cardType);
            // Bank name plus card-type text is cut to 10 characters and an ellipsis; for example,
            // a 12-character name keeps its first 10 characters, then "...", then the tail in
            // full-width brackets.
            if (cardName.length() > 10) {
                cardName = cardName.substring(0, 10) + "...";
            }
            return cardName + "（" + cardNoTail + "）";
        } else {
            return bankName;
        }
    }

    public boolean isRecommendCard() {
        return !TextUtils.isEmpty(quickPayId);
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }
}
