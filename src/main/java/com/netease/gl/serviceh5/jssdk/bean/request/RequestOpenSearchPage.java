/*
 * Gson maps a search request onto these four public fields, with no patch hook and no derived
 * values.
 */
package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestOpenSearchPage {

    public static final TypeToken<Request<RequestOpenSearchPage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenSearchPage>>(){};

    @SerializedName("type")
    public String type;

    @SerializedName("aiSearchId")
    public String aiSearchId;

    @SerializedName("keyword")
    public String keyword;

    /**
     * Boxed, so a request without this key leaves it null instead of false.
     */
    @SerializedName("staticSprite")
    public Boolean staticSprite;

}
