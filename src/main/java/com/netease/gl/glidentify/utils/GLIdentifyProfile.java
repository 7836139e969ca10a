/*
 * Holds process-wide static state for an identification flow: the app Context, one shared
 * IdentifyData instance, scene, version and token strings, and result and log callbacks. init
 * stores the Context and initialises ScreenUtil, so getContext returns null until it runs.
 * setIdentifyData feeds caller data into the shared instance and sets the HTTP debug flag from an
 * ext entry. Most getters read fields of that instance, so they reflect the latest setIdentifyData
 * call.
 */
package com.netease.gl.glidentify.utils;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.glidentify.bean.IdentifyData;
import com.netease.gl.glidentify.constant.BusinessType;
import com.netease.gl.glidentify.constant.Source;
import com.netease.gl.glidentify.http.HttpConstant;
import com.netease.gl.glidentify.http.result.JsonOrgUtils;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import org.json.JSONObject;

public class GLIdentifyProfile {

    public static Context mContext;
    /**
     * The reference is never replaced; setIdentifyData calls from on it, so getters called before
     * that call see this instance's defaults.
     */
    private static IdentifyData identifyData = new IdentifyData();
    private static String SCENE = StringDecrept.de("");
    private static String SDKVersion = StringDecrept.de("");
    private static String SDKToken = null;

    private static IdentifyCallBack callBack;
    private static IDSDKLogCallBack logCallBack;

    private static final String CLIENT_GODLIKE_ANDROID = "GODLIKE_ANDROID";

    public static String getSCENE() {
        // TextUtils.isEmpty covers both null and "", so setting SCENE to either makes the next
        // read fill it again.
        if (TextUtils.isEmpty(SCENE)) {
            SCENE = Util.d("");
        }

        return SCENE;
    }

    public static void setSCENE(String SCENE) {
        GLIdentifyProfile.SCENE = SCENE;
    }

    public static String getSDKVersion() {
        return SDKVersion;
    }

    public static void setSDKVersion(String SDKVersion) {
        GLIdentifyProfile.SDKVersion = SDKVersion;
    }

    public static String getSDKToken() {
        return SDKToken;
    }

    public static void setSDKToken(String SDKToken) {
        GLIdentifyProfile.SDKToken = SDKToken;
    }

    public static String getChannel() {
        return identifyData.channel;
    }

    public static String getToken() {
        return identifyData.token;
    }

    public static String getClientType() {
        return Util.d("");
    }

    public static String getAppKey() {
        return identifyData.appKey;
    }

    public static long getTimestamp() {
        return identifyData.timestamp;
    }

    public static Source getSource() {
        return identifyData.source;
    }

    public static BusinessType getBusinessType() {
        return identifyData.businessType;
    }

    /**
     * Falls back to the LOGIN value when no business type was set, so callers always get a value
     * from BusinessType.
     */
    public static String getBusinessTypeValue() {
        if (identifyData.businessType != null) {
            return identifyData.businessType.getValue();
        }
        return BusinessType.LOGIN.getValue();
    }

    public static String getExtString() {
        final JSONObject ret = JsonOrgUtils.map2Json(identifyData.ext);
        // Returns an empty string instead of null when map2Json yields null.
        return ret != null ? ret.toString() : "";
    }

    public static String getAccount() {
        return identifyData.account;
    }

    public static Context getContext() {
        return mContext;
    }

    public static int getShowGuideDialog() {
        return identifyData.showGuideDialog;
    }

    public static void init(Context context) {
        mContext = context;
        ScreenUtil.init(context);
    }

    public static void setIdentifyData(IdentifyData data) {
        identifyData.from(data);

        // Debug is reset first, so a true left by an earlier call does not survive data without
        // the ext key.
        HttpConstant.setDebug(false);

        if (data != null && data.ext != null && data.ext.get(Util.d("")) != null) {
            Object value = data.ext.get(Util.d(""));
            // Only an Integer enables debug: Integer 1 gives true, Integer 0 gives false, and a
            // String "1" or a Long 1 fails the instanceof check and leaves false.
            if (value instanceof Integer) {
                if ((Integer) value == 1) {
                    HttpConstant.setDebug(true);
                } else {
                    HttpConstant.setDebug(false);
                }
            }
        }

    }

    public static void setCallBack(IdentifyCallBack nCallBack) {
        callBack = nCallBack;
    }

    public static IdentifyCallBack getCallBack() {
        return callBack;
    }

    public static void setLogCallBack(IDSDKLogCallBack logCallBack) {
        GLIdentifyProfile.logCallBack = logCallBack;
    }

    public static IDSDKLogCallBack getLogCallBack() {
        return logCallBack;
    }

    /**
     * Empty base type, so setCallBack accepts either result variant; the Ext variant also passes a
     * string with the result.
     */
    public static interface IdentifyCallBack {
    }

    public static interface IdentifyResultExtCallBack extends IdentifyCallBack {
        void onResult(int module, boolean succcess, String ext);
    }

    public static interface IdentifyResultCallBack extends IdentifyCallBack {
        void onResult(int module, boolean succcess);
    }
}
