package com.netease.epay.sdk.passwdfreepay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The password-free pay service a platform offers: who offers it, what it covers, and the order in
 * which its ways to pay are tried.
 */
public class PasswdFreePayInfo implements Serializable {
    @SerializedName("platformAccountId")
    public String platformAccountId;
    @SerializedName("platformIcon")
    public String platformIcon;
    @SerializedName("serviceContent")
    public String serviceContent;//服务内容
    @SerializedName("defaultPaySequenceList")
    public List<DefaultPaySequence> defaultPaySequenceList;
}
