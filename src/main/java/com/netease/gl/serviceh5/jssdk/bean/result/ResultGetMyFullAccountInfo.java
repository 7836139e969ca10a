package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

/** The signed-in user and the account it signed in with. */
public class ResultGetMyFullAccountInfo {

    public static final TypeToken<Result<ResultGetMyFullAccountInfo>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGetMyFullAccountInfo>>() {
    };

    @SerializedName("uid")
    public String uid;
    @SerializedName("nick")
    public String nick;
    @SerializedName("icon")
    public String icon;
    @SerializedName("account")
    public String account;
    @SerializedName("accountType")
    public String accountType;

    public ResultGetMyFullAccountInfo(String uid, String nick, String icon, String account, String accountType) {
        this.uid = uid;
        this.nick = nick;
        this.icon = icon;
        this.account = account;
        this.accountType = accountType;
    }
}
