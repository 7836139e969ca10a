package com.netease.epay.sdk.base.core;

import com.google.gson.annotations.SerializedName;

/** Texts the server configures for the front end. */
public class FrontConfigMap {
    /** The tip that leads to resetting a forgotten password. */
    @SerializedName("FORGET_PWD_KEY")
    public String FORGET_PWD_KEY;
    /** The tip shown after too many wrong passwords. */
    @SerializedName("PWD_ERR_TOO_MUCH_KEY")
    public String PWD_ERR_TOO_MUCH_KEY;
}
