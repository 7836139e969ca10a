package com.netease.epay.sdk.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An agreement the user signs with a service: its title and the page that shows it.
 */
public class AgreementInfo implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
}
