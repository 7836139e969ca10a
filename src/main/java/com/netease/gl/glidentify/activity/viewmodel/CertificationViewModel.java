/*
 * Wraps the identity-verification HTTP calls. Each public method builds a parameter map and posts
 * it through HttpUtils.postHttpsStrict. HttpUtils.transform then turns the raw response string
 * into a GLResult, and the optional callback receives it. Where a typed payload is wanted, a
 * Processor builds the bean (IDVerifyResult, CertificationInfo, RealNameInfo, ChannelInfo or
 * ConfigData) from the response string. The methods share no instance state. Apart from the
 * request itself, the only side effect is in awarded, which copies a returned token into the
 * shared GLIdentifyProfile.
 */
package com.netease.gl.glidentify.activity.viewmodel;

import android.os.Build;
import android.text.TextUtils;

import com.netease.gl.glidentify.bean.CertificationInfo;
import com.netease.gl.glidentify.bean.ChannelInfo;
import com.netease.gl.glidentify.bean.ConfigData;
import com.netease.gl.glidentify.bean.IDVerifyResult;
import com.netease.gl.glidentify.bean.RealNameInfo;
import com.netease.gl.glidentify.callback.ResultCallback;
import com.netease.gl.glidentify.constant.BusinessType;
import com.netease.gl.glidentify.constant.Source;
import com.netease.gl.glidentify.http.HttpConstant;
import com.netease.gl.glidentify.http.HttpUtils;
import com.netease.gl.glidentify.http.result.GLResult;
import com.netease.gl.glbase.util.DeviceUtils;
import com.netease.gl.glidentify.utils.GLIdentifyProfile;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static constants and no fields, so every instance behaves the same and methods can be
 * called on any of them in any order.
 */
public class CertificationViewModel {

    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_CONFIG_NAME = "configName";
    private static final String KEY_BUSINESS = "business";
    private static final String KEY_CLIENT_TYPE = "clientType";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_OPERATE = "operate";
    private static final String KEY_NAME = "name";
    private static final String KEY_ID_NUM = "idNum";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_DEVICE = "device";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_GAME_CODE = "gameCode";
    private static final String KEY_TIME_STAMP = "timestamp";
    private static final String KEY_EXT = "";
    private static final String KEY_OS_VERSION = "osVersion";
    private static final String KEY_SDK_VERSION = "sdkVersion";
    private static final String KEY_MACHINE = "machine";
    private static final String KEY_GUARDIAN_NAME = "guardianName";
    public static final String CONFIG_TYPE_ENTRANCE_WINDOW_POPUP = "ENTRANCE_WINDOW_POPUP";
    public static final String CONFIG_NAME_LOGIN_LIMIT = "LOGIN_LIMIT";
    public static final String CONFIG_NAME_EAC_PROTECTION_LIMIT = "AC_PROTECTION_LIMIT";
    public static final String CONFIG_NAME_MINOR_LIMIT = "MINOR_LIMIT";
    /**
     * Client-side codes are offsets from a negative base: -1000 + 1 = -999 for a real-name
     * mismatch and -1000 + 2 = -998 for a face-detect timeout. This keeps them apart from the
     * positive codes declared below.
     */
    public static final int CODE_CLIENT_BASE = -1000;
    public static final int CODE_CLIENT_DEFAULT_REAL_NAME_NOT_MATCH = CODE_CLIENT_BASE+1;
    public static final int CODE_CLIENT_DEFAULT_FACE_DETECT_TIMEOUT = CODE_CLIENT_BASE+2;

    private static final String OPERATE_MINOR_VERIFY = "MINOR_VERIFY";
    private static final String KEY_CODE = "code";
    public static final int SMS_SEND_SMS_FAILURE = 901;
    public static final int SMS_SEND_OVER_LIMITS = 902;
    public static final int SMS_VERIFY_FAILURE = 903;
    public static final int SMS_PHONE_VERIFY_OVER_LIMITS = 904;
    public static final int SMS_PHONE_TOKEN_INVALID = 905;
    public static final int CODE_QPS_LIMIT = 906;
    public static final int CODE_NOT_IDENTIFY = 908;
    public static final int CODE_FACE_MATCHED_FAILED = 910;
    public static final int CODE_NOT_MINOR_BLACK_LIST = 900;
    public static final int CODE_MINOR_LIST = 920;
    public static final int CODE_INCONSISTENT = 921;
    /** 可疑的游戏 */
    public static final int CODE_SUSPICION = 922;
    /** 线下交易/游戏-官方工作室/代练 */
    public static final int CODE_OFFLINE_TRADE_OR_GAME_WORK_ROOM = 923;

