/*
 * Throttles requests by tag, but defers a clashing request instead of dropping it. The static
 * tempMap holds at most one waiting request per tag and is shared by every instance of this
 * policy. A tag that is in flight makes a new request wait in tempMap, and a newer request for a
 * waiting tag replaces the older one. When a response arrives its tag is freed, and each waiting
 * request whose tag is no longer in flight moves into the tag map and the queue.
 */
package com.privilin.hmcp.business;

import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.volley.RequestQueue;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

public class RequestWaitPolicy implements RequestPolicy {

    private static final String TAG = "RequestWaitPolicy";
    /**
     * Created lazily by the first valid onPostRequest call.
     */
    private static ConcurrentHashMap<String, CharsetJsonRequest> tempMap;

    @Override
    public void onGetResponse(ConcurrentHashMap<String, CharsetJsonRequest> requestTagMap, RequestQueue requestQueue, String requestTag) {
        if (requestTagMap != null && requestTagMap.containsKey(requestTag)) {
            LogUtils.i(TAG, "requestTag==mRequestTagMap remove requestTag==" + requestTag);
            requestTagMap.remove(requestTag);
        }
        // Each pending entry is taken out of tempMap before it is queued, so it is sent only once,
        // and its tag is then marked as in flight again.
        if (!tempMap.isEmpty()) {
            for (String key : ((AbstractMap<String, CharsetJsonRequest>) tempMap).keySet()) {
                if (!requestTagMap.containsKey(key)) {
                    LogUtils.i(TAG, "requestTag==add reqeust to mRequestQueue from tempMap==key is" + key);
                    CharsetJsonRequest pending = tempMap.remove(key);
                    if (pending != null) {
                        requestTagMap.put(key, pending);
                        requestQueue.add(pending);
                    }
                }
            }
        }
    }

    @Override
    public void onPostRequest(ConcurrentHashMap<String, CharsetJsonRequest> requestTagMap, RequestQueue requestQueue, CharsetJsonRequest request, String requestTag) {

        if (requestQueue != null && requestTagMap != null && request != null) {
            if (tempMap == null) {
                tempMap = new ConcurrentHashMap<>();
            }
            // A request that is already waiting is replaced, so only the latest request per tag is
            // sent once the tag frees up.
            if (tempMap.containsKey(requestTag)) {
                LogUtils.i(TAG, "requestTag==tempMap already has requestTag then replace it=" + requestTag);
                tempMap.replace(requestTag, request);
            } else if (requestTagMap.containsKey(requestTag)) {
                LogUtils.i(TAG, "requestTag==mRequestTagMap already has requestTag then put it in tempMap=" + requestTag);
                tempMap.put(requestTag, request);
            } else {
                // 添加request到mRequestTagMap中用来限流
                LogUtils.i(TAG, "requestTag==mRequestTagMap and mRequestQueue add requestTag==" + requestTag);
                requestTagMap.put(requestTag, request);
                requestQueue.add(request);
            }
        }else {
            LogUtils.i(TAG, "requestTag==mRequestTagMap="+requestTagMap+"=mRequestQueue="+requestQueue+"==request="+request);
        }

    }

}
