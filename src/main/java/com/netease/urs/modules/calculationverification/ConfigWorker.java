/*
 * Holds the computation-verification settings pushed by the server: an on/off switch, a timeout, a
 * sid, and the API paths that need a puzzle. Each setter writes its change to storage through
 * SpUtils so that loadCache can read it back later. loadCache adds cached paths to the existing
 * deque without clearing it, so it is meant to run before addApi or setApis. isCalculationApi
 * matches URLs by substring against the configured paths, or against DEFAULT_APIS while none are
 * configured.
 */
package com.netease.urs.modules.calculationverification;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.android.extension.modular.base.AbstractSDKInstance;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.SpUtils;
import com.netease.urs.TypeReference2;
import com.netease.urs.constants.SpKey;
import com.netease.urs.utils.GsonHelper;
import com.netease.urs.utils.LogcatUtils;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * 服务端配置的管家
 */
public class ConfigWorker {
    /**
     * Built-in paths used for matching while apis is empty. addApi also adds them along with the
     * first extra path.
     */
    private static final String[] DEFAULT_APIS = new String[]{
            "/uns/sdk/app/v1/ini",
            "/uns/sdk/login/mail/pwd/v1/login",
            "/uns/sdk/login/mail/pwd/v1/send",
            "/uns/sdk/login/mob/ex/v1/check",
            "/uns/sdk/login/mob/pwd/v1/login",
            "/uns/sdk/login/mob/sms/v1/send",
            "/uns/sdk/reg/mob/v1/send",
    };
    private final String tag = "ConfigWorker";
    private final IServiceKeeperMaster keeper;
    /**
     * Volatile and true by default, so verification stays on until a stored or pushed false
     * arrives.
     */
    private volatile boolean enabled = true;
    /**
     * Configured paths. Empty means "use DEFAULT_APIS" rather than "match nothing".
     */
    private final ArrayDeque<String> apis = new ArrayDeque<>();
    private Long timeout = null;
    private String sid;

    public ConfigWorker(IServiceKeeperMaster keeper) {
        this.keeper = keeper;
    }

