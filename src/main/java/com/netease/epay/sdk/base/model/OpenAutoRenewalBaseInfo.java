package com.netease.epay.sdk.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of query_auto_renewal_info.htm: the auto renewal the user has opened, if any.
 */
public class OpenAutoRenewalBaseInfo implements Serializable {
    @SerializedName("autoRenewalInfo")
    public AutoRenewalInfo autoRenewalInfo;

    public boolean hasAutoRenewalInfo() {
        return autoRenewalInfo != null;
    }
}
