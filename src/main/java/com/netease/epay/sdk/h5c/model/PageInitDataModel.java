package com.netease.epay.sdk.h5c.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The init data an H5 page leaves with the container; the dialog to show before leaving on back.
 */
public class PageInitDataModel implements Serializable {
    @SerializedName("backInterceptorModalData")
    public DialogDataModel backInterceptorModalData;
}
