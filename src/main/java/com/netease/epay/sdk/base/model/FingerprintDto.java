package com.netease.epay.sdk.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The account's fingerprint-pay permissions: whether it may be set up, is opened, may be used,
 * and how the cashier shows its switch.
 */
public class FingerprintDto {
    @SerializedName("isCanSetFingerprintPay")
    public boolean isCanSetFingerprintPay;
    @SerializedName("isOpenFingerprintPay")
    public boolean isOpenFingerprintPay;
    @SerializedName("isCanUseFingerprintPay")
    public boolean isCanUseFingerprintPay;
    @SerializedName("biometricsDisplayInfo")
    public BiometricsDisplayInfo biometricsDisplayInfo;
}
