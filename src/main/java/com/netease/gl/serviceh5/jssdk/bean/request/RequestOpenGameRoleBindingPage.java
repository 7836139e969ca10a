package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestOpenGameRoleBindingPage {

    public static final TypeToken<Request<RequestOpenGameRoleBindingPage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenGameRoleBindingPage>>() {
    };

    @SerializedName("onlyCurrentAccount")
    public boolean onlyCurrentAccount;

    @SerializedName("gameCode")
    public String gameCode;

    @SerializedName("channel")
    public String channel;

    @SerializedName("serverType")
    public String serverType;

    @SerializedName("disableRefresh")
    public boolean disableRefresh;
}
