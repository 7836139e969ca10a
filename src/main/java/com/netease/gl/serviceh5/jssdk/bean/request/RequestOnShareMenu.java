package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestOnShareMenu {

    public static final TypeToken<Request<RequestOnShareMenu>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOnShareMenu>>() {
    };

    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String desc;

    @SerializedName("link")
    public String link;

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("actId")
    public String actId;

    @SerializedName("refer")
    public String refer;

    @SerializedName("showScreenshotButton")
    public boolean showScreenshotButton;

    @SerializedName("squareId")
    public String squareId;

    @SerializedName("sharePanelConfigs")
    public RequestSharePanelConfig sharePanelConfigs;
}
