package com.netease.epay.sdk.base_pay.model;

import com.google.gson.annotations.SerializedName;
import com.netease.epay.sdk.base.model.SignAgreementInfo;

import java.util.List;

/**
 * The offer to open password-free pay from the cashier: its title, its tip image and the
 * agreements the user accepts with it.
 */
public class OpenPasswordFreeInfo {
    @SerializedName("openTitle")
    public String openTitle;
    @SerializedName("canFastRefundImg")
    public String canFastRefundImg;
    @SerializedName("passFreePayAgreements")
    public List<SignAgreementInfo> passFreePayAgreements;
}
