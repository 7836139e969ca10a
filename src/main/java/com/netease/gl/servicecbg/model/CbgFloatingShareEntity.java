/*
 * Serializable share payload mapped from response JSON: shareId and userInfo bind to the keys
 * named in their annotations, and webUrl, having no annotation, binds under its own field name by
 * Gson's default.
 */
package com.netease.gl.servicecbg.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CbgFloatingShareEntity implements Serializable {

    @SerializedName("shareId")
    public String shareId;

    @SerializedName("userInfo")
    public CbgShareUserEntity userInfo;

    private String webUrl;

    /**
     * Leaves shareId and webUrl null until set.
     */
    public CbgFloatingShareEntity(CbgShareUserEntity userInfo) {
        this.userInfo = userInfo;
    }

    public CbgFloatingShareEntity(String shareId, CbgShareUserEntity userInfo) {
        this.shareId = shareId;
        this.userInfo = userInfo;
    }

    public String getShareId() {
        return shareId;
    }

    public CbgShareUserEntity getUserInfo() {
        return userInfo;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setUserInfo(CbgShareUserEntity userInfo) {
        this.userInfo = userInfo;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
