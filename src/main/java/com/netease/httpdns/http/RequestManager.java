/*
 * Wraps HttpUtil.httpRequestWithGet with optional de-duplication of concurrent requests to the
 * same url. When multi-request interception is enabled, a url already in flight makes the caller
 * sleep for requestWaitTime and try again. After MAX_RETRY_COUNT waits the caller requests
 * directly. A url not in flight is served from a per-url cache if its entry is fresh; otherwise it
 * is fetched, cached and released from the queue. The singleton reads its settings from DnsOptions
 * once, at construction, and keeps defaults when options are null.
 */
package com.netease.httpdns.http;

import com.netease.httpdns.HttpDnsService;
import com.netease.httpdns.configuration.DnsOptions;
import com.netease.httpdns.listener.RequestStatusListener;
import com.netease.httpdns.module.NAHttpEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Des: 1、 保障请求队列唯一  2、减少请求次数  （3） 更新策略与剔除策略
 */
public class RequestManager {
    private static final int DEFAULT_COUNT = 0;
    private static int MAX_RETRY_COUNT;
    private static final int REQUEST_ERROR_CODE = -1;
    private static final int COLLECTION_SIZE = 8;
    private static RequestManager instance;

    private boolean isOpenMultiRequest = false;
    private int requestWaitTime;

    /**
     * The queue of in-flight urls is bounded at 8, and LinkedBlockingQueue.add throws
     * IllegalStateException when it is full.
     */
    private volatile Queue<String> mRequestQueue = new LinkedBlockingQueue<>(COLLECTION_SIZE);
    private Map<String, NAHttpEntity> mRequestCache = new HashMap<>(COLLECTION_SIZE);

    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    private RequestManager() {
        DnsOptions mDnsOptions = HttpDnsService.getInstance().getOptions();
        if (mDnsOptions != null) {
            this.isOpenMultiRequest = mDnsOptions.isOpenMutiRequest();
            this.requestWaitTime = mDnsOptions.getRequestWaitTime();
            this.MAX_RETRY_COUNT = mDnsOptions.getRequestRetryCount();
        }
    }

    /**
     * An entry is stale when it is absent, when its request time is unset (<= 0), or when it is
     * older than MAX_RETRY_COUNT * requestWaitTime. Example: 3 retries and a 500 ms wait give a
     * 1500 ms lifetime. Aged-out entries are removed from the cache here.
     */
    private boolean isExpire(String url) {
        NAHttpEntity naHttpEntity = mRequestCache.get(url);
        if (naHttpEntity == null) {
            return true;
        }

        long requestTime = naHttpEntity.getRequestTime();

        if (requestTime <= 0) {
            return true;
        }

        long nowTime = System.currentTimeMillis();

        if (nowTime - requestTime > MAX_RETRY_COUNT * requestWaitTime) {
            // 用于内存剔除
            mRequestCache.remove(url);
            return true;
        }

        return false;
    }

    /**
     * A MAX_RETRY_COUNT of zero or less disables waiting, so every call goes straight to the
     * network.
     */
    private boolean isRetry(int retryCount) {
        return MAX_RETRY_COUNT > 0 && retryCount < MAX_RETRY_COUNT;
    }




    private boolean isWait() {
        return requestWaitTime > 0;
    }

    private void requestWait() {
        if (isWait()) {
            try {
                Thread.sleep(requestWaitTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *  需要注意实际使用过程中 需要为空检测并作出对应的失败处理
     * */
    public NAHttpEntity executeRequest(String url, Map<String, String> params, RequestStatusListener listener) {
        return execute(url, params, listener, DEFAULT_COUNT);
    }

    // 实际管理请求唯一性
    private NAHttpEntity execute(String url, Map<String, String> params, RequestStatusListener listener, int retryCount) {
        NAHttpEntity naHttpEntity;

        // 若已关闭并发请求拦截 则直接请求
        if (!isOpenMultiRequest) {
            naHttpEntity = HttpUtil.httpRequestWithGet(url, params, listener);
        } else {
            // 重试检测
            if (!isRetry(retryCount)) {
                naHttpEntity = HttpUtil.httpRequestWithGet(url, params, listener);
            } else {
                // 若列队中有已建立的请求等待后重试
                if (mRequestQueue.contains(url)) {
                    // 等待时间后重新执行
                    requestWait();
                    // Each wait adds one to retryCount; once it reaches MAX_RETRY_COUNT the url is
                    // requested directly, even if it is still queued.
                    naHttpEntity = execute(url, params, listener, retryCount + 1);
                } else {
                    // 缓存检测
                    if (isExpire(url)) {
                        mRequestQueue.add(url);

                        naHttpEntity = HttpUtil.httpRequestWithGet(url, params, listener);

                        // On failure the listener is called with -1 here, in addition to any call
                        // HttpUtil already made for the same request.
                        if (naHttpEntity == null) {
                            if (listener != null) {
                               listener.requestFailed(url,REQUEST_ERROR_CODE,"");
                            }
                        } else {
                            naHttpEntity.setRequestTime(System.currentTimeMillis());
                            mRequestCache.put(url, naHttpEntity);
                        }
                        // Removing the url lets waiting callers find the cached entry on their
                        // next attempt.
                        mRequestQueue.remove(url);
                    } else {
                        naHttpEntity = mRequestCache.get(url);
                    }
                }
            }
        }
        return naHttpEntity;
    }

}
