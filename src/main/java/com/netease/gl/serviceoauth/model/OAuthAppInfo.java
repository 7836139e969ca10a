package com.netease.gl.serviceoauth.model;

import com.google.gson.annotations.SerializedName;

/**
 * 申请授权的第三方应用：图标、名称、要获取的权限说明，以及是否静默授权
 */
public class OAuthAppInfo {
    @SerializedName("icon")
    private String icon;
    @SerializedName("appName")
    private String appName;
    @SerializedName("authorityInfo")
    private String authorityInfo;
    @SerializedName("silentLogin")
    private boolean silentLogin;

    public String getIcon() {
        return icon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAuthorityInfo() {
        return authorityInfo;
    }

    public boolean isSilentLogin() {
        return silentLogin;
    }
}
