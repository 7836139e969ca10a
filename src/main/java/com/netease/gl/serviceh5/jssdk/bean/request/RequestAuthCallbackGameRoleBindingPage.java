package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

/** The result that a game role binding page hands back. */
public class RequestAuthCallbackGameRoleBindingPage {

    public static final TypeToken<Request<RequestAuthCallbackGameRoleBindingPage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestAuthCallbackGameRoleBindingPage>>() {
    };

    @SerializedName("ext")
    public Ext ext;

    public static class Ext {
        @SerializedName("code")
        public int code;
        @SerializedName("appKey")
        public String appKey;
        @SerializedName("bnAccessToken")
        public String bnAccessToken;
        @SerializedName("msg")
        public String msg;
    }
}
