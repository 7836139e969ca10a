package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

/** The page asks to show a popup with a title, text, picture and one button. */
public class RequestShowPopup {
    public static final TypeToken<Request<RequestShowPopup>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestShowPopup>>() {
    };

    @SerializedName("title")
    public String title;

    @SerializedName("subTitle")
    public String subTitle;

    @SerializedName("buttonText")
    public String buttonText;

    @SerializedName("tip")
    public String tip;

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("imgHeight")
    public int imgHeight;
}
