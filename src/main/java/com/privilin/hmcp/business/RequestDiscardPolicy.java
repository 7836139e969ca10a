/*
 * Throttles requests by tag: a request is queued only when no request with the same tag is in
 * flight, and it is dropped otherwise. The tag map records in-flight requests, and onGetResponse
 * removes the tag so the next request with that tag can go out.
 */
package com.privilin.hmcp.business;

import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.volley.RequestQueue;

import java.util.concurrent.ConcurrentHashMap;

public class RequestDiscardPolicy implements RequestPolicy {

    private static final String TAG = "RequestDiscardPolicy";
    @Override
    public void onGetResponse(ConcurrentHashMap<String, CharsetJsonRequest> requestTagMap, RequestQueue requestQueue, String requestTag) {
        if (requestTagMap != null && requestTagMap.containsKey(requestTag)) {
            LogUtils.i(TAG, "requestTag==mRequestTagMap remove requestTag==" + requestTag);
            requestTagMap.remove(requestTag);
        }
    }

    @Override
    public void onPostRequest(ConcurrentHashMap<String, CharsetJsonRequest> requestTagMap, RequestQueue requestQueue, CharsetJsonRequest request, String requestTag) {
        if (requestQueue != null && requestTagMap != null && request != null) {
            // A second request with a tag already in flight is neither queued nor kept, so it is
            // lost rather than delayed.
            if (requestTagMap.containsKey(requestTag)) {
                // 加了限流的并且已经在队列里就丢弃掉
                LogUtils.i(TAG, "requestTag==mRequestTagMap already has requestTag==" + requestTag);
            } else {
                // 添加request到mRequestTagMap中用来限流
                LogUtils.i(TAG, "requestTag==mRequestTagMap and mRequestQueue add requestTag==" + requestTag);
                requestTagMap.put(requestTag, request);
                requestQueue.add(request);
            }
        }else {
            // With a null queue, map or request nothing is queued or recorded and the values are
            // only logged.
            LogUtils.i(TAG, "requestTag==mRequestTagMap="+requestTagMap+"=mRequestQueue="+requestQueue+"==request="+request);
        }

    }

}
