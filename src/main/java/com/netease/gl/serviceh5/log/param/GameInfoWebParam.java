package com.netease.gl.serviceh5.log.param;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.log.page.param.Param;

/** The page log parameter of a web page about one game. */
public class GameInfoWebParam extends Param {
    @SerializedName("url")
    public String url;
    @SerializedName("appKey")
    public String appKey;
    @SerializedName("gameName")
    public String gameName;

    public GameInfoWebParam(String key, String url, String appKey, String gameName) {
        super(key);
        this.url = url;
        this.appKey = appKey;
        this.gameName = gameName;
    }
}
