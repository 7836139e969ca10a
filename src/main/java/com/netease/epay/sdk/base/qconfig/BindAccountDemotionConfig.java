/*
 * Reads the bind-account demotion settings from remote config and answers whether account
 * upgrading should be demoted on this device. query fetches the config key into a fresh instance
 * through ConfigQuery, whose json callback parses two DemotionConfig blocks. Each block holds a
 * master switch and two Config sub-blocks, each with its own switch and version lists.
 * isOpenUpAccountDemotion needs both the master switch and the showTips switch, then matches the
 * SDK label or Android API level against the lists, where "*" matches everything.
 */
package com.netease.epay.sdk.base.qconfig;

import android.os.Build;

import com.netease.epay.sdk.base.util.ExceptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BindAccountDemotionConfig implements IConfigFromJson {

    private static final String KEY_OPEN_AUTO_RENEWAL_DEMOTION = "openAutoRenewal";
    private static final String KEY_OPEN_UP_ACCOUNT_DEMOTION = "openUpAccount";

    private static BindAccountDemotionConfig instance;

    /**
     * Set only when json parses without an exception; query caches the instance only in that case.
     */
    private boolean initFlag;
    //开通自动续费降级配置
    private DemotionConfig autoRenewalConfig;
    //开通升级账户降级配置
    private DemotionConfig openUpAccountConfig;

    private boolean isInVersionList(Config config) {
        if (config != null) {
            // The SDK side is matched by a fixed version label and the system side by
            // Build.VERSION.SDK_INT as text, such as "30"; either match is enough.
            return isInBlockList(config.sdkVersionList, "android7.12.28") ||
                    isInBlockList(config.systemVersionList, String.valueOf(Build.VERSION.SDK_INT));
        }
        return false;
    }

    public static BindAccountDemotionConfig query() {
        BindAccountDemotionConfig config = instance;
        if (config == null) {
            config = new BindAccountDemotionConfig();
            ConfigQuery.getInstance().queryCfg("EP_SDK_AOS_Bind_Account_Demotion_Config", config);
            // If json has not set initFlag by the time queryCfg returns, the uncached instance is
            // returned and the next call queries again.
            if (config.initFlag) {
                instance = config;
            }
        }
        return config;
    }

    public boolean isInBlockList(List<String> blockList, String currentElement) {
        // A null list never matches; otherwise the check is an exact, case-sensitive
        // String.equals.
        if (blockList != null) {
            if (blockList.contains("*")) {
                return true;
            } else if (blockList.contains(currentElement)) {
                return true;
            }
        }
        return false;
    }

    //判断升级账户功能是否降级
    public boolean isOpenUpAccountDemotion() {
        // When json had no openUpAccount object, downgradeSwitch stays false, so the check stops
        // before reading the null showTipsConfig.
        if (openUpAccountConfig != null && openUpAccountConfig.downgradeSwitch && openUpAccountConfig.showTipsConfig.downgradeSwitch) {
            //判断sdk版本或者系统版本是否在名单中
            return isInVersionList(openUpAccountConfig.showTipsConfig);
        }
        return false;
    }

    @Override
    public IConfigFromJson json(JSONObject json) {
        if (json != null) {
            try {
                // optJSONObject gives null for a missing key, and the constructors then leave
                // every field at its default.
                autoRenewalConfig = new DemotionConfig(json.optJSONObject(KEY_OPEN_AUTO_RENEWAL_DEMOTION));
                openUpAccountConfig = new DemotionConfig(json.optJSONObject(KEY_OPEN_UP_ACCOUNT_DEMOTION));
                initFlag = true;
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP01F2");
            }
        }
        return this;
    }

    public static class DemotionConfig {
        //总开关
        public boolean downgradeSwitch;
        public Config gotoH5Config;
        public Config showTipsConfig;
        public String tips;

        public DemotionConfig(JSONObject json) {
            if (json != null) {
                this.downgradeSwitch = json.optBoolean("downgradeSwitch");
                this.gotoH5Config = new Config(json.optJSONObject("gotoH5"));
                this.showTipsConfig = new Config(json.optJSONObject("showTips"));
                this.tips = json.optString("tips");
            }
        }
    }

    /**
     * Its private fields are read directly by the outer class.
     */
    public static class Config {
        //分开关
        private boolean downgradeSwitch;
        private List<String> sdkVersionList;
        private List<String> systemVersionList;

        public Config(JSONObject json) {
            if (json != null) {
                this.downgradeSwitch = json.optBoolean("switch");
                JSONArray sdkArray = json.optJSONArray("sdkVersion");
                // A missing array leaves the list null, which isInBlockList treats as no match.
                if (sdkArray != null) {
                    sdkVersionList = new ArrayList<>();
                    int length = sdkArray.length();
                    for (int i = 0; i < length; i++) {
                        sdkVersionList.add(sdkArray.optString(i));
                    }
                }
                JSONArray systemArray = json.optJSONArray("systemVersion");
                if (systemArray != null) {
                    systemVersionList = new ArrayList<>();
                    int length = systemArray.length();
                    for (int i = 0; i < length; i++) {
                        systemVersionList.add(systemArray.optString(i));
                    }
                }
            }
        }
    }
}
