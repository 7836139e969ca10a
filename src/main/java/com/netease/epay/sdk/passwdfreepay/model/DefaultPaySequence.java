package com.netease.epay.sdk.passwdfreepay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One way to pay in the order password-free pay tries them.
 */
public class DefaultPaySequence implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
