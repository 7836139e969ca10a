/*
 * Fetches face-detection setup from the server and keeps it for later use. init posts an empty
 * body to the init URL, and its HttpCallback converts the reply into a GLResult through
 * HttpUtils.transform. On success the callback copies the token, action parameters, mask flag and
 * RGB item list into fields, which the getters then expose. Until a successful reply arrives those
 * getters return null, and each later successful reply overwrites the stored values. Both outcomes
 * are logged, and the caller's callback receives the full result either way.
 */
package com.netease.gl.glidentify.activity.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glidentify.bean.FaceDetectActionParam;
import com.netease.gl.glidentify.bean.FaceDetectInitResult;
import com.netease.gl.glidentify.bean.RgbItem;
import com.netease.gl.glidentify.callback.ResultCallback;
import com.netease.gl.glidentify.http.HttpConstant;
import com.netease.gl.glidentify.http.HttpUtils;
import com.netease.gl.glidentify.http.result.GLResult;
import com.netease.gl.glidentify.utils.IDSDKLogUtils;
import com.netease.xcrash.Util;

import java.util.List;

public class FaceDetectViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These four fields are written only by a successful init reply, so they stay at their
     * defaults until then.
     */
    private String token;
    private FaceDetectActionParam faceParam;
    private boolean hasMask;
    private List<RgbItem> rgbItemList;

    public static final int STATUS_DETECT_FACE = 1;
    public static final int STATUS_WAITING_LIGHTING = 2;
    public static final int STATUS_LIGHT_RECORD = 3;
    public static final int STATUS_DONE = 4;
    public static final int STATUS_RESTART = 5;

    public FaceDetectViewModel() {}

    public FaceDetectActionParam getFaceParam() {
        return faceParam;
    }

    public List<RgbItem> getRgbItemList() {
        return rgbItemList;
    }

    public boolean uploadVideo() {
        return true;
    }

    public String getToken() {
        return token;
    }

    private int code;

    public void init(ResultCallback<GLResult<FaceDetectInitResult>> callback) {
        // When PatchProxy reports the call as supported, the method returns at once and no request
        // is sent.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 75693, new Class[]{ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The outcome is delivered only through this HttpCallback, so the fields change inside
        // onResult and never in init itself.
        HttpUtils.postHttpsStrict(HttpConstant.getUrlInit(), "", new HttpUtils.HttpCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 75694, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                GLResult<FaceDetectInitResult> initResult =
                        HttpUtils.transform(result, new HttpUtils.Processor() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public Object handle(String source) {
                                // handle is what HttpUtils.transform invokes; it passes the raw
                                // reply to parse, which builds a FaceDetectInitResult from it.
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 75696, new Class[]{String.class}, Object.class);
                                if (proxyResult.isSupported) {
                                    return proxyResult.result;
                                }
                                return parse(source);
                            }

                            public FaceDetectInitResult parse(String source) {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 75695, new Class[]{String.class}, FaceDetectInitResult.class);
                                if (proxyResult.isSupported) {
                                    return (FaceDetectInitResult) proxyResult.result;
                                }
                                return FaceDetectInitResult.build(source);
                            }
                        });

                boolean success = initResult.isSuccess();
                String logArg = Util.d("");
                // Fields are copied only when the reply reports success and also carries a parsed
                // payload; a success flag with a null payload takes the failure branch and is
                // logged with its code.
                if (success && initResult.getSpecific() != null) {
                    FaceDetectInitResult specific = initResult.getSpecific();
                    IDSDKLogUtils.logIdentifyAuthInit(Util.d(""), logArg, logArg);
                    token = specific.token;
                    faceParam = specific.actionInfo;
                    hasMask = specific.hasMask;
                    rgbItemList = specific.rgbItemList;
                } else {
                    // If the result object is missing, the log gets code 0 and an empty message
                    // instead of throwing.
                    int code = initResult.getResult() != null ? initResult
                            .getResult().getCode() : 0;
                    String msg = initResult.getResult() != null ? initResult
                            .getResult().getMessage() : "";
                    IDSDKLogUtils.logIdentifyAuthInit(logArg, String.valueOf(code), msg);
                }
                // The callback runs after the fields are updated, so a caller that reads
                // getToken() inside it sees the new token on success; a null callback just drops
                // the result.
                if (callback != null) {
                    callback.onResult(initResult);
                }
            }
        });
    }

}
