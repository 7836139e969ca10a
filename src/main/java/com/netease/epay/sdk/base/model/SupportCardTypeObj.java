package com.netease.epay.sdk.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The banks supported for one card kind.
 */
public class SupportCardTypeObj implements Serializable {
    @SerializedName("cardType")
    public String cardType;
    @SerializedName("banks")
    public ArrayList<SupportBanks> banks;
}
