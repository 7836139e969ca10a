package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

/** The name and ID number that a page asks the wallet to certify. */
public class RequestCertifyAlipay {

    public static final TypeToken<Request<RequestCertifyAlipay>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestCertifyAlipay>>() {
    };

    @SerializedName("certName")
    public String certName;

    @SerializedName("certNo")
    public String certNo;
}
