package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

/** The e-card account the user picked. */
public class ResultGetEcardAccount {

    public static final TypeToken<Result<ResultGetEcardAccount>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGetEcardAccount>>() {
    };

    @SerializedName("account")
    public String account;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("accountType")
    public String accountType;

    public ResultGetEcardAccount(String account, String nickname, String accountType) {
        this.account = account;
        this.nickname = nickname;
        this.accountType = accountType;
    }
}
