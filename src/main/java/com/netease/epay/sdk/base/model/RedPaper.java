package com.netease.epay.sdk.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * One red paper (hongbao): its id, its amount, when it expires, its description, and whether it is
 * the one chosen.
 */
public class RedPaper {
    @SerializedName("hongbaoId")
    public String hongbaoId;
    @SerializedName("hongbaoAmount")
    public String hongbaoAmount;
    @SerializedName("deadline")
    public String deadline;
    @SerializedName("msg")
    public String msg;
    @SerializedName("isMark")
    public boolean isMark;
}
