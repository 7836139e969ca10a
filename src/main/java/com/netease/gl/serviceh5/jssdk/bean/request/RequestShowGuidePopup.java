package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

/** The page asks to show the guide popup of a type (none shows without one) with its text. */
public class RequestShowGuidePopup {
    public static final TypeToken<Request<RequestShowGuidePopup>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestShowGuidePopup>>() {
    };

    @SerializedName("type")
    public String type;

    @SerializedName("subTitle")
    public String subTitle;
}
