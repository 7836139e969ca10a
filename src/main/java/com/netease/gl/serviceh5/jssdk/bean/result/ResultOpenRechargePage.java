package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

/** The order a recharge page made: the account it charged, the bill and its price. */
public class ResultOpenRechargePage {

    public static final TypeToken<Result<ResultOpenRechargePage>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultOpenRechargePage>>() {
    };

    @SerializedName("account")
    public String account;
    @SerializedName("accountType")
    public String accountType;
    @SerializedName("billId")
    public String billId;
    @SerializedName("price")
    public String price;
    @SerializedName("priceFen")
    public long priceFen;
    /** The recharge's error detail when it did not go through. */
    @SerializedName("errorInfo")
    public String errorInfo;
}
