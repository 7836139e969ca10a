package com.netease.epay.sdk.h5c.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * Hubble tracking data an H5 page hands over: where the event happened and its extras.
 */
public class HubbleDataModel implements Serializable {
    @SerializedName("category")
    public String category;
    @SerializedName("page")
    public String page;
    @SerializedName("module")
    public String module;
    @SerializedName("position")
    public String position;
    @SerializedName("eventId")
    public String eventId;
    @SerializedName("extras")
    public Map<String, Object> extras;
}
