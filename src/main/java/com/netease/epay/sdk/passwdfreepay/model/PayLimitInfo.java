package com.netease.epay.sdk.passwdfreepay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One password-free pay limit the user may choose.
 */
public class PayLimitInfo implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("limitTips")
    public String limitTips;//额度文案
    @SerializedName("isChoose")
    public boolean isChoose;//是否默认选中
}
