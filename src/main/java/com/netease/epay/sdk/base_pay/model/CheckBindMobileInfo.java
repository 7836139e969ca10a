package com.netease.epay.sdk.base_pay.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the bind-mobile check: the mobile to bind the account with, whether it must be
 * authorised first, and the account's grey-release group for tracking.
 */
public class CheckBindMobileInfo {
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("needAuth")
    public boolean needAuth;
    @SerializedName("greyGroup")
    private String greyGroup;

    public String getGreyGroup() {
        return greyGroup;
    }
}
