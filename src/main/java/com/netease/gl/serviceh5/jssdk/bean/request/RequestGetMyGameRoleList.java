/*
 * Holds a page's request for the user's game role list: a game code and an only-current-account
 * flag, parsed by Gson through REQUEST_TYPE_TOKEN. shouldReqOnlyCurrentAccount() checks the patch
 * hook and then combines both fields.
 */
package com.netease.gl.serviceh5.jssdk.bean.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.jssdk.bean.Request;

public class RequestGetMyGameRoleList {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final TypeToken<Request<RequestGetMyGameRoleList>> REQUEST_TYPE_TOKEN
            = new TypeToken<Request<RequestGetMyGameRoleList>>() { };

    /**
     * The JSON key is gameCode, even though the field is named appKey.
     */
    @SerializedName("gameCode")
    public String appKey;

    @SerializedName("onlyCurrentAccount")
    public boolean onlyCurrentAccount;

    public boolean shouldReqOnlyCurrentAccount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111816, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Both conditions must hold: onlyCurrentAccount true with a gameCode that is "" or absent
        // gives false, and so does a present gameCode with the flag false.
        return onlyCurrentAccount && !TextUtils.isEmpty(appKey);
    }


}
