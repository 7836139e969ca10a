/*
 * Sends two identity-verification requests and hands their parsed outcomes back through callbacks.
 * match posts the scene, ID number, name and whichever of the image and video tokens are non-empty
 * to the validate URL, then builds a ServerVerifyResult from the reply. check posts the scene,
 * name, ID number, video token and any non-empty frame and compare images to the check URL, and
 * reduces the reply to one Boolean. check also logs its outcome after notifying the caller. The
 * class keeps no state between calls, so either method can be called at any time and in any order.
 */
package com.netease.gl.glidentify.activity.viewmodel;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glidentify.bean.ServerVerifyResult;
import com.netease.gl.glidentify.callback.ResultCallback;
import com.netease.gl.glidentify.http.HttpConstant;
import com.netease.gl.glidentify.http.HttpUtils;
import com.netease.gl.glidentify.http.result.GLResult;
import com.netease.gl.glidentify.http.result.JsonOrgUtils;
import com.netease.gl.glidentify.utils.GLIdentifyProfile;
import com.netease.gl.glidentify.utils.IDSDKLogUtils;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoopUploadViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LoopUploadViewModel() {}

    public void match(String imageToken,
                      String videoToken,
                      String name,
                      String idNum,
                      ResultCallback<GLResult<ServerVerifyResult>> callback) {
        // When PatchProxy reports the call as supported, the method returns at once without
        // building parameters or sending anything.
        if (PatchProxy.proxy(new Object[]{imageToken, videoToken, name, idNum, callback}, this, changeQuickRedirect, false, 75698, new Class[]{String.class, String.class, String.class, String.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(Util.d(""), GLIdentifyProfile.getSCENE());
        params.put(Util.d(""), idNum);
        params.put(Util.d(""), name);
        // TextUtils.isEmpty is true for both null and "", so a blank token is left out of the map
        // rather than sent empty; a request may carry neither token, one, or both.
        if (!TextUtils.isEmpty(imageToken)) {
            params.put(Util.d(""), imageToken);
        }
        if (!TextUtils.isEmpty(videoToken)) {
            params.put(Util.d(""), videoToken);
        }
        // This entry is added on every call and does not depend on any argument.
        params.put(Util.d(""), Util.d(""));
        // match returns nothing; the parsed reply reaches the caller only through this callback.
        HttpUtils.postHttpsStrict(HttpConstant.getUrlValidate(), params, new HttpUtils.HttpCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 75702, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // transform hands the raw reply to the Processor, and handle delegates to parse,
                // which builds a ServerVerifyResult from the text.
                GLResult<ServerVerifyResult> verifyResult = HttpUtils.transform(result, new HttpUtils.Processor() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Object handle(String source) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 75704, new Class[]{String.class}, Object.class);
                        if (proxyResult.isSupported) {
                            return proxyResult.result;
                        }
                        return parse(source);
                    }

                    public ServerVerifyResult parse(String source) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 75703, new Class[]{String.class}, ServerVerifyResult.class);
                        if (proxyResult.isSupported) {
                            return (ServerVerifyResult) proxyResult.result;
                        }
                        return ServerVerifyResult.build(source);
                    }
                });
                // Unlike check, match logs nothing, and with a null callback the parsed result is
                // discarded.
                if (callback != null) {
                    callback.onResult(verifyResult);
                }
            }
        });
    }

    public void check(String name,
                      String idNum,
                      String videoToken,
                      String frameImage,
                      String compareImage,
                      ResultCallback<GLResult<Boolean>> callback) {
        // As in match, a supported PatchProxy call ends the method before any request is made.
        if (PatchProxy.proxy(new Object[]{name, idNum, videoToken, frameImage, compareImage, callback}, this, changeQuickRedirect, false, 75697, new Class[]{String.class, String.class, String.class, String.class, String.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(Util.d(""), GLIdentifyProfile.getSCENE());
        params.put(Util.d(""), name);
        params.put(Util.d(""), idNum);
        // Unlike in match, the video token is always put, even when null or empty; only the two
        // image strings are optional here.
        params.put(Util.d(""), videoToken);
        if (!TextUtils.isEmpty(frameImage)) {
            params.put(Util.d(""), frameImage);
        }
        if (!TextUtils.isEmpty(compareImage)) {
            params.put(Util.d(""), compareImage);
        }
        // The reply is handled only in this callback: it is parsed, passed to the caller and then
        // logged.
        HttpUtils.postHttpsStrict(HttpConstant.getUrlCheck(), params, new HttpUtils.HttpCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 75699, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                GLResult<Boolean> checkResult = HttpUtils.transform(result, new HttpUtils.Processor() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Object handle(String source) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 75701, new Class[]{String.class}, Object.class);
                        if (proxyResult.isSupported) {
                            return proxyResult.result;
                        }
                        return parse(source);
                    }

                    public Boolean parse(String source) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 75700, new Class[]{String.class}, Boolean.class);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        }
                        // parse returns false when the reply is empty, when createJsonObject
                        // yields null, or when the expected key is absent. Otherwise it returns
                        // that key's boolean, so a reply whose key holds true gives Boolean.TRUE.
                        if (!TextUtils.isEmpty(source)) {
                            JSONObject obj = JsonOrgUtils.createJsonObject(source);
                            if (obj != null && obj.has(Util.d("")))
                                return JsonOrgUtils.getBoolean(obj, Util.d(""));
                        }
                        return false;
                    }
                });
                // The caller is notified before logging, so the log still runs when the callback
                // is null. If the callback throws, the log line is never reached.
                if (callback != null) {
                    callback.onResult(checkResult);
                }
                // A missing result object gives code 0 and an empty message for the log.
                int code = checkResult.getResult() != null ? checkResult
                        .getResult().getCode() : 0;
                String msg = checkResult.getResult() != null ? checkResult
                        .getResult().getMessage() : "";
                String type;
                // The null check comes first because unboxing a null Boolean would throw. Only a
                // non-null true selects the first type; false and null both select the second.
                if (checkResult.getSpecific() != null
                        && checkResult.getSpecific()) {
                    type = Util.d("");
                } else {
                    type = Util.d("");
                }
                IDSDKLogUtils.logIdentifyBioDetect(type,
                        String.valueOf(code), msg);
            }
        });
    }

}
