/*
 * Turns the "NEPDependencyGovernConfig" JSON into per-dependency switches that callers test before
 * using a downstream service. query() builds one instance through ConfigQuery.queryCfg and caches
 * it only when json() ran without error on non-null input; otherwise it rebuilds on each call.
 * Each switch is a ProtectedConfig read from the "AOS" object, and isProtectedOpen decides whether
 * it is on.
 */
package com.netease.epay.sdk.base.qconfig;

import android.text.TextUtils;

import com.netease.epay.sdk.base.core.BaseConstants;
import com.netease.epay.sdk.base.util.ExceptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 根据远程配置动态控制下游依赖逃生
 */
public class DependencyGovernConfig implements IConfigFromJson {
    private static final String KEY_AOS = "AOS";
    private static final String KEY_URS_LOGIN_PROTECTED = "urs_login_protected";
    private static final String KEY_URS_LOGIN_DEMOTION = "urs_login_demotion";
    private static final String KEY_HKE_VERIFY_PROTECTED = "hke_verify_protected";
    private static final String KEY_UNION_PAY_PROTECTED = "union_pay_protected";
    private static final String KEY_WEIXIN_PAY_PROTECTED = "weixin_pay_protected";
    private static final String KEY_YIDUN_QUICKPASS_PROTECTED = "yidun_quickpass_protected";
    /**
     * Filled only after a parse that set initFlag, and never cleared, so later cache refreshes do
     * not affect an instance that is already cached.
     */
    private static DependencyGovernConfig instance;
    /**
     * Set by json() when it receives non-null input and no exception occurs, even if "AOS" is
     * absent.
     */
    private boolean initFlag;
    private ProtectedConfig ursLoginProtectedConfig;
    private ProtectedConfig ursLoginDemotionConfig;
    private ProtectedConfig hkeVerifyProtectedConfig;
    private ProtectedConfig unionPayProtectedConfig;
    private ProtectedConfig weixinPayProtectedConfig;
    private ProtectedConfig yidunQuickpassProtectedConfig;

    /**
     * If the value is empty or fails to parse, json() never sets initFlag. The fresh instance is
     * then returned with all switches closed and is not cached, so the next call tries again.
     */
    public static DependencyGovernConfig query() {
        DependencyGovernConfig config = instance;
        if (config == null) {
            config = new DependencyGovernConfig();
            ConfigQuery.getInstance().queryCfg("NEPDependencyGovernConfig", config);
            // 仅在解析成功时缓存
            if (config.initFlag) {
                DependencyGovernConfig.instance = config;
            }
        }

        return config;
    }

    /**
     * A missing config, or an empty "desc" (optString yields "" when the key is absent), falls
     * back to the fixed text.
     */
    public String hkeVerifyProtectedDesc() {
        if (hkeVerifyProtectedConfig != null && !TextUtils.isEmpty(hkeVerifyProtectedConfig.desc)) {
            return hkeVerifyProtectedConfig.desc;
        }

        return "当日额度超限";
    }

    public boolean hkeVerifyProtectedOpen() {
        return isProtectedOpen(hkeVerifyProtectedConfig);
    }

    /**
     * A switch is open only when status is exactly 1 and sdkVersionList contains either "*" or
     * this build's fixed version tag. For example, {"status":1} without a list gives false, and
     * {"status":1,"sdkVersionList":["*"]} gives true. The built-in default sets status 0 for every
     * dependency, so every switch is closed.
     */
    public boolean isProtectedOpen(ProtectedConfig config) {
        if (config == null || config.status != 1 || config.sdkVersionList == null) {
            return false;
        }

        if (config.sdkVersionList.contains("*") || config.sdkVersionList.contains("android7.12.28")) {
            return true;
        }

        return false;
    }

    @Override
    public IConfigFromJson json(JSONObject json) {
        try {
            if (json != null) {
                // When "AOS" is missing, all six configs stay null, and isProtectedOpen returns
                // false for each of them.
                JSONObject aosConfigJson = json.optJSONObject(KEY_AOS);
                if (aosConfigJson != null) {
                    ursLoginProtectedConfig = new ProtectedConfig(aosConfigJson.optJSONObject(KEY_URS_LOGIN_PROTECTED));
                    ursLoginDemotionConfig = new ProtectedConfig(aosConfigJson.optJSONObject(KEY_URS_LOGIN_DEMOTION));
                    hkeVerifyProtectedConfig = new ProtectedConfig(aosConfigJson.optJSONObject(KEY_HKE_VERIFY_PROTECTED));
                    unionPayProtectedConfig = new ProtectedConfig(aosConfigJson.optJSONObject(KEY_UNION_PAY_PROTECTED));
                    weixinPayProtectedConfig = new ProtectedConfig(aosConfigJson.optJSONObject(KEY_WEIXIN_PAY_PROTECTED));
                    // The built-in default has no entry for this key, so this config gets built
                    // from null input and stays closed unless the server sends the key.
                    yidunQuickpassProtectedConfig = new ProtectedConfig(aosConfigJson.optJSONObject(KEY_YIDUN_QUICKPASS_PROTECTED));
                }
                initFlag = true;
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP01F2");
        }

        return this;
    }

    public boolean unionPayProtectedOpen() {
        return isProtectedOpen(unionPayProtectedConfig);
    }

    public boolean ursLoginDemotionOpen() {
        return isProtectedOpen(ursLoginDemotionConfig);
    }

    /**
     * An empty or missing "url" falls back to the constant login URL.
     */
    public String ursLoginDemotionUrl() {
        if (ursLoginDemotionConfig != null && !TextUtils.isEmpty(ursLoginDemotionConfig.url)) {
            return ursLoginDemotionConfig.url;
        }

        return BaseConstants.EPAY_H5_LOGIN_URL;
    }

    public boolean ursLoginProtectedOpen() {
        return isProtectedOpen(ursLoginProtectedConfig);
    }

    public boolean weixinPayProtectedOpen() {
        return isProtectedOpen(weixinPayProtectedConfig);
    }

    public boolean yidunQuickpassProtectedOpen() {
        return isProtectedOpen(yidunQuickpassProtectedConfig);
    }


    /**
     * 逃生配置json
     */
    public class ProtectedConfig {
        private int status;
        private List<String> sdkVersionList;
        private String url;
        private String desc;

        /**
         * Null input leaves status at 0 and sdkVersionList null, and either of these alone closes
         * the switch.
         */
        public ProtectedConfig(JSONObject json) {
            if (json != null) {
                // optInt gives 0 when "status" is missing or not a number, which counts as closed.
                status = json.optInt("status");

                // When there is no array, the list stays null rather than empty, and
                // isProtectedOpen checks for that.
                JSONArray sdkVersionListJSONArr = json.optJSONArray("sdkVersionList");
                if (sdkVersionListJSONArr != null) {
                    sdkVersionList = new ArrayList<>();
                    for (int i = 0; i < sdkVersionListJSONArr.length(); i++) {
                        sdkVersionList.add(sdkVersionListJSONArr.optString(i));
                    }
                }

                url = json.optString("url");
                desc = json.optString("desc");
            }
        }
    }
}
