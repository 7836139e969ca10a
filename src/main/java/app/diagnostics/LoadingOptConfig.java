/*
 * Holds remotely queried settings for a per-URL delay and for network-speed sampling. getInstance
 * creates a config and asks ConfigQuery to fill it under one key, and json copies values from the
 * upper-case "AOS" object. getDelayFor returns the delay only when the URL whitelist, the
 * network-type list and HttpClient's high-speed verdict all agree. NpmStatCollector reads
 * referenceDataSize and minNetworkSpeed through getInstance on each use.
 */
package app.diagnostics;

import android.content.Context;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.qconfig.ConfigQuery;
import com.netease.epay.sdk.base.qconfig.IConfigFromJson;
import com.netease.epay.sdk.base.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoadingOptConfig implements IConfigFromJson {

    private static LoadingOptConfig instance;

    private List<String> urlWhiteList;

    private long delay;

    /**
     * Stays 3 until json sees an "AOS" object; from then on, optInt gives 0 when the key is
     * absent.
     */
    private int referenceDataSize = 3;

    private long minNetworkSpeed;

    private List<String> networkTypes;

    private boolean enabled;

    /**
     * Only an enabled config is cached, and only json sets enabled, when it gets a non-null
     * object; otherwise each call builds, queries and returns a fresh uncached config.
     */
    public static LoadingOptConfig getInstance() {
        if (instance == null) {

            LoadingOptConfig config = new LoadingOptConfig();
            ConfigQuery.getInstance().queryCfg("NEPLoadingDialogOptimizeConfig", config);
            if (config.enabled) {
                instance = config;
            }

            return config;
        } else {
            return instance;
        }
    }

    public long getDelay() {
        return delay;
    }

    /**
     * Checks run in order and stop early: a URL off the whitelist returns 0 without reading the
     * network type or speed. With all three true, the configured delay is returned.
     */
    public long getDelayFor(Context context, String url) {
        if (isUrlMatch(url) &&
                (isNetworkMatch(context) && HttpClient.isHighSpeedNetwork())) {
            return getDelay();
        } else {
            return 0;
        }
    }

    /**
     * A null or empty list matches nothing and "*" matches every type; otherwise
     * BaseData.networkType must equal an entry exactly.
     */
    public boolean isNetworkMatch(Context context) {
        if (networkTypes == null || networkTypes.isEmpty()) {
            return false;
        } else {
            if (networkTypes.contains("*")) {
                return true;
            } else {
                long startTime = System.currentTimeMillis();
                String networkType = BaseData.networkType;
                LogUtil.d("LoadingOptConfig",
                        "isNetworkTypeMatch: networkType = " + networkType + ", cost = " + (System.currentTimeMillis() - startTime));
                return networkTypes.contains(networkType);
            }
        }
    }

    /**
     * Compares the whole URL string, so an entry "/pay/query" does not match "/pay/query?id=1";
     * "*" matches every URL.
     */
    public boolean isUrlMatch(String url) {
        if (urlWhiteList == null || urlWhiteList.isEmpty()) {
            return false;
        } else {
            if (urlWhiteList.contains("*")) {
                return true;
            } else {
                return urlWhiteList.contains(url);
            }
        }
    }

    public long getMinNetworkSpeed() {
        return minNetworkSpeed;
    }

    public int getReferenceDataSize() {
        return referenceDataSize;
    }

    /**
     * A non-null argument enables caching even without an "AOS" key. Each list is replaced only
     * when its array is present, while delay and minNetworkSpeed fall to 0 when their keys are
     * missing.
     */
    @Override
    public IConfigFromJson json(JSONObject rdc) {
        if (rdc != null) {
            enabled = true;
            JSONObject aos = rdc.optJSONObject("AOS");
            if (aos != null) {
                //表示URL白名单
                JSONArray whiteList = aos.optJSONArray("urlWhiteList");
                if (whiteList != null) {
                    urlWhiteList = new ArrayList<>();
                    for (int i = 0; i < whiteList.length(); i++) {
                        urlWhiteList.add(whiteList.optString(i));
                    }
                }

                //延迟时间
                delay = aos.optLong("delay");

                //参考个数
                referenceDataSize = aos.optInt("referenceDataSize");

                //最低判断的网速
                minNetworkSpeed = aos.optLong("minNetworkSpeed");

                JSONArray networkTypesArray = aos.optJSONArray("networkTypes");
                if (networkTypesArray != null) {
                    networkTypes = new ArrayList<>();
                    for (int i = 0; i < networkTypesArray.length(); i++) {
                        networkTypes.add(networkTypesArray.optString(i));
                    }
                }
            }
        }
        return this;
    }
}
