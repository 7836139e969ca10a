/*
 * Reads three downgrade rules (opening, password-free pay, and opening during pay) from a remote
 * config object and answers whether each applies on this device. query fetches the config under a
 * fixed key. It keeps the result as the shared instance only after json has parsed it, so a failed
 * or empty fetch is tried again on the next call. Each rule is a DemotionConfig. A rule applies
 * when its switch is on and either the SDK version string or the device API level is in its lists,
 * with "*" matching anything.
 */
package com.netease.epay.sdk.base.qconfig;

import android.os.Build;

import com.netease.epay.sdk.base.util.ExceptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PasswdFreePayDemotionConfig implements IConfigFromJson {
    private static final String KEY_OPEN_WHE_PAY_DEMOTION = "openPasswdFreePayWhenPay";
    private static final String KEY_OPEN_DEMOTION = "openPasswdFreePay";
    private static final String KEY_FREE_PAY_DEMOTION = "passwdFreePay";

    private static PasswdFreePayDemotionConfig instance;
    private boolean initFlag;

    private DemotionConfig openConfig;          // 开通降级
    private DemotionConfig freePayConfig;       // 免密降级
    private DemotionConfig openWhenPayConfig;   // 支付中开通降级

    /**
     * Not synchronized: concurrent first calls may each fetch, and whichever successful one
     * assigns last becomes the cached instance.
     */
    public static PasswdFreePayDemotionConfig query() {
        PasswdFreePayDemotionConfig config = instance;
        if (config == null) {
            config = new PasswdFreePayDemotionConfig();
            // initFlag is set only inside json, so the check below reveals whether a non-null
            // object was parsed during this query.
            ConfigQuery.getInstance().queryCfg("EP_SDK_AOS_Passwd_Free_Pay_Demotion_Config", config);
            // 仅在解析成功后缓存
            if (config.initFlag) {
                PasswdFreePayDemotionConfig.instance = config;
            }
        }
        return config;
    }

    public boolean openDemotion() {
        return isDemotionOpen(openConfig);
    }

    public boolean freePayDemotion() {
        return isDemotionOpen(freePayConfig);
    }

    public boolean openWhenPayDemotion() {
        return isDemotionOpen(openWhenPayConfig);
    }

    public String getOpenDemotionTips() {
        // Gives "" when json never ran; a rule built from a missing object has null tips, not "".
        return openConfig != null ? openConfig.tips : "";
    }

    public String getFreePayDemotionTips() {
        return freePayConfig != null ? freePayConfig.tips : "";
    }

    /**
     * Example: switch true with sdkVersion ["*"] gives true on every device. Switch true with
     * systemVersion ["23"] gives true only where Build.VERSION.SDK_INT is 23. With the switch off,
     * the lists are ignored.
     */
    public boolean isDemotionOpen(DemotionConfig config) {
        return config != null && config.downgradeSwitch
                && (isInBlockList(config.sdkVersionList, "android7.12.28")
                    || isInBlockList(config.systemVersionList, String.valueOf(Build.VERSION.SDK_INT)));
    }

    /**
     * Matching is exact string equality. A null list never matches, so a rule that has its switch
     * on but no lists stays off.
     */
    public boolean isInBlockList(List<String> blockList, String filter) {
        if (blockList != null) {
            if (blockList.contains("*")) {
                return true;
            }
            return blockList.contains(filter);
        }
        return false;
    }

    @Override
    public IConfigFromJson json(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                // optJSONObject gives null for a missing key. DemotionConfig then keeps its switch
                // false and its lists null, so that rule reports off.
                openWhenPayConfig = new DemotionConfig(jsonObject.optJSONObject(KEY_OPEN_WHE_PAY_DEMOTION));
                openConfig = new DemotionConfig(jsonObject.optJSONObject(KEY_OPEN_DEMOTION));
                freePayConfig = new DemotionConfig(jsonObject.optJSONObject(KEY_FREE_PAY_DEMOTION));
                initFlag = true;
            } catch (Exception e) {
                // On failure initFlag stays false, so query will not cache this instance.
                ExceptionUtil.handleException(e, "EP01F2");
            }
        }
        return this;
    }

    /**
     * Non-static inner class, so each instance holds a reference to the enclosing config.
     */
    public class DemotionConfig {
        private boolean downgradeSwitch;
        private List<String> sdkVersionList;
        private List<String> systemVersionList;
        private String tips;

        public DemotionConfig(JSONObject jsonObject) {
            if (jsonObject != null) {
                // optBoolean yields false when the key is missing or not a boolean.
                downgradeSwitch = jsonObject.optBoolean("downgradeSwitch");
                JSONArray jsonArray = jsonObject.optJSONArray("sdkVersion");
                if (jsonArray != null) {
                    sdkVersionList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // optString stringifies non-string entries, so a numeric 23 becomes "23"
                        // and can still match the SDK_INT text.
                        sdkVersionList.add(jsonArray.optString(i));
                    }
                }
                jsonArray = jsonObject.optJSONArray("systemVersion");
                if (jsonArray != null) {
                    systemVersionList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        systemVersionList.add(jsonArray.optString(i));
                    }
                }
                tips = jsonObject.optString("tips");
            }
        }
    }
}
