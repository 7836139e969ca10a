package com.netease.epay.sdk.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The fingerprint-pay switch the cashier shows: its text and whether it starts "open" or "close".
 */
public class BiometricsDisplayInfo {
    @SerializedName("displayDesc")
    public String displayDesc;
    @SerializedName("defaultStatus")
    public String defaultStatus;
}
