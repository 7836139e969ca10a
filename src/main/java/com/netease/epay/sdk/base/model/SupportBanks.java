package com.netease.epay.sdk.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A bank the SDK can add a card of, with the card kind (debit or credit).
 */
public class SupportBanks implements Serializable {
    @SerializedName("bankId")
    public String bankId;
    @SerializedName("bankName")
    public String bankName;
    @SerializedName("cardType")
    public String cardType;
}