    public static final int CODE_FORBIDDEN_OPERATION = 804;



    /**
     * Sends the business value, client type, phone, optional token and the entered code. The
     * Processor passed to transform is null, so no typed bean is built from the response here.
     */
    public void verifySMS(BusinessType business, String phone, String token, String code, final ResultCallback<GLResult> callback) {
        Map<String, Object> request = new HashMap<>();
        // A null business is sent as an empty value rather than skipped, so the key is always
        // present.
        request.put(Util.d(""), business != null ? business.getValue() : "");
        request.put(Util.d(""), GLIdentifyProfile.getClientType());
        request.put(Util.d(""), phone);
        // TextUtils.isEmpty is true for both null and an empty string, so in either case the token
        // key is left out of the map entirely instead of being sent blank.
        if (!TextUtils.isEmpty(token)) {
            request.put(Util.d(""), token);
        }
        request.put(Util.d(""), code);
        HttpUtils.postHttpsStrict(HttpConstant.getUrlVerifySms(), request, new HttpUtils.HttpCallback() {
            @Override
            public void onResult(String result) {
                GLResult glResult = HttpUtils.transform(result, null);

                // The callback is optional; when it is null, the response is still parsed and then
                // dropped.
                if (callback != null) {
                    callback.onResult(glResult);
                }
            }
        });
    }

    /**
     * Same request shape as verifySMS, with the operate value taking the place of the verification
     * code; the token entry again appears only when it is non-empty.
     */
    public void sendSMS(BusinessType business, String phone, String token, String operate, final ResultCallback<GLResult> callback) {
        Map<String, Object> request = new HashMap<>();
        request.put(Util.d(""), business != null ? business.getValue() : "");
        request.put(Util.d(""), GLIdentifyProfile.getClientType());
        request.put(Util.d(""), phone);
        if (!TextUtils.isEmpty(token)) {
            request.put(Util.d(""), token);
        }
        request.put(Util.d(""), operate);
        HttpUtils.postHttpsStrict(HttpConstant.getUrlSendSms(), request, new HttpUtils.HttpCallback() {
            @Override
            public void onResult(String result) {
                GLResult glResult = HttpUtils.transform(result, null);

                if (callback != null) {
                    callback.onResult(glResult);
                }
            }
        });
    }

    /**
     * Sends just the name and ID number. Neither is checked for null or emptiness here, so
     * whatever the caller passes is posted as is.
     */
    public void verifyID(String name, String id, final ResultCallback<GLResult<IDVerifyResult>> callback) {
        Map<String, Object> request = new HashMap<>();
        request.put(Util.d(""), name);
        request.put(Util.d(""), id);

        HttpUtils.postHttpsStrict(HttpConstant.getUrlVerifyID(), request, new HttpUtils.HttpCallback() {
            @Override
            public void onResult(String result) {
                GLResult<IDVerifyResult> glResult = HttpUtils.transform(result, new HttpUtils.Processor() {
                    @Override
                    public Object handle(String result) {
                        // Runs inside transform on the response string and produces the
                        // IDVerifyResult carried by the GLResult.
                        return IDVerifyResult.build(result);
                    }
                });

                if (callback != null) {
                    callback.onResult(glResult);
                }
            }
        });
    }

