package com.netease.epay.sdk.base_pay.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/** Whether the pay result offers to open fingerprint pay, and the texts for each state. */
public class PayingBiometricsInfo {
    @SerializedName("paySuccessOpen")
    public boolean paySuccessOpen;
    @SerializedName("payingOpen")
    public boolean payingOpen;
    @SerializedName("showOpenDialog")
    public boolean showOpenDialog;
    /** Keyed by state: FINGER_PRINT_PAYING_OPEN, FINGER_PRINT_OPEN_FAIL, FINGER_PRINT_OPEN_SUCCESS. */
    @SerializedName("bioTextMap")
    public Map<String, BioStatusInfo> bioTextMap;

    public static class BioStatusInfo {
        @SerializedName("bioText")
        public String bioText;
        @SerializedName("buttonText")
        public String buttonText;
    }
}
