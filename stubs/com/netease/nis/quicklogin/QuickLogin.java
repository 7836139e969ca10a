/*
 * Stand-in for the one-click (carrier) login SDK, com.netease.nis.quicklogin: the SDK gets the phone
 * number and token from the carrier's gateway, which can't be had here. Every prefetch and onePass call
 * reports an error to its listener at once, and no pre-login result is ever valid.
 */
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class QuickLogin {
    private static final String UNAVAILABLE = "one-click login is not available";
    private static final Map<String, QuickLogin> INSTANCES = new HashMap<>();

    private final String businessId;
    private boolean debugMode;
    private String preCheckUrl;
    private JSONObject extendData;

    private QuickLogin(String businessId) {
        this.businessId = businessId;
    }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        QuickLogin instance = INSTANCES.get(businessId);
        if (instance == null) {
            instance = new QuickLogin(businessId);
            INSTANCES.put(businessId, instance);
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setPreCheckUrl(String preCheckUrl) {
        this.preCheckUrl = preCheckUrl;
    }

    public void setExtendData(JSONObject extendData) {
        this.extendData = extendData;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        listener.onGetMobileNumberError(null, UNAVAILABLE);
    }

    public void onePass(QuickLoginTokenListener listener) {
        listener.onGetTokenError(null, UNAVAILABLE);
    }

    public boolean isPreLoginResultValid() {
        return false;
    }
}
