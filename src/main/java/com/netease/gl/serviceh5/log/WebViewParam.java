package com.netease.gl.serviceh5.log;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.log.page.param.Param;

/** The page log parameter of a web page. */
public class WebViewParam extends Param {
    @SerializedName("url")
    public String url;

    public WebViewParam(String key, String url) {
        super(key);
        this.url = url;
    }
}
