package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

/** A key and value that a page asks the app to keep. */
public class RequestAddKeyChain {

    public static final TypeToken<Request<RequestAddKeyChain>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestAddKeyChain>>() {
    };

    @SerializedName("key")
    public String key;

    @SerializedName("value")
    public String value;
}
