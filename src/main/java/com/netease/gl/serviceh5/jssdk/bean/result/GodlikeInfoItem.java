package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class GodlikeInfoItem {

    public static final TypeToken<Result<GodlikeInfoItem>> RESULT_TYPE_TOKEN = new TypeToken<Result<GodlikeInfoItem>>() {
    };

    @SerializedName("uid")
    public String uid;

    @SerializedName("token")
    public String token;

    @SerializedName("source")
    public String source;

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("udid")
    public String udid;

    @SerializedName("unisdkDeviceId")
    public String unisdkDeviceId;

    @SerializedName("channel")
    public String channel;

    @SerializedName("clientType")
    public String clientType;

    @SerializedName("version")
    public String version;

    @SerializedName("nonce")
    public String nonce;

    @SerializedName("checkSum")
    public String checkSum;

    @SerializedName("dunToken")
    public String dunToken;

    @SerializedName("activeSquareId")
    public String activeSquareId;
}
