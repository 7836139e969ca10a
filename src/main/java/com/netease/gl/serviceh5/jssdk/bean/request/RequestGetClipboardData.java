/*
 * Carries the type of clipboard content a page asks to read, parsed by Gson through
 * REQUEST_TYPE_TOKEN, and checks it against one accepted value.
 */
package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.xcrash.Util;

public class RequestGetClipboardData {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final TypeToken<Request<RequestGetClipboardData>> REQUEST_TYPE_TOKEN
        = new TypeToken<Request<RequestGetClipboardData>>() {
    };

    @SerializedName("type")
    public String type;

    public boolean isValid(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111814, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // type is the argument of equals, not its receiver, so a missing type gives false rather
        // than an exception, as long as Util.d returns a string.
        return Util.d("").equals(type);
    }

}
