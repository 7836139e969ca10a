/*
 * Warms the DNS cache for web container hosts. start runs on a background dispatcher, resolves a
 * built-in domain list, then asks the server config service for an extra list and resolves those
 * hosts too. Each lookup is its own background task whose result is discarded, so only the
 * resolver's cache benefits, and lookup failures are ignored.
 */
package com.netease.epay.sdk.h5c.turbo;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.qconfig.ConfigObj;
import com.netease.epay.sdk.base.qconfig.ConfigQueryNetCallback;
import com.netease.epay.sdk.base.qconfig.ConfigResponse;
import com.netease.epay.sdk.base.util.BackgroundDispatcher;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.model.JsonBuilder;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class H5CDnsPrefetch {

    /**
     * Hosts resolved on every start, before and independent of the remote list.
     */
    private String[] defaultDomains = new String[]{
            "www.wallet.example",
            "api.wallet.example",
            "captcha-static.example",
            "report.example",
            "analytics.example",
            "cdn.wallet.example",
            "storage.example",
            "login-cdn.example",
            "analytics-js.example",
            "errors.wallet.example"
    };

    /**
     * Submits one dispatcher task per domain; each calls getAllByName only for its caching effect
     * and logs success.
     */
    private void execute(List<String> domains) {
        int size = domains.size();
        for (int i = 0; i < size; i++) {
            final String domain = domains.get(i);
            BackgroundDispatcher.getInstance().execute(() -> {
                try {
                    InetAddress.getAllByName(domain);
                    LogUtil.i("dns prefetch success: %s", domain);
                } catch (UnknownHostException e) {
                    // 预解析失败不影响后续流程，忽略
                }
            });
        }
    }


    /**
     * Sends a no-session query_config.data request for a single config key, and the callback hands
     * a matching entry's value to handleDomainsConfig. JSON put failures are reported, and the
     * request is still sent.
     */
    private void fetchDomainsConfig() {
        // 请求domains列表配置
        JSONObject query = new JsonBuilder().addNoSession().build();
        // 构建请求体
        JSONArray configQuery = new JSONArray();
        JSONObject queryObj = new JSONObject();
        try {
            queryObj.put("configKey", "EP_SDK_AOS_H5C_DNS_Prefetch_Domains_Config");
            queryObj.put("configValueHash", "");
        } catch (JSONException e) {
            ExceptionUtil.handleException(e, "EP01FC");
        }
        configQuery.put(queryObj);
        try {
            query.put("configQuery", configQuery);
        } catch (JSONException e) {
            ExceptionUtil.handleException(e, "EP01FD");
        }
        HttpClient.startRequest(
                "query_config.data",
                query,
                false,
                null,
                new ConfigQueryNetCallback<ConfigResponse>() {
                    @Override
                    public boolean parseFailureBySelf(NewBaseResponse response) {
                        return super.parseFailureBySelf(response);
                    }

                    @Override
                    public void success(FragmentActivity activity, ConfigResponse configResponse) {
                        // A missing response or an empty config list ends the callback, so only
                        // the defaults were prefetched.
                        if (configResponse == null
                                || configResponse.configInfos == null
                                || configResponse.configInfos.size() == 0) {
                            return;
                        }

                        for (ConfigObj config : configResponse.configInfos) {
                            // 这里只关心domains名单的配置
                            if ("EP_SDK_AOS_H5C_DNS_Prefetch_Domains_Config".equals(config.key)) {
                                String configVal = config.val;
                                handleDomainsConfig(configVal);
                            }
                        }

                    }
                },
                false
        );
    }

    /**
     * Expects a JSON array of host strings such as ["a.example","b.example"]; an empty value does
     * nothing. A malformed array is logged and none of its hosts are resolved, since the list is
     * fully parsed before execute runs.
     */
    private void handleDomainsConfig(String configValue) {
        if (!TextUtils.isEmpty(configValue)) {
            try {
                JSONArray configValArray = new JSONArray(configValue);
                List<String> domains = new ArrayList<>();
                for (int i = 0; i < configValArray.length(); i++) {
                    domains.add(configValArray.getString(i));
                }
                LogUtil.i("start config domains DNS prefetch");
                execute(domains);
            } catch (JSONException e) {
                LogUtil.e("parse domains config error", e);
            }
        }
    }

    /**
     * A fixed-size list view over the array, so callers cannot add or remove entries.
     */
    public List<String> getDefaultDomainList() {
        return Arrays.asList(defaultDomains);
    }

    /**
     * Returns at once; the default lookups are queued first, and the config request is sent
     * afterwards within the same background task.
     */
    public void start() {
        BackgroundDispatcher.getInstance().execute(() -> {
            LogUtil.i("start default DNS prefetch");
            execute(getDefaultDomainList());
            fetchDomainsConfig();
        });
    }
}
