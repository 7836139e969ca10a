package com.netease.epay.sdk.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.netease.epay.sdk.base.R;
import com.netease.epay.sdk.base.core.BaseData;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * A bound bank card (quick-pay card) of the account, as the server sends it in cardInfos.
 * The static helpers read the card list kept in BaseData.cardInfos by index.
 */
public class Card implements IPayChooser, Parcelable {
    public static final String CARD_TYPE_DEBIT = "debit";
    public static final String CARD_TYPE_CREDIT = "credit";

    @SerializedName("quickPayId")
    public String quickPayId;
    @SerializedName("bankId")
    public String bankId;
    @SerializedName("bankName")
    public String bankName;
    @SerializedName("cardType")
    public String cardType;
    @SerializedName("cardNoTail")
    public String cardNoTail;
    @SerializedName("cardNoIndex")
    public String cardNoIndex;
    @SerializedName("mobilePhone")
    public String mobilePhone;
    @SerializedName("useable")
    public String useable;
    @SerializedName("msg")
    public String msg;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("label")
    public String label;
    @SerializedName("couponInfo")
    public String couponInfo;
    @SerializedName("limitPerDay")
    public String limitPerDay;
    @SerializedName("limitPerDeal")
    public String limitPerDeal;
    @SerializedName("withdrawFinishDesp")
    public String withdrawFinishDesp;
    @SerializedName("cardLimit")
    public String cardLimit;
    @SerializedName("bankStyleColor")
    public String bankStyleColor;
    @SerializedName("isBankSend")
    public String isBankSend;
    @SerializedName("isBankSendLimitAmount")
    public String isBankSendLimitAmount;
    @SerializedName("cardComplete")
    public boolean cardComplete = true;
    @SerializedName("passwordFreePaymentLimitCoupon")
    public boolean passwordFreePaymentLimitCoupon;
    @SerializedName("needPaySignature")
    public boolean needPaySignature;

    private ArrayList<BaseVerifyPolicy> baseVerifyPolicy;

    public Card() {
    }

