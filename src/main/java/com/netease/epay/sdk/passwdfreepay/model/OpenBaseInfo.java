/*
 * Gson-mapped data for the screen that opens password-free payment: agreement info, pay limits,
 * coupon texts, display texts and retention texts. validateForOpen(OpenBaseInfo) accepts an
 * instance only when it exists and has agreement info plus at least one pay limit. DisplayInfo
 * turns protocol-relative icon URLs into https ones.
 */
package com.netease.epay.sdk.passwdfreepay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 *@description 免密信息
 */

public class OpenBaseInfo implements Serializable {

    @SerializedName("passwdFreePayInfo")
    public PasswdFreePayInfo passwdFreePayInfo;
    @SerializedName("payLimitInfos")
    public List<PayLimitInfo> payLimitInfoList;
    @SerializedName("couponType")
    public String couponType;
    @SerializedName("couponAmount")
    public String couponAmount;
    @SerializedName("couponMsg")
    public String couponMsg;//券信息文案告知
    @SerializedName("orderAmount")
    public String orderAmount;//首页展示的主标题
    @SerializedName("couponIdList")
    public List<String> couponIdList;
    @SerializedName("fastRefundDisplayInfo")
    public String fastRefundDisplayInfo;//快捷提现文案
    @SerializedName("needPopGuide")
    public boolean needPopGuide;//判断是否需要挽留弹窗
    @SerializedName("popUpRetentionMsg")
    public String popUpRetentionMsg;//挽留弹窗内容
    @SerializedName("passwdFreePayDisplayInfoList")
    public List<DisplayInfo> passwdFreePayDisplayInfoList;
    @SerializedName("canIncreasePasswdFreeQuota")
    public boolean canIncreasePasswdFreeQuota;
    @SerializedName("inviteQuotaTitle")
    public String inviteQuotaTitle;

    private boolean validateForOpen() {
        // For example, an instance with agreement info but an empty payLimitInfos list fails, and
        // so does one with no payLimitInfos key at all.
        if (passwdFreePayInfo == null || payLimitInfoList == null || payLimitInfoList.isEmpty()) {
            return false;
        }
        return true;
    }

    public static boolean validateForOpen(OpenBaseInfo info) {
        return info != null && info.validateForOpen();
    }

    public static class DisplayInfo implements Serializable {
        @SerializedName("msg")
        public String msg;
        @SerializedName("iconUrl")
        public String iconUrl;//图标url

        public String getIconUrl() {
            if (iconUrl != null && iconUrl.startsWith("//")) {
                iconUrl = "https:" + iconUrl;
            }
            return iconUrl;
        }
    }
}
