package com.netease.epay.sdk.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Agreements the server sends for the whole session; the pre-authorisation agreement.
 */
public class GeneralAgreementInfos implements Serializable {
    @SerializedName("preAuthAgreementInfo")
    public SignAgreementInfo preAuthAgreementInfo;
}
