/*
 * Holds the SDK's API base URL and debug switches, builds request URLs from that base, and reports
 * crashes. setEpaySdkUrl swaps the base and moves the H5 login URL onto the same prefix, while
 * reSetUrl restores the default; isTestUrl and mergeUrl both read whichever base is current.
 * disposeCrash reports stack traces that mention the SDK's package on a background thread, and the
 * caller waits up to five seconds for it.
 */
package com.netease.epay.sdk.base.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.netease.epay.sdk.base.util.BackgroundDispatcher;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SentryUploadUtil;
import com.netease.epay.sdk.host.HostChecker;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SdkConfig {
    private static final String SDK_URL = "https://epay.example/sdk_api/v1/";//基础sdkapi链接
    private static final String URL_SDKAPI = "sdk_api/";
    private static final String URL_H5_DIR = "wap/h5/";

    private static String url = SDK_URL;
    public static boolean isDebug = false;
    public static boolean isLogEnable = false; //日志开关
    public static final int[] BTN_COLOR = new int[]{0xffe43d2b, 0xfff8513f, 0x88f8513f};

    //崩溃检查开关
    public static boolean enableCrashCheck = true;

    //关闭崩溃检查
    public static void disableCrashCheck() {
        enableCrashCheck = false;
    }

    public static void disposeCrash(String type, String stack) {
        // Only stacks that contain the SDK package are reported, so crashes that do not pass
        // through SDK code are ignored.
        if (!TextUtils.isEmpty(stack) && stack.contains("com.netease.epay")) {
            LogUtil.e(type + " error: " + stack);
            FutureTask<Void> uploadTask = new FutureTask<>(() -> {
                JSONObject data = new JSONObject();
                LogicUtil.jsonPut(data, "testEnv", isTestUrl());
                LogicUtil.jsonPut(data, "targetVerEnv", String.valueOf(HostChecker.targetSdkVersion));
                LogicUtil.jsonPut(data, "snapshot", Boolean.FALSE);
                LogicUtil.jsonPut(data,"errorCode", "FC0019");
                LogicUtil.jsonPut(data,"action","appError");
                LogicUtil.jsonPut(data,"errorType",type);
                SentryUploadUtil.syncSend2Sentry(stack, data);
                return null;
            });
            BackgroundDispatcher.getInstance().execute(uploadTask);
            try {
                // Blocks the calling thread for at most 5 seconds while the upload runs. Timeouts
                // and failures are swallowed, and an interrupt is set again so that callers can
                // still see it.
                uploadTask.get(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (Exception ignore) {
            }
        }
    }

    public static void disposeCrash(Throwable e) {
        try {
            disposeCrash("java", getStackTrace(e));
        } catch (Exception exception) {
            LogUtil.e(exception.getMessage());
        }
    }

    private static String getStackTrace(Throwable t) {
        StringWriter w = new StringWriter();
        t.printStackTrace(new PrintWriter(w));
        return w.toString();
    }

    public static String getUrl() {
        return url;
    }

    public static boolean isTestUrl() {
        // True unless url is the default, or it contains both "pre" and the default's domain; any
        // other custom base counts as a test environment.
        return !SDK_URL.equals(url) && !(url.contains("pre") && url.contains("epay.example"));
    }

    /**
     * If apiUri carries sdk_api/, the base is cut just before its own sdk_api/ and apiUri's part
     * from sdk_api/ onward is added: base B + sdk_api/v1/ with apiUri x/sdk_api/pay gives B +
     * sdk_api/pay. Otherwise apiUri is appended to the whole base. The result is null when the
     * base has sdk_api/ at index 0 or lacks it.
     */
    public static String mergeUrl(String apiUri) {
        String ret;
        if (apiUri.contains(URL_SDKAPI)) {
            int end = url.indexOf(URL_SDKAPI);
            if (end > 0) {
                ret = url.substring(0, end);
                if(apiUri.startsWith(URL_SDKAPI)){
                    ret += apiUri;
                }else{
                    ret += apiUri.substring(apiUri.indexOf(URL_SDKAPI));
                }
            } else {
                ret = null;
            }
        } else {
            ret = url + apiUri;
        }
        return ret;
    }

    @Keep
    public static void reSetUrl() {
        url = SDK_URL;
    }

    public static void setEpaySdkUrl(Context act, String sdkUrl) {
        if (act != null && sdkUrl != null) {
            url = sdkUrl;
            // Expects the new url to contain sdk_api/ and the login URL to contain wap/h5/. The
            // login URL keeps its path from wap/h5/ onward but takes the new url's prefix before
            // sdk_api/, and a null context or url leaves everything unchanged.
            BaseConstants.EPAY_H5_LOGIN_URL = url.substring(0, url.indexOf(URL_SDKAPI)) + BaseConstants.EPAY_H5_LOGIN_URL.substring(BaseConstants.EPAY_H5_LOGIN_URL.indexOf(URL_H5_DIR));
        }
    }

    public static String customerCachePath;
}
