/*
 * Holds a jssdk request to upload a local image: its local id, a usage code and a progress tips
 * flag, with getters and setters for each.
 */
package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestUploadImage {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TypeToken<Request<RequestUploadImage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestUploadImage>>() {
    };

    @SerializedName("localId")
    private String localId;

    //默认开启进度条提示
    @SerializedName("isShowProgressTips")
    private int isShowProgressTips = 1;


    /**
     * An int, so an absent key reads as 0.
     */
    @SerializedName("usageType")
    private int usageType;

    /**
     * Only exactly 1 enables the tips; 0, 2 or any other value disables them.
     */
    public boolean isShowProgressTips() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111899, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getIsShowProgressTips() == 1;
    }

    public String getLocalId() {
        return this.localId;
    }

    public int getUsageType() {
        return this.usageType;
    }

    public int getIsShowProgressTips() {
        return this.isShowProgressTips;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setIsShowProgressTips(int isShowProgressTips) {
        this.isShowProgressTips = isShowProgressTips;
    }

    public void setUsageType(int usageType) {
        this.usageType = usageType;
    }
}