    /**
     * Builds the largest request. It combines caller input (name, ID, activity, business, source,
     * game code, timestamp, token) with values read from the device and profile: client type,
     * Android ID, SDK version, OS version name and device model.
     */
    public void awarded(String name,
                        String id,
                        String activityId,
                        BusinessType businessType,
                        Source source,
                        String gameCode,
                        long timestamp,
                        String token,
                        final ResultCallback<GLResult<CertificationInfo>> callback) {
        Map<String, Object> request = new HashMap<>();
        request.put(Util.d(""), name);
        // A null businessType becomes an empty value, so the key is always sent.
        request.put(Util.d(""), businessType == null ? "" : businessType.getValue());
        request.put(Util.d(""), GLIdentifyProfile.getClientType());
        request.put(Util.d(""), HttpUtils.getAndroidID());
        request.put(Util.d(""), id);
        // This value also comes from Util.d rather than from a parameter, so it is the same on
        // every call.
        request.put(Util.d(""), Util.d(""));
        request.put(Util.d(""), GLIdentifyProfile.getSDKVersion());
        // The caller's timestamp is stored as a boxed long, not a string, so its serialised form
        // depends on how HttpUtils encodes numbers.
        request.put(Util.d(""), timestamp);

        // A null source falls back to an empty value in the same way as the business type.
        String sourceVal = "";
        if (source != null) {
            sourceVal = source.getValue();
        }
        request.put(Util.d(""), sourceVal);

        // The game code is only added when non-empty, unlike activityId and token below, which are
        // put even when null.
        if (!TextUtils.isEmpty(gameCode)) {
            request.put(Util.d(""), gameCode);
        }
        request.put(Util.d(""), activityId);
        request.put(Util.d(""), token);

        request.put(Util.d(""), DeviceUtils.getSDKVersionName());
        // Build.MODEL is the device model reported by Android.
        request.put(Util.d(""), Build.MODEL);

        String url = HttpConstant.getUrlAwardedToken();
        HttpUtils.postHttpsStrict(url, request, new HttpUtils.HttpCallback() {
            @Override
            public void onResult(String result) {
                GLResult<CertificationInfo> glResult = HttpUtils.transform(result, new HttpUtils.Processor() {

                    @Override
                    public Object handle(String result) {
                        return CertificationInfo.build(result);
                    }
                });

                // The token is saved only when the call succeeded, a CertificationInfo was built
                // and its token is non-empty. A failed or token-less response therefore leaves any
                // previously stored SDK token unchanged. The save happens before the callback, so
                // the callback already sees the new token in GLIdentifyProfile.
                if (glResult.isSuccess() && glResult.getSpecific() != null && !TextUtils.isEmpty(glResult.getSpecific().token)) {
                    GLIdentifyProfile.setSDKToken(glResult.getSpecific().token);
                }
                if (callback != null) {
                    callback.onResult(glResult);
                }
            }
        });
    }

    /**
     * Posts an empty map, so the request carries no caller-supplied fields. The response is built
     * into RealNameInfo.
     */
    public void queryRealName(final ResultCallback<GLResult<RealNameInfo>> callback) {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.postHttpsStrict(HttpConstant.getUrlRealNameInfo(), params, new HttpUtils.HttpCallback() {
            @Override
            public void onResult(String result) {
                GLResult<RealNameInfo> glResult = HttpUtils.transform(result, new HttpUtils.Processor() {
                    @Override
                    public Object handle(String result) {
                        return RealNameInfo.build(result);
                    }
                });

                // With a null callback, the parsed RealNameInfo result is discarded.
                if (callback != null) {
                    callback.onResult(glResult);
                }
            }
        });
    }

    /**
     * An empty or null channel means the map stays empty and the request goes out with no
     * parameters.
     */
    public void queryChannelStrategy(String channel, final ResultCallback<GLResult<ChannelInfo>> callback) {
        Map<String, Object> request = new HashMap<>();
        if (!TextUtils.isEmpty(channel)) {
            request.put(Util.d(""), channel);
        }
        String url = HttpConstant.getUrlChannelStrategy();
        HttpUtils.postHttpsStrict(url, request, new HttpUtils.HttpCallback() {
            @Override
            public void onResult(String result) {
                GLResult<ChannelInfo> glResult = HttpUtils.transform(result, new HttpUtils.Processor() {

                    @Override
                    public Object handle(String result) {
                        // ChannelInfo.build receives the raw response string passed in by
                        // transform.
                        return ChannelInfo.build(result);
                    }
                });
                if (callback != null) {
                    callback.onResult(glResult);
                }
            }
        });
    }

    /**
     * The first entry is a fixed key/value pair from Util.d, sent on every call. The second
     * carries configName exactly as given; HashMap accepts null, so a null name is still put.
     */
    public void queryConfig(String configName, final ResultCallback<GLResult<ConfigData>> callback) {
        Map<String, Object> request = new HashMap<>();
        request.put(Util.d(""), Util.d(""));
        request.put(Util.d(""), configName);
        String url = HttpConstant.getUrlConfigList();
        HttpUtils.postHttpsStrict(url, request, new HttpUtils.HttpCallback() {
            @Override
            public void onResult(String result) {
                GLResult<ConfigData> glResult = HttpUtils.transform(result, new HttpUtils.Processor() {

                    @Override
                    public Object handle(String result) {
                        // ConfigData.build turns the response string into the payload of the
                        // returned GLResult.
                        return ConfigData.build(result);
                    }
                });
                // The result is delivered only when a callback was supplied, matching the other
                // request methods.
                if (callback != null) {
                    callback.onResult(glResult);
                }
            }
        });
    }
}
