package com.netease.epay.sdk.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * One H5C route the server sends: the H5 page that serves a business scene, and whether the
 * account is in its rollout (hitResult above zero).
 */
public class H5cRoute {
    @SerializedName("scene")
    public String scene;
    @SerializedName("h5Url")
    public String h5Url;
    @SerializedName("hitResult")
    public int hitResult;
}
