/*
 * Holds the remote degrade configuration, deserialized by Gson from JSON keys named in
 * SerializedName. Each switch maps to a RuleResult or a subtype carrying extra settings.
 * processRuleResult turns one RuleResult into an action: it may open a backup H5 page, show a
 * toast, or just report whether the feature is degraded. The is* helpers test a rule's type
 * without acting on it.
 */
package com.netease.epay.sdk.base.model;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.annotations.SerializedName;
import com.netease.epay.sdk.base.api.IDemotePage;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.ui.WebViewActivity;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.datac.SWBuilder;
import com.netease.epay.sdk.datac.soldier.PacManHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DemoteCfgData {

    /**
     * These values are compared with equals, so a match is case-sensitive and exact.
     */
    public static final String RESULT_TYPE_BACKUP = "backup";
    public static final String RESULT_TYPE_HIDE = "hide";
    public static final String RESULT_TYPE_PROTECT = "protect";
    public static final String RESULT_TYPE_GRAY = "gray";

    /**
     * Any key missing from the JSON leaves its field null; processRuleResult treats a null rule as
     * not degraded.
     */
    @SerializedName("SDK_SET_PWD_DEGRADE")
    public RuleResult setPwdDegrade;

    @SerializedName("SDK_FORGET_PWD_DEGRADE")
    public RuleResult forgetPwdDegrade;

    @SerializedName("SDK_MODIFY_PWD_DEGRADE")
    public RuleResult modifyPwdDegrade;

    @SerializedName("SDK_ADD_CARD_DEGRADE")
    public RuleResult addCardDegrade;

    @SerializedName("SDK_ADD_CARD_UPGRADE_DEGRADE")
    public RuleResult addCardUpgradeDegrade;

    @SerializedName("SDK_PAY_RETAIN_DEGRADE")
    public RuleResult payRetainDegrade;

    @SerializedName("SDK_BIND_ACCOUNT_DEGRADE")
    public RuleResult bindAccountDegrade;

    @SerializedName("SDK_PAY_FULLSCREEN_DEGRADE")
    public RuleResult payFullScreenDegrade;

    @SerializedName("SDK_REPAYMENT_DEGRADE")
    public RuleResult repaymentDegrade;

    @SerializedName("SDK_SCREEN_ORIENTATION_DEGRADE")
    public RuleResult screenOrientationDegrade;

    @SerializedName("SDK_SENTRY_TRACK_EVENTS_CONFIG")
    public RuleResult sentryTrackEventsConfig;

    @SerializedName("SDK_CHARGE_DEGRADE")
    public RuleResult chargeDegrade;

    @SerializedName("SDK_AUTO_RENEWAL_DEGRADE")
    public RuleResult autoRenewalDegrade;

    @SerializedName("SDK_FACE_DEGRADE")
    public RuleResult faceDegrade;

    @SerializedName("SDK_WITHDRAW_DEGRADE")
    public RuleResult withdrawDegrade;

    @SerializedName("SDK_WEBVIEW_CONFIG")
    public WebViewConfigsResult webViewConfigsResult;

    @SerializedName("SDK_COMMON_CONFIG")
    public CommonConfigResult commonConfig;

    @SerializedName("SDK_H5C_OFFLINE_PKG_CONFIG")
    public H5cOfflinePkgConfigResult h5cOfflinePkgConfig;

    @SerializedName("SDK_STABILITY_MONITOR")
    public StabilityMonitorRuleResult stabilityMonitor;

    @SerializedName("SDK_H5C_HYBRID_CALL_CONFIG")
    public HybridRateLimeConfig hybridRateLimeConfig;


    /**
     * h5c性能检测 js代码
     */
    @SerializedName("SDK_H5C_PERFORMANCE_CONFIG")
    public H5CPerformanceConfigResult h5cPerformanceConfig;

    @SerializedName("SDK_H5C_NSTOOL")
    public H5CNsToolConfig h5CNsToolConfig;

    @SerializedName("SDK_H5C_DISABLE_CACHE_CONFIG")
    public RuleResult disableH5cWebViewCacheConfig;

    @SerializedName("SDK_HOST_CHECKER")
    public RuleResult hostChecker;

    @SerializedName("SDK_EBANK_PAY_DEGRADE")
    public RuleResult ebankPayDegrade;

    @SerializedName("SDK_SIGN_PAY_DEGRADE")
    public RuleResult signPayDegrade;

    @SerializedName("SDK_SHAOBING_TRACK_EVENTS_CONFIG")
    public RuleResult shaobingTrackEventsConfig;

    @SerializedName("SDK_PV_SAMPLE_RATE")
    public SimpleRateRuleResult pvSampleRate;

    @SerializedName("SDK_ABROAD_PAY_DEGRADE")
    public RuleResult abroadPayDegrade;

    /**
     *  空页面降级
     */
    @SerializedName("SDK_ACTIVITY_EMPTY_CONFIG")
    public ActivityEmptyConfigResult activityEmptyConfig;

    /**
     * 读取远程降级配置， 返回是否降级, 降级会打开降级地址，并关闭当前界面
     */
    public static boolean processRuleResult(FragmentActivity activity, RuleResult result) {
        // A true result means degraded, so the caller should not carry on with the feature.
        if (result == null) {
            return false;
        }
        if (activity == null) {
            // The cast assumes the current activity is a FragmentActivity.
            activity = (FragmentActivity) FrameworkActivityManager.getInstance().currentActivity();
        }

        // This check runs first, so an account-type match returns false even when the page
        // blacklist or the type would otherwise degrade.
        if (result.blackList != null && BaseData.getBus().userCredentials != null && result.blackList.contains(BaseData.getBus().userCredentials.accountType)) {
            // 这里黑名单，是账号类型，所以要反过来
            return false;
        } else if (result.blackPageList != null && result.blackPageList.contains(activity.getClass().getSimpleName())) {
            // 页面黑名单，指的是某个具体页面
            return true;
        } else if (RESULT_TYPE_BACKUP.equals(result.type)) {
            // A backup rule with no backupUrl does nothing and falls through to return false.
            if (!TextUtils.isEmpty(result.backupUrl)) {
                // This appends orderId when the rule carries one; see getTargetUrl.
                String targetH5Url = getTargetUrl(result);

                // Pages that implement IDemotePage handle the navigation themselves; every other
                // activity launches the generic WebViewActivity.
                if (activity instanceof IDemotePage) {
                    ((IDemotePage) activity).gotoH5(targetH5Url);
                } else {
                    WebViewActivity.launch(activity, targetH5Url);
                }
                // Records a NEPDemoteLaunch event with the target URL before the current page
                // closes.
                SWBuilder swBuilder = new SWBuilder();
                swBuilder.action("NEPDemoteLaunch")
                        .extra("url", targetH5Url);
                swBuilder.setLevel(1);
                PacManHelper.eat(swBuilder.build());
                // The current page closes after the backup page opens, so the user lands on the H5
                // page.
                activity.finish();
                return true;
            }
            return false;
        } else if (RESULT_TYPE_PROTECT.equals(result.type)) {
            // Protect only warns the user: it shows tips and returns false, so the flow continues.
            ToastUtil.show(activity, result.tips);
            return false;
        } else if (RESULT_TYPE_HIDE.equals(result.type)) {
            // Hide reports degraded without opening anything, leaving the caller to hide the
            // entry.
            return true;
        } else if (RESULT_TYPE_GRAY.equals(result.type)) {
            return false;
        }
        // A null or unrecognized type counts as not degraded.
        return false;
    }

    public static boolean processEbankPayDegrade(FragmentActivity activity) {
        // Without a loaded global config, e-bank pay is treated as not degraded.
        if (BaseData.sCfgData == null) {
            return false;
        }
        return processRuleResult(activity, BaseData.sCfgData.ebankPayDegrade);
    }


    /**
     * Adds orderId as a query parameter to backupUrl; for example, page?a=1 with orderId 42
     * becomes page?a=1&orderId=42. If building the URI throws, the bare backupUrl is returned.
     */
    private static String getTargetUrl(RuleResult result) {
        String targetH5Url = result.backupUrl;
        if (!TextUtils.isEmpty(result.orderId)) {

            try {
                // 降级 需要根据需要加orderId
                Uri uri = Uri.parse(targetH5Url);
                Uri.Builder builder = uri.buildUpon();
                Uri newUri = builder.appendQueryParameter("orderId", result.orderId).build();
                targetH5Url = newUri.toString();
            } catch (Exception e) {
                // ignore
            }

        }
        return targetH5Url;
    }

    /**
     * This is null-safe and only inspects type; unlike processRuleResult, it never consults the
     * blacklists.
     */
    public static boolean isBackup(RuleResult ruleResult) {
        return ruleResult != null && RESULT_TYPE_BACKUP.equals(ruleResult.type);
    }

    public static boolean isGray(RuleResult ruleResult) {
        return ruleResult != null && RESULT_TYPE_GRAY.equals(ruleResult.type);
    }

    public static boolean isProtect(RuleResult ruleResult) {
        return ruleResult != null && RESULT_TYPE_PROTECT.equals(ruleResult.type);
    }

    /**
     * blackList is matched against the user's accountType, blackPageList against an activity's
     * simple class name, and type against the RESULT_TYPE_* values.
     */
    public static class RuleResult {
        public ArrayList<String> blackList;
        public ArrayList<String> blackPageList;
        public String type;
        public String tips;
        public String backupUrl;
        public String orderId;
    }

    /**
     * sampleRate is a boxed Double, so an absent key stays null instead of 0.0.
     */
    public static class SimpleRateRuleResult extends RuleResult {
        public Double sampleRate;
    }

    public static class WebViewConfigsResult {
        public int mixedContentMode; // WebSettings.MIXED_CONTENT_ALWAYS_ALLOW:0 WebSettings.MIXED_CONTENT_NEVER_ALLOW:1 WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE:2
        public long whiteScreenDelayTime = 6000; // 判断是否白屏的延时时间，毫秒
        public String whiteScreenJs;
    }

    public static class CommonConfigResult extends RuleResult {
        /**
         * loading 自动关闭的延时，毫秒
         */
        public long dismissLoadingDelayMillis = 60_000;
        /**
         * This map defaults to empty, not null, when the key is absent, because Gson builds these
         * classes through their no-arg constructor and keeps initializer values.
         */
        public Map<String, Long> checkLoadingDelayConfig = new HashMap<>();

    }

    public static class H5cOfflinePkgConfigResult extends RuleResult {
        public boolean enableWebViewPrepare = false;
        public boolean enableWebResourcePreload = false;
        public boolean enableDnsPrefetch = false;
        public boolean enableOfflinePkg = false;

        /**
         * In int arithmetic this is 3,600,000, well inside the int range, and it is then widened
         * to long.
         */
        public long htmlTimeout = 60 * 60 * 1000;
    }

    public static class H5CPerformanceConfigResult extends RuleResult {
        public String performanceJsCode;
        public String performanceResultJsCode;
    }

    /**
     * This class and WebViewConfigsResult do not extend RuleResult, so processRuleResult cannot
     * take them.
     */
    public static class StabilityMonitorRuleResult {
        public boolean enableBlock;
        public boolean enableJavaCrash;
        public long blockThreshold;
    }

    public static class H5CNsToolConfig extends RuleResult {
        public String nsToolUrl;
        public String resultParseRegex;
    }

    public static class ActivityEmptyConfigResult extends RuleResult {
        /**
         * This value is 2000 unless the JSON supplies another.
         */
        public int delayTimes = 2000;
    }
}