    protected Card(Parcel in) {
        quickPayId = in.readString();
        bankId = in.readString();
        bankName = in.readString();
        cardType = in.readString();
        cardNoTail = in.readString();
        cardNoIndex = in.readString();
        mobilePhone = in.readString();
        useable = in.readString();
        msg = in.readString();
        iconUrl = in.readString();
        label = in.readString();
        couponInfo = in.readString();
        limitPerDay = in.readString();
        limitPerDeal = in.readString();
        withdrawFinishDesp = in.readString();
        cardLimit = in.readString();
        bankStyleColor = in.readString();
        isBankSend = in.readString();
        isBankSendLimitAmount = in.readString();
        cardComplete = in.readByte() != 0;
        passwordFreePaymentLimitCoupon = in.readByte() != 0;
        needPaySignature = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quickPayId);
        dest.writeString(bankId);
        dest.writeString(bankName);
        dest.writeString(cardType);
        dest.writeString(cardNoTail);
        dest.writeString(cardNoIndex);
        dest.writeString(mobilePhone);
        dest.writeString(useable);
        dest.writeString(msg);
        dest.writeString(iconUrl);
        dest.writeString(label);
        dest.writeString(couponInfo);
        dest.writeString(limitPerDay);
        dest.writeString(limitPerDeal);
        dest.writeString(withdrawFinishDesp);
        dest.writeString(cardLimit);
        dest.writeString(bankStyleColor);
        dest.writeString(isBankSend);
        dest.writeString(isBankSendLimitAmount);
        dest.writeByte((byte) (cardComplete ? 1 : 0));
        dest.writeByte((byte) (passwordFreePaymentLimitCoupon ? 1 : 0));
        dest.writeByte((byte) (needPaySignature ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

    public String getBankQuickPayId() {
        return quickPayId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isBankSend() {
        return "true".equalsIgnoreCase(isBankSend);
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public int getIconDefaultRes() {
        return R.drawable.epaysdk_icon_bankdefault;
    }

    @Override
    public String getTitle() {
        return getBankCardDesp(this);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getDesp() {
        return msg;
    }

    @Override
    public boolean isUsable() {
        return "USEABLE".equals(useable);
    }

    @Override
    public boolean passwordFreePaymentLimitCoupon() {
        return passwordFreePaymentLimitCoupon;
    }

    @Override
    public boolean needPaySignature() {
        return needPaySignature;
    }

    @Override
    public void setBaseVerifyPolicy(ArrayList<BaseVerifyPolicy> baseVerifyPolicy) {
        this.baseVerifyPolicy = baseVerifyPolicy;
    }

    @Override
    public ArrayList<BaseVerifyPolicy> getBaseVerifyPolicy() {
        return baseVerifyPolicy;
    }

    @Override
    public String getCouponInfo() {
        return couponInfo;
    }

    /** "储蓄卡" for a debit card, "信用卡" for a credit card, else empty. */
    public static String getCardDesFromCardType(String cardType) {
        if (CARD_TYPE_DEBIT.equals(cardType)) {
            return "储蓄卡";
        } else if (CARD_TYPE_CREDIT.equals(cardType)) {
            return "信用卡";
        }
        return "";
    }

    /** Bank name, card kind and the card number's tail, e.g. "招商银行储蓄卡(1234)". */
    public static String getBankCardDesp(Card card) {
        if (card == null) {
            return "";
        }
        String desp = (card.bankName == null ? "" : card.bankName) + getCardDesFromCardType(card.cardType);
        return TextUtils.isEmpty(card.cardNoTail) ? desp : desp + "(" + card.cardNoTail + ")";
    }

    public static boolean hasCards() {
        return cardsLength() > 0;
    }

    public static int cardsLength() {
        return BaseData.cardInfos == null ? 0 : BaseData.cardInfos.size();
    }

    public static boolean checkIndexInvalid(int index) {
        return index < 0 || index >= cardsLength();
    }

    public static Card getSelectedCard(int index) {
        return checkIndexInvalid(index) ? null : BaseData.cardInfos.get(index);
    }

    public static boolean isSelectedCardUsable(int index) {
        Card card = getSelectedCard(index);
        return card != null && card.isUsable();
    }

    public static boolean isSelectedCardInfoCompleted(int index) {
        Card card = getSelectedCard(index);
        return card != null && card.cardComplete;
    }

    public static String getSelectedCardType(int index) {
        Card card = getSelectedCard(index);
        return card == null ? null : card.cardType;
    }

    public static String getSelectedCardBankName(int index) {
        Card card = getSelectedCard(index);
        return card == null ? null : card.bankName;
    }

    public static String getSelectedCardTail(int index) {
        Card card = getSelectedCard(index);
        return card == null ? null : card.cardNoTail;
    }

    public static String getSelectedCardIconUrl(int index) {
        Card card = getSelectedCard(index);
        return card == null ? null : card.iconUrl;
    }

    public static String getSelectedCardMobile(int index) {
        Card card = getSelectedCard(index);
        return card == null ? null : card.mobilePhone;
    }

    public static String getSelectedCardBankQuickPayId(int index) {
        Card card = getSelectedCard(index);
        return card == null ? null : card.quickPayId;
    }

    public static String getSelectedCardFinishDesp(int index) {
        Card card = getSelectedCard(index);
        return card == null ? null : card.withdrawFinishDesp;
    }

    /** The card's per-deal and daily limits, e.g. "单笔限额5000元，单日限额20000元". */
    public static String getSelectedCardLimitDesp(int index) {
        Card card = getSelectedCard(index);
        if (card == null) {
            return null;
        }
        return "单笔限额" + getSelectedCardLimitDeal(index) + "元，单日限额" + getSelectedCardLimitDay(index) + "元";
    }

    public static BigDecimal getSelectedCardLimitDeal(int index) {
        Card card = getSelectedCard(index);
        return toAmount(card == null ? null : card.limitPerDeal);
    }

    public static BigDecimal getSelectedCardLimitDay(int index) {
        Card card = getSelectedCard(index);
        return toAmount(card == null ? null : card.limitPerDay);
    }

    private static BigDecimal toAmount(String amount) {
        try {
            return new BigDecimal(amount);
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }
}
