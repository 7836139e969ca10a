/*
 * Carries a page's screenshot request, a type string and a progress-tips flag, parsed by Gson
 * through REQUEST_TYPE_TOKEN. isShowProgressTips() checks the patch hook and then turns the int
 * flag into a boolean.
 */
package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestCaptureScreenshot {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final TypeToken<Request<RequestCaptureScreenshot>> REQUEST_TYPE_TOKEN
        = new TypeToken<Request<RequestCaptureScreenshot>>() {
    };

    @SerializedName("type")
    private String type;
    /**
     * Starts at 1, so tips show when the key is absent; Gson keeps this initializer because it
     * builds the object through the no-arg constructor.
     */
    @SerializedName("isShowProgressTips")
    private int isShowProgressTips = 1;

    public int getIsShowProgressTips() {
        return isShowProgressTips;
    }

    public void setIsShowProgressTips(int isShowProgressTips) {
        this.isShowProgressTips = isShowProgressTips;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isShowProgressTips() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111807, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Only exactly 1 counts as true, so 0, 2 and -1 all give false.
        return getIsShowProgressTips()==1?true:false;
    }
}
