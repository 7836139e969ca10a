package com.netease.epay.sdk.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The wallet's account details: password, protect phone and fingerprint settings.
 */
public class AccountDetail {
    @SerializedName("hasShortPwd")
    public boolean hasShortPwd;
    @SerializedName("maskProtectPhone")
    public String maskProtectPhone;
    @SerializedName("showProtectPhone")
    public boolean showProtectPhone;
    @SerializedName("hasProtectPhone")
    public boolean hasProtectPhone;
    @SerializedName("hasPassProtectCard")
    public boolean hasPassProtectCard;
    @SerializedName("hasGeneralToken")
    public boolean hasGeneralToken;
    @SerializedName("isFreePassProtect")
    public boolean isFreePassProtect;
    @SerializedName("fingerprintPermissionDto")
    public FingerprintDto fingerprintPermissionDto;
}
