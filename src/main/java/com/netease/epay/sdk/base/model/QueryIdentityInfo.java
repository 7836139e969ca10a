package com.netease.epay.sdk.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An identity found for the account elsewhere, masked for prefilling, with the agreement that
 * using it needs.
 */
public class QueryIdentityInfo implements Serializable {
    @SerializedName("maskedTrueName")
    public String maskedTrueName;
    @SerializedName("maskedCertNo")
    public String maskedCertNo;
    @SerializedName("agreementInfo")
    public SignAgreementInfo agreementInfo;
}
