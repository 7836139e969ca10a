/*
 * Describes one API call: the function name kept as url, the isHome flag, the request JSON and a
 * params callback, plus the send time and a retry counter.
 */
package com.netease.epay.sdk.base.network;

import org.json.JSONObject;

public class EpayNetRequest {
    public static final int MAX_RETRY_TIMES = 2; // 最大重试次数

    public String url;
    public boolean isHome;
    public JSONObject reqParams;
    public IParamsCallback preParamsRequestInit;
    public long sentRequestAtMillis;
    private int retryCount = 0; // 当前重试次数

    /**
     * Retries apply only to the exact url "device_regist.htm"; with MAX_RETRY_TIMES at 2 this
     * allows two retries after the first attempt, provided incrementRetry is called after each.
     */
    protected boolean shouldRetry() {
        return "device_regist.htm".equals(url) && retryCount < MAX_RETRY_TIMES;
    }

    protected void incrementRetry() {
        retryCount++;
    }

    /**
     * Depends on sentRequestAtMillis being set when sending; left at 0 it returns the current
     * epoch time.
     */
    public long responseTime() {
        return System.currentTimeMillis() - sentRequestAtMillis;
    }

    public EpayNetRequest() {
    }

    public EpayNetRequest(String functionName, boolean shouldAddCommonParams, JSONObject originBody, IParamsCallback callback) {
        this.url = functionName;
        this.isHome = shouldAddCommonParams;
        this.reqParams = originBody;
        this.preParamsRequestInit = callback;
    }

    @Override
    public String toString() {
        return url;
    }
}
