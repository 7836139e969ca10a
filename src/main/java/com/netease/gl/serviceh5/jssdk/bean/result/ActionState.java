/*
 * Gson-serializable holder pairing an action name with its deprecation note and app version, each
 * field copied straight from the constructor.
 */
package com.netease.gl.serviceh5.jssdk.bean.result;

import com.google.gson.annotations.SerializedName;

public class ActionState {

    @SerializedName("action")
    public String action;
    @SerializedName("deprecated")
    public String deprecated;
    @SerializedName("appVersion")
    public String appVersion;

    public ActionState(String action, String deprecated, String appVersion) {
        this.action = action;
        this.deprecated = deprecated;
        this.appVersion = appVersion;
    }
}
