package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

/** An installed game's channel and version. */
public class ResultGetGameChannel {

    public static final TypeToken<Result<ResultGetGameChannel>> RESULT_TYPE_TOKEN = new TypeToken<Result<ResultGetGameChannel>>() {
    };

    @SerializedName("channel")
    public String channel;
    @SerializedName("versionName")
    public String versionName;
    @SerializedName("versionCode")
    public int versionCode;
}
