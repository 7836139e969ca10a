package com.netease.epay.sdk.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The account's real-name state: whether it is identified, and the true name.
 */
public class IdentityInfo implements Serializable {
    @SerializedName("identified")
    public boolean identified;
    @SerializedName("trueName")
    public String trueName;
}
