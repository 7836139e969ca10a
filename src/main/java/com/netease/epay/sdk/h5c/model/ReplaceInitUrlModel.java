package com.netease.epay.sdk.h5c.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of redirect_cashier.htm: the url that replaces the page's initial url.
 */
public class ReplaceInitUrlModel {
    @SerializedName("redirectUrl")
    public String redirectUrl;
}
