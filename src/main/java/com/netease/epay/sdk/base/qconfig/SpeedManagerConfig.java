/*
 * Parses per-business page speed settings, plus a global switch with a white list, from remote
 * config. query always builds a new instance and fetches under a fixed key, so nothing is shared
 * between calls. json maps each bizList entry's bizType to a PageSpeedConfig carrying its page,
 * apiList and optApiList. Lookups go through that map, while isEnable checks the switch and white
 * list separately.
 */
package com.netease.epay.sdk.base.qconfig;

import android.text.TextUtils;

import com.netease.epay.sdk.base.speed.PageSpeedConfig;
import com.netease.epay.sdk.base.util.ExceptionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeedManagerConfig implements IConfigFromJson {
    private boolean enable;
    private List<String> whiteList;
    /**
     * Created eagerly so the lookups work even when json never runs.
     */
    private Map<String, PageSpeedConfig> pageConfigMap = new HashMap<>();

    private boolean isInWhiteList(String bizType) {
        // A null white list enables no bizType.
        return whiteList == null ? false : whiteList.contains(bizType);
    }

    public static SpeedManagerConfig query() {
        SpeedManagerConfig speedConfigManager = new SpeedManagerConfig();
        ConfigQuery.getInstance().queryCfg("NEPSpeedBizTypeListConfig", speedConfigManager);
        return speedConfigManager;
    }

    public boolean containsBizType(String bizType) {
        // A null or empty bizType is never looked up.
        return TextUtils.isEmpty(bizType) ? false : pageConfigMap.containsKey(bizType);
    }

    public PageSpeedConfig getPageSpeedConfig(String bizType) {
        return TextUtils.isEmpty(bizType) ? null : pageConfigMap.get(bizType);
    }

    public boolean isEnable(String bizType) {
        // Needs both the global switch and white-list membership. A bizType can be enabled yet
        // have no page config, or the reverse.
        return enable && isInWhiteList(bizType);
    }

    @Override
    public IConfigFromJson json(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                JSONArray jsonArray = jsonObject.optJSONArray("bizList");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.optJSONObject(i);
                        if (jsonObj != null) {
                            // Non-object entries in bizList are skipped by the null check above.
                            PageSpeedConfig pageSpeedConfig = new PageSpeedConfig();
                            // A missing bizType becomes "". Such entries share the key "", which
                            // the lookups never reach because they reject empty input.
                            pageSpeedConfig.bizType = jsonObj.optString("bizType");
                            pageSpeedConfig.page = jsonObj.optString("page");
                            JSONArray apiJsonArray = jsonObj.optJSONArray("apiList");
                            if (apiJsonArray != null) {
                                pageSpeedConfig.apiList = new ArrayList<>();
                                for (int j = 0; j < apiJsonArray.length(); j++) {
                                    pageSpeedConfig.apiList.add(apiJsonArray.optString(j));
                                }
                            }
                            JSONArray optApiJsonArray = jsonObj.optJSONArray("optApiList");
                            if (optApiJsonArray != null) {
                                pageSpeedConfig.optApiList = new ArrayList<>();
                                for (int j = 0; j < optApiJsonArray.length(); j++) {
                                    pageSpeedConfig.optApiList.add(optApiJsonArray.optString(j));
                                }
                            }
                            // For a duplicate bizType, the later entry replaces the earlier one.
                            pageConfigMap.put(pageSpeedConfig.bizType, pageSpeedConfig);
                        }
                    }
                }
                // Read after bizList. An exception while parsing bizList leaves enable false and
                // whiteList null, which disables every bizType even though already-parsed pages
                // stay in the map.
                enable = jsonObject.optBoolean("enable");
                JSONArray whiteArray = jsonObject.optJSONArray("whiteList");
                if (whiteArray != null) {
                    whiteList = new ArrayList<>();
                    for (int i = 0; i < whiteArray.length(); i++) {
                        whiteList.add(whiteArray.optString(i));
                    }
                }
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP0161");
            }
        }
        return this;
    }
}
