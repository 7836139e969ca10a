/*
 * Holds the data for buying and checking a verification code: a buy URL, a check URL, popup text,
 * a flag, and three nested groups for exit, price and setting details, all Java-serializable.
 * getBuyVerificationCodeUrl and getCheckVerificationCodeUrl return the same fields as getBuyUrl
 * and getCheckUrl. isShowBuyVerificationCodeTips is always the negation of
 * buyVerificationCodeBefore.
 */
package com.netease.gl.serviceconfig.game;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ZennoRioBuyVerificationCodeInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String buyUrl;
    /**
     * Defaults to false, so isShowBuyVerificationCodeTips reports true until the flag is set.
     */
    private boolean buyVerificationCodeBefore = false;
    private String checkUrl;
    private ExitGameInfo exitGameInfo;
    private String floatingPopupText;
    private PriceInfo priceInfo;
    private SettingInfo settingInfo;

    public String getBuyUrl() {
        return buyUrl;
    }

    public String getBuyVerificationCodeUrl() {
        return buyUrl;
    }

    public String getCheckUrl() {
        return checkUrl;
    }

    /**
     * checkUrl stays null unless it is set, so callers must handle a null result.
     */
    @Nullable
    public String getCheckVerificationCodeUrl() {
        return checkUrl;
    }

    public ExitGameInfo getExitGameInfo() {
        return exitGameInfo;
    }

    public String getFloatingPopupText() {
        return floatingPopupText;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public SettingInfo getSettingInfo() {
        return settingInfo;
    }

    public boolean isBuyVerificationCodeBefore() {
        return this.buyVerificationCodeBefore;
    }

    /**
     * Example: after setBuyVerificationCodeBefore(true) this returns false; no separate field
     * stores the tip state.
     */
    public boolean isShowBuyVerificationCodeTips() {
        return !this.buyVerificationCodeBefore;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public void setBuyVerificationCodeBefore(boolean buyVerificationCodeBefore) {
        this.buyVerificationCodeBefore = buyVerificationCodeBefore;
    }

    public void setCheckUrl(String checkUrl) {
        this.checkUrl = checkUrl;
    }

    public void setExitGameInfo(ExitGameInfo exitGameInfo) {
        this.exitGameInfo = exitGameInfo;
    }

    public void setFloatingPopupText(String floatingPopupText) {
        this.floatingPopupText = floatingPopupText;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setSettingInfo(SettingInfo settingInfo) {
        this.settingInfo = settingInfo;
    }

    public static class ExitGameInfo implements Serializable {
        public String describe;
        public String describeHightLight;
        public String subTitle;
        public String title;
        public String url;
    }

    /**
     * isDiscount is a flag separate from the two amounts, so nothing here keeps it consistent with
     * discountPrice and price.
     */
    public static class PriceInfo implements Serializable {
        public long discountPrice;
        public boolean isDiscount;
        public long price;
        public String text;
        public String url;
    }

    public static class SettingInfo implements Serializable {
        public String bigIconUrl;
        public String bigText;
        public String normalIconUrl;
        public String normalText;
    }
}
