package com.netease.gl.serviceaccount.bean;

import com.google.gson.annotations.SerializedName;

/** The signed-in account as it is shared with the maker's other apps (written as JSON for them). */
public class ShareAuthBean {

    @SerializedName("ursDesensitizedAccount")
    public String ursDesensitizedAccount;

    @SerializedName("ursSourceProduct")
    public String ursSourceProduct;

    @SerializedName("ursMd5")
    public String ursMd5;

    @SerializedName("usrTokenMd5")
    public String usrTokenMd5;

    @SerializedName("sourceAppType")
    public String sourceAppType;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("avatarUri")
    public String avatarUri;

    @SerializedName("ursTicket")
    public String ursTicket;

    @SerializedName("expireTime")
    public long expireTime;
}