    /**
     * Ignores order: the lists match when their sizes are equal and every incoming item is
     * present. A null or empty argument matches only an empty deque.
     */
    private boolean isSameApis(List<String> apis) {
        if (apis == null || apis.size() == 0)
            return this.apis.isEmpty();
        if (this.apis.size() == apis.size()) {
            for (String item1 : apis) {
                if (!this.apis.contains(item1)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public String getSid() {
        return sid;
    }

    // APP：支持计算验证码，动态下发开启 和 本地缺省为开启
    public void setEnabled(Boolean value) {
        if (value == null) {
            return;
        }
        enabled = value;
        // Stored as "true" or "false", which loadCache reads back with Boolean.parseBoolean.
        SpUtils.putString(keeper, AbstractSDKInstance.APPLICATION_CONTEXT, SpKey.CALCULATION_VERIFICATION_SWITCH, String.valueOf(enabled));
    }

    // 服务端配置下发算力超时时间
    public void setTimeout(Long value) {
        LogcatUtils.i(tag, "服务端配置下发算力超时时间为 " + value);
        if (value == null) {
            return;
        }
        // Storage is written only when the value actually changes; a null value is only logged.
        if (timeout == null || !timeout.equals(value)) {
            timeout = value;
            SpUtils.putString(keeper, AbstractSDKInstance.APPLICATION_CONTEXT, SpKey.CALCULATION_VERIFICATION_TIMEOUT, String.valueOf(value));
        }
    }

    /**
     * 追加一个接入算力的api；列表为空时连同缺省api一起加入，缺省api本身则不单独加入
     */
    public void addApi(String api) {
        if (TextUtils.isEmpty(api)) {
            return;
        }
        // On an empty deque, adding "/x" gives ["/x" plus the seven defaults], eight entries.
        // Adding a default path itself returns early, so the deque stays empty and matching still
        // falls back to DEFAULT_APIS.
        if (apis.isEmpty()) {
            for (String item : DEFAULT_APIS) {
                if (Objects.equals(item, api)) {
                    return;
                }
            }
            apis.add(api);
            apis.addAll(Arrays.asList(DEFAULT_APIS));
        } else {
            if (!apis.contains(api)) {
                apis.add(api);
            }
        }
        // The whole deque is serialized as JSON and stored, even when the path was already
        // present.
        SpUtils.putString(keeper, AbstractSDKInstance.APPLICATION_CONTEXT, SpKey.CALCULATION_VERIFICATION_APIS, GsonHelper.INSTANCE.objectToJson(apis));
    }

    @Nullable
    public Long getTimeout() {
        return timeout;
    }

    /**
     * APP：开启算力验证码后接入算力的接口，动态下发
     */
    public void setApis(List<String> apis) {
        if (isSameApis(apis)) {
            // 列表相同不用更新
            LogcatUtils.i(tag, "服务端配置下发接入算力的API列表与本地相同，无需更新");
        } else {
            this.apis.clear();
            // An empty or null list clears both memory and storage, which returns matching to
            // DEFAULT_APIS.
            if (apis == null || apis.size() == 0) {
                LogcatUtils.i(tag, "服务端配置下发接入算力的API列表为空");
                SpUtils.putString(keeper, AbstractSDKInstance.APPLICATION_CONTEXT, SpKey.CALCULATION_VERIFICATION_APIS, null);
            } else {
                LogcatUtils.i(tag, "服务端配置下发接入算力的API列表：" + apis);
                this.apis.addAll(apis);
                SpUtils.putString(keeper, AbstractSDKInstance.APPLICATION_CONTEXT, SpKey.CALCULATION_VERIFICATION_APIS, GsonHelper.INSTANCE.objectToJson(apis));
            }
        }
    }

    public boolean isCalculationApi(@Nullable String url) {
        if (TextUtils.isEmpty(url))
            return false;

        if (apis.isEmpty()) {
            for (String api : DEFAULT_APIS) {
                // contains matches anywhere in the string, so a full URL with a host and query
                // still matches the bare path.
                if (url.contains(api)) {
                    return true;
                }
            }
        } else {
            for (String api : apis) {
                if (url.contains(api)) {
                    return true;
                }
            }
        }

        return false;
    }

    public void setSid(String sid) {
        // A null or unchanged sid is ignored, which avoids a needless storage write.
        if (sid == null || sid.equals(this.sid))
            return;

        this.sid = sid;
        SpUtils.putString(keeper, AbstractSDKInstance.APPLICATION_CONTEXT, SpKey.CALCULATION_VERIFICATION_SID, sid);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 从缓存加载算力配置数据
     */
    public void loadCache() {
        try {
            String switchCache = SpUtils.getString2(keeper, AbstractSDKInstance.APPLICATION_CONTEXT, SpKey.CALCULATION_VERIFICATION_SWITCH);
            // A missing switch value counts as enabled.
            if (TextUtils.isEmpty(switchCache)) {
                enabled = true;
            } else {
                enabled = Boolean.parseBoolean(switchCache);
            }
        } catch (Throwable e) {
            LogcatUtils.w(tag, "加载算力开关缓存异常", e);
        }

        try {
            // A missing or non-numeric stored timeout makes parseLong throw. The exception is
            // caught, so timeout keeps its current value.
            timeout = Long.parseLong(SpUtils.getString2(keeper, AbstractSDKInstance.APPLICATION_CONTEXT, SpKey.CALCULATION_VERIFICATION_TIMEOUT));
        } catch (Exception e) {
            LogcatUtils.w(tag, "加载本地超时时间缓存异常", e);
        }

        try {
            sid = SpUtils.getString2(keeper, AbstractSDKInstance.APPLICATION_CONTEXT, SpKey.CALCULATION_VERIFICATION_SID);
        } catch (Exception e) {
            LogcatUtils.w(tag, "加载本地sid缓存异常", e);
        }

        try {
            String apisJson = SpUtils.getString2(keeper, AbstractSDKInstance.APPLICATION_CONTEXT, SpKey.CALCULATION_VERIFICATION_APIS);
            Collection<String> cachedApis = GsonHelper.INSTANCE.jsonToList(apisJson, new TypeReference2<List<String>>() {
            }.getType());
            // Cached paths are appended to whatever the deque already holds.
            if (cachedApis != null && !cachedApis.isEmpty()) {
                apis.addAll(cachedApis);
            }
        } catch (Exception e) {
            LogcatUtils.w(tag, "加载本地api列表缓存异常", e);
        }

    }
}
