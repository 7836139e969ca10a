/*
 * Holds the SDK's key/value configuration in memory, seeds it from built-in defaults, and
 * refreshes it from the server. preInit must run first: when the cache is empty it fills it from
 * ORIGIN_CONFIGS, passing each entry through ConfigObj.query(), then parses the JSON kept under
 * "epaysdk_aos_configs_json" into dmConfigs. query returns a raw string, and queryCfg turns that
 * string into a typed object through an IConfigFromJson maker. sync sends the key and hash of
 * every cached entry, stores the entries that come back, persists them, rebuilds dmConfigs and
 * hands it to the callback. Two static helpers reach the host app by reflection.
 */
package com.netease.epay.sdk.base.qconfig;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.db.DataSupport;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.util.AppUtils;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigQuery {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static ConfigQuery instance = new ConfigQuery();
    /**
     * Cache from config key to its entry, read by query and written by preInit and the sync
     * success handler; it is a concurrent map because the response handler may replace entries
     * while others read.
     */
    ConcurrentHashMap<String, ConfigObj> cacheConfigs = new ConcurrentHashMap<>(16);
    /**
     * Built-in defaults, filled once by the static block below; they are read only by preInit, and
     * only while the cache is still empty.
     */
    private static HashMap<String, String> ORIGIN_CONFIGS = new HashMap<>();

    /**
     * Stays null until preInit runs; after that, preInit and each successful sync replace it.
     */
    private SdkDmConfigs dmConfigs;

    static {
        ORIGIN_CONFIGS.put("epaysdk_aos_risk_info_switch", "ON");
        ORIGIN_CONFIGS.put("NEP_Loghub_Config", "{\"AOS\":{\"loghubUrl\":\"\",\"loghubEnable\":true,\"batchLoghubEnable\":true,\"batchSize\":6}}");
        // 招行中文名正则配置
        ORIGIN_CONFIGS.put("NEP_AddCard_CMB_Name_Regex", "[．、，；。﹒]");
        ORIGIN_CONFIGS.put("epaysdk_aos_configs_json", "{\"paramsKaolaSignature\":true,\"devIdGrayOpen\":true}");
        // 静态资源配置
        ORIGIN_CONFIGS.put("epaysdk_static_urls", "");
        ORIGIN_CONFIGS.put("EPay_Track_CallResult_Whitelist", "");
        // 切换账号
        ORIGIN_CONFIGS.put("NEP_SwitchAccount_Config", "{\n" +
                "    \"enableQuickSwitch\": true,\n" +
                "    \"ursEmailForgetPasswordUrl\": \"https://account.example/getpasswd/RetakePassword.jsp\",\n" +
                "    \"ursPhoneForgetPasswordUrl\": \"https://security.account.example/ydaq/welcome?module=offlinePasswordFind\",\n" +
                "    \"ursMsg\": {\n" +
                "        \"000\": \"登录状态失效，请重新登录\",\n" +
                "        \"001\": \"系统错误，请稍后重试\",\n" +
                "        \"002\": \"登录操作过于频繁，请一小时后重试\",\n" +
                "        \"003\": \"验证未通过，请重新输入\",\n" +
                "        \"004\": \"账号或密码错误\",\n" +
                "        \"005\": \"该账号已被锁定\",\n" +
                "        \"006\": \"账号服务已到期，请续费后使用\",\n" +
                "        \"007\": \"登录失败，请重新登录\",\n" +
                "        \"008\": \"账号或密码错误，请重新输入\",\n" +
                "        \"009\": \"请求失败，请稍后重试\",\n" +
                "        \"010\": \"请输入正确格式的手机号码\",\n" +
                "        \"011\": \"为保证您的账号安全，本次登录请使用短信登录\",\n" +
                "        \"012\": \"错误次数过多，请一小时后重试\"\n" +
                "    },\n" +
                "    \"ursErr\": {\n" +
                "        \"400\": {\n" +
                "            \"msg\": \"000\"\n" +
                "        },\n" +
                "        \"401\": {\n" +
                "            \"msg\": \"001\"\n" +
                "        },\n" +
                "        \"402\": {\n" +
                "            \"msg\": \"001\"\n" +
                "        },\n" +
                "        \"412\": {\n" +
                "            \"msg\": \"012\"\n" +
                "        },\n" +
                "        \"413\": {\n" +
                "            \"msg\": \"003\"\n" +
                "        },\n" +
                "        \"414\": {\n" +
                "            \"msg\": \"002\"\n" +
                "        },\n" +
                "        \"415\": {\n" +
                "            \"msg\": \"002\"\n" +
                "        },\n" +
                "        \"416\": {\n" +
                "            \"msg\": \"002\"\n" +
                "        },\n" +
                "        \"417\": {\n" +
                "            \"msg\": \"002\"\n" +
                "        },\n" +
                "        \"418\": {\n" +
                "            \"msg\": \"002\"\n" +
                "        },\n" +
                "        \"419\": {\n" +
                "            \"msg\": \"002\"\n" +
                "        },\n" +
                "        \"420\": {\n" +
                "            \"msg\": \"004\"\n" +
                "        },\n" +
                "        \"422\": {\n" +
                "            \"msg\": \"005\",\n" +
                "            \"url\": \"https://security.account.example/ydaq/welcome?module=offAccountUnlock\",\n" +
                "            \"btnTitle\": \"自主解锁\"\n" +
                "        },\n" +
                "        \"423\": {\n" +
                "            \"msg\": \"006\",\n" +
                "            \"url\": \"http://vip.account.example/webapp/#from=login&domain=mail&accountChange=1\",\n" +
                "            \"btnTitle\": \"前往续费\"\n" +
                "        },\n" +
                "        \"427\": {\n" +
                "            \"msg\": \"007\"\n" +
                "        },\n" +
                "        \"460\": {\n" +
                "            \"msg\": \"008\"\n" +
                "        },\n" +
                "        \"500\": {\n" +
                "            \"msg\": \"009\"\n" +
                "        },\n" +
                "        \"503\": {\n" +
                "            \"msg\": \"009\"\n" +
                "        },\n" +
                "        \"601\": {\n" +
                "            \"msg\": \"010\"\n" +
                "        },\n" +
                "        \"602\": {\n" +
                "            \"msg\": \"010\",\n" +
                "            \"url\": \"https://security.account.example/ydaq/welcome?module=offAccountAppeal\",\n" +
                "            \"btnTitle\": \"解冻\"\n" +
                "        },\n" +
                "        \"605\": {\n" +
                "            \"msg\": \"008\"\n" +
                "        },\n" +
                "        \"609\": {\n" +
                "            \"msg\": \"011\",\n" +
                "            \"isAlert\": true\n" +
                "        },\n" +
                "        \"635\": {\n" +
                "            \"msg\": \"008\"\n" +
                "        },\n" +
                "        \"4301\": {\n" +
                "            \"msg\": \"008\"\n" +
                "        },\n" +
                "        \"4302\": {\n" +
                "            \"msg\": \"008\"\n" +
                "        },\n" +
                "        \"4401\": {\n" +
                "            \"msg\": \"008\"\n" +
                "        },\n" +
                "        \"412414\": {\n" +
                "            \"msg\": \"002\"\n" +
                "        },\n" +
                "        \"412415\": {\n" +
                "            \"msg\": \"002\"\n" +
                "        },\n" +
                "        \"412417\": {\n" +
                "            \"msg\": \"002\"\n" +
                "        },\n" +
                "        \"460416\": {\n" +
                "            \"msg\": \"002\"\n" +
                "        },\n" +
                "        \"460417\": {\n" +
                "            \"msg\": \"002\"\n" +
                "        },\n" +
                "        \"460418\": {\n" +
                "            \"msg\": \"002\"\n" +
                "        },\n" +
                "        \"460419\": {\n" +
                "            \"msg\": \"002\"\n" +
                "        }\n" +
                "    }\n" +
                "}");
        // Defaults written as JSON are parsed only when queryCfg is called, so a malformed default
        // shows up there as a handled exception and the caller gets back its maker unchanged.
        ORIGIN_CONFIGS.put("NEPWebViewOutWhiteListKey", "{\n" +
                "    \"outWhiteList\": [\n" +
                "        \"epay163\",\n" +
                "        \"tel\",\n" +
                "        \"mailto\",\n" +
                "        \"mbspay\",\n" +
                "        \"bocpay\",\n" +
                "        \"psbc\"\n" +
                "    ]\n" +
                "}");
        // An empty default makes queryCfg skip parsing, so the caller's maker keeps its own field
        // values.
        ORIGIN_CONFIGS.put("NEPNetPerformanceMonitorConfig", "");
        ORIGIN_CONFIGS.put("NEPSpeedBizTypeListConfig", "");
        ORIGIN_CONFIGS.put("NEPFaceNoneIdentityConfig", "");
        ORIGIN_CONFIGS.put("NEPLoadingDialogOptimizeConfig", "");

        // 下游依赖逃生开关
        ORIGIN_CONFIGS.put("NEPDependencyGovernConfig", "{\n" +
                "  \"AOS\": {\n" +
                "    \"urs_login_protected\": {\n" +
                "      \"status\": 0\n" +
                "    },\n" +
                "    \"urs_login_demotion\": {\n" +
                "      \"status\": 0\n" +
                "    },\n" +
                "    \"hke_verify_protected\": {\n" +
                "      \"status\": 0\n" +
                "    },\n" +
                "    \"union_pay_protected\": {\n" +
                "      \"status\": 0\n" +
                "    },\n" +
                "    \"weixin_pay_protected\": {\n" +
                "      \"status\": 0\n" +
                "    }\n" +
                "  }\n" +
                "}");

        ORIGIN_CONFIGS.put("NEP_SDK_AOS_Hybrid_Config", "");

        // Every downgradeSwitch starts as false; the server can change them through sync.
        ORIGIN_CONFIGS.put("EP_SDK_AOS_Passwd_Free_Pay_Demotion_Config", "{\n" +
                "  \"openPasswdFreePayWhenPay\": {\n" +
                "    \"downgradeSwitch\": false\n" +
                "  },\n" +
                "  \"openPasswdFreePay\": {\n" +
                "    \"downgradeSwitch\": false\n" +
                "  },\n" +
                "  \"passwdFreePay\": {\n" +
                "    \"downgradeSwitch\": false\n" +
                "  }\n" +
                "}");
        ORIGIN_CONFIGS.put("EP_SDK_AOS_Bind_Account_Demotion_Config", "{\n" +
                "  \"openAutoRenewal\": {\n" +
                "    \"downgradeSwitch\": false\n" +
                "  },\n" +
                "  \"pay\": {\n" +
                "    \"downgradeSwitch\": false\n" +
                "  }\n" +
                "}");
        ORIGIN_CONFIGS.put("EP_SDK_AOS_Pay_Card_Config", "");
        ORIGIN_CONFIGS.put("EP_SDK_AOS_DEBUG_Config", "");
        ORIGIN_CONFIGS.put("EP_SDK_AOS_H5C_Clear_Cookie_Config", "{\n" +
                "    \"reservedCookieNames\": [\n" +
                "        \"riskInfoUuid\"\n" +
                "    ]\n" +
                "}");
        // sentry抽样率配置
        ORIGIN_CONFIGS.put("EP_SDK_AOS_Sentry_Sample_Rate_Config", "{\n" +
                "  \"eventSampleRate\": 1,\n" +
                "  \"memorySampleRate\": 1,\n" +
                "  \"launchPerfSampleRate\": 1\n" +
                "}");
        ORIGIN_CONFIGS.put("EP_SDK_Sentry_Info_ErrorCodes", "");
        ORIGIN_CONFIGS.put("EP_SDK_WB_FACE_UA_SUFFIX_CONFIG", "");

    }

    /**
     * Private so that the static instance is the only object.
     */
    private ConfigQuery() {
    }

    /**
     * Checks the two AppUtils conditions in order, so when both would match the first prefix wins;
     * it returns null when neither matches, and both bridge helpers treat that as "no host to talk
     * to".
     */
    private static String getHostPkg(Context context) {
        if (AppUtils.isEpayApp(context))
            return "com.netease.util";
        else if (AppUtils.isEpaySDK(context))
            return "com.netease.epay.sdk.client.config";
        return null;
    }

    public static ConfigQuery getInstance() {
        return instance;
    }

    // 从app或者sdk端取配置
    public static ConfigResponseFromApp queryConfigFromApp(Context context, String key) {
        // The reflection below runs only when a prefix was found; otherwise the method goes
        // straight to returning null.
        String pkg = getHostPkg(context);
        IConfigFromApp iConfigFromApp = null;
        if (!TextUtils.isEmpty(pkg)) {
            try {
                // Loads the class named by the prefix plus ".ConfigForSDK" and creates it through
                // a public no-argument constructor. A missing class, a failed cast or an exception
                // thrown by queryConfig is reported, and the method then returns null.
                Class<?> clazz = Class.forName(pkg + ".ConfigForSDK");
                iConfigFromApp = (IConfigFromApp) clazz.newInstance();
                return iConfigFromApp.queryConfig(key);
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP0159");
            }
        }
        return null;
    }

    // 发消息给app端
    public static boolean sendMessageToApp(Context context, String key, String value) {
        // Returns false when there is no host prefix, when the MessengerForSDK class cannot be
        // loaded or cast, or when its send call throws. Otherwise it returns what send reports.
        String pkg = getHostPkg(context);
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }

        try {
            Class<?> clazz = Class.forName(pkg + ".MessengerForSDK");
            IMessengerForApp iMessengerForApp = (IMessengerForApp) clazz.newInstance();
            boolean isSuccess = iMessengerForApp.send(key, value);
            return isSuccess;
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0168");
        }

        return false;
    }

    public SdkDmConfigs getDmConfigs() {
        return dmConfigs;
    }

    /**
     * Seeding happens only while the cache is empty, so calling this again after a sync keeps the
     * server values. dmConfigs is still re-parsed on every call.
     */
    public void preInit() {
        // init default
        if (cacheConfigs.size() == 0) {
            for (Map.Entry<String, String> entry : ORIGIN_CONFIGS.entrySet()) {
                String key = entry.getKey();
                String val = entry.getValue();
                // Each default starts with an empty hash, and the object returned by query()
                // replaces the newly built one in the cache.
                ConfigObj newCfg = new ConfigObj(key, val, "");
                newCfg = (ConfigObj) newCfg.query();
                cacheConfigs.put(key, newCfg);
            }
        }
        // dmconfigs
        dmConfigs = (SdkDmConfigs) queryCfg("epaysdk_aos_configs_json", new SdkDmConfigs());
    }

    // 返回配置值
    public String query(String key) {
        // Returns the cached value exactly as stored, so an empty default comes back as an empty
        // string, not null.
        ConfigObj cache = cacheConfigs.get(key);
        if (cache != null) {
            return cache.val;
        } else {
            // A miss can mean preInit has not run yet or the key is unknown. Either way the result
            // is null.
            LogUtil.e("ConfigQuery:U must call init() first !!! key=" + key);
        }
        return null;
    }

    // 返回IConfigFromJson，maker用于初始化返回值
    public IConfigFromJson queryCfg(String key, IConfigFromJson maker) {
        // Parsing is skipped for a null or empty value, so the maker comes back exactly as the
        // caller passed it.
        String newVal = query(key);
        if (!TextUtils.isEmpty(newVal)) {
            try {
                JSONObject json = new JSONObject(newVal);
                if (maker != null) {
                    // The result of json() replaces maker, so the method returns whatever object
                    // json() chooses to return. A null maker is still returned as null.
                    maker = maker.json(json);
                }
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP0158");
            }
        }
        // After a parse failure the maker is returned as it was before json() ran, so the caller
        // always gets a usable default object.
        return maker;
    }

    /**
     * 从网络取最新配置，不影响正常使用；通过回调返回dmconfigs
     */
    public void sync(Context context, JSONObject params, ISyncCallBack callBack) {
        // make params
        JSONArray array = new JSONArray();
        // Builds the request body. For example, two cached entries become
        // [{"configKey":k1,"configValueHash":h1},{"configKey":k2,"configValueHash":h2}], which
        // tells the server which versions the client already holds.
        for (Map.Entry<String, ConfigObj> item : cacheConfigs.entrySet()) {
            if (item.getValue() != null) {
                JSONObject ele = new JSONObject();
                try {
                    ele.put("configKey", item.getValue().key);
                    ele.put("configValueHash", item.getValue().hash);
                } catch (JSONException exception) {
                    ExceptionUtil.handleException(exception, "EP0156_P");
                }
                array.put(ele);
            }
        }
        // A null params is replaced so the "configQuery" array can still be attached; a non-null
        // params is changed in place.
        if (params == null) {
            params = new JSONObject();
        }
        try {
            params.put("configQuery", array);
        } catch (JSONException exception) {
            ExceptionUtil.handleException(exception, "EP0157");
        }

        // A context is passed only when it is a FragmentActivity; any other context is sent as
        // null.
        HttpClient.startRequest("query_config.data", params, false, context instanceof FragmentActivity ? (FragmentActivity) context : null, new ConfigQueryNetCallback<ConfigResponse>() {

            @Override
            public boolean parseFailureBySelf(NewBaseResponse response) {
                // On failure the callback still receives the current dmConfigs, so the caller is
                // never left waiting. The base class's false result is then returned unchanged.
                if (callBack != null) {
                    callBack.success(dmConfigs);
                }
                return super.parseFailureBySelf(response);
            }

            @Override
            public void success(FragmentActivity fragmentActivity, ConfigResponse response) {
                // An empty or missing list means nothing changed, so the existing dmConfigs is
                // reported without touching the cache.
                if (response == null || response.configInfos == null || response.configInfos.size() <= 0) {
                    if (callBack != null) {
                        callBack.success(dmConfigs);
                    }
                    return;
                }

                List<ConfigObj> list = new ArrayList<>();
                for (ConfigObj item : response.configInfos) {
                    // Entries missing a key, value or hash are dropped, so a partial entry never
                    // overwrites a cached one.
                    if (item.key != null && item.val != null && item.hash != null) {
                        list.add(item);
                        // 更新内存，下次queryCfg生效
                        cacheConfigs.put(item.key, item);
                    }
                }
                // Only the entries that passed the filter are saved. The write runs
                // asynchronously, while the memory cache above is already updated.
                DataSupport.asyncSaveAll(list);
                // 再次更新dmconfigs
                dmConfigs = (SdkDmConfigs) queryCfg("epaysdk_aos_configs_json", new SdkDmConfigs());

                if (callBack != null) {
                    callBack.success(dmConfigs);
                }
            }
        }, false);
    }

    /**
     * Same as the three-argument sync, with no callback.
     */
    public void sync(Context context, JSONObject params) {
        sync(context, params, null);
    }

}
