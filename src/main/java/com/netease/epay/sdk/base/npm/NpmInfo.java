/*
 * Records the timestamps and metadata of one network call and turns them into durations and a JSON
 * summary. Each phase has a start and an end stamp, and useTime turns a pair into end minus start,
 * or ERROR when a stamp is unset (zero or negative) or the two are out of order. toJSONObject
 * reports each phase duration clamped at zero, leaves the whole-call time unclamped, and sums the
 * header and body sizes for each direction.
 */
package com.netease.epay.sdk.base.npm;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NpmInfo {
    /**
     * Returned by useTime for a pair that can't be measured.
     */
    public static final long ERROR = -1;
    public String url;
    public long callStart;
    public long callEnd;
    public long callFailed;

    public long dnsStart;
    public long dnsEnd;

    public long connectStart;
    public long connectEnd;
    public long connectFailed;

    public long secureConnectStart;
    public long secureConnectEnd;

    public long connectionAcquired;
    public long connectionReleased;

    public long requestHeadersStart;
    public long requestHeadersEnd;

    public long requestBodyStart;
    public long requestBodyEnd;

    public long responseHeadersStart;
    public long responseHeadersEnd;

    public long responseBodyStart;
    public long responseBodyEnd;

    public String domainName;
    public List<String> ipList;
    public String inetSocketAddress;
    public String proxy;
    public String protocol;
    public long upwardBodySize;
    public long upwardHeadersSize;
    public long downwardBodySize;
    public long downwardHeadersSize;
    public String callFailIOException;
    public String connectFailIOException;


    /**************************
     * 以下为时间计算的结果
     ***************************/
    //完成整个请求过程
    public long callTime() {
        // Example: callStart 100, callEnd 0 and callFailed 400 give ERROR first, then 300 from the
        // fallback; if both pairs fail the result is -1.
        long usetime = useTime(callStart, callEnd);
        if (usetime == ERROR) {
            return useTime(callStart, callFailed);
        }
        return usetime;
    }

    //dns解析时间
    public long dnsTime() {
        return useTime(dnsStart, dnsEnd);
    }

    //建立tls时间
    public long secureConnectTime() {
        return useTime(secureConnectStart, secureConnectEnd);
    }

    //建立连接时间
    public long connectTime() {
        return useTime(connectStart, connectEnd);
    }

    //获取连接池中连接的时间
    public long connectionTime() {
        // Measured from when the connection was acquired to when it was released.
        return useTime(connectionAcquired, connectionReleased);
    }

    //发起请求头时间
    public long requestHeadersTime() {
        return useTime(requestHeadersStart, requestHeadersEnd);
    }

    //发起请求体时间
    public long requestBodyTime() {
        return useTime(requestBodyStart, requestBodyEnd);
    }

    //返回请求头时间
    public long responseHeadersTime() {
        return useTime(responseHeadersStart, responseHeadersEnd);
    }

    //返回请求体时间
    public long responseBodyTime() {
        return useTime(responseBodyStart, responseBodyEnd);
    }

    public long useTime(long start, long end) {
        // Example: (100, 130) gives 30; (130, 100) and (0, 50) give ERROR; equal stamps give 0.
        if (start <= 0 || end <= 0 || end < start) {
            return ERROR;
        }
        return end - start;
    }

    //负数时间记为0
    private long fixTime(long time) {
        // Turns ERROR into 0 for the JSON output.
        return time < 0 ? 0 : time;
    }

    public String toJSON() {
        return toJSONObject().toString();
    }

    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", url);
            // Not passed through fixTime, so a call with neither an end stamp nor a failure stamp
            // reports -1.
            jsonObject.put("callTime", callTime());
            jsonObject.put("dnsTime", fixTime(dnsTime()));
            jsonObject.put("connectTime", fixTime(connectTime()));
            jsonObject.put("secureConnectTime", fixTime(secureConnectTime()));
            jsonObject.put("connectionTime", fixTime(connectionTime()));
            jsonObject.put("requestHeadersTime", fixTime(requestHeadersTime()));
            jsonObject.put("requestBodyTime", fixTime(requestBodyTime()));
            jsonObject.put("responseHeadersTime", fixTime(responseHeadersTime()));
            jsonObject.put("responseBodyTime", fixTime(responseBodyTime()));
            jsonObject.put("domainName", domainName);
            // With a null list, the ipList key is left out.
            if (ipList != null) {
                JSONArray array = new JSONArray();
                for (String ip : ipList) {
                    array.put(ip);
                }
                jsonObject.put("ipList", array);
            }
            // org.json's put with a null value removes the key, so unset string fields are absent
            // from the output.
            jsonObject.put("inetSocketAddress", inetSocketAddress);
            jsonObject.put("proxy", proxy);
            jsonObject.put("protocol", protocol);
            // Example: body 200 plus headers 50 gives 250.
            jsonObject.put("upwardDataSize", upwardBodySize + upwardHeadersSize);
            jsonObject.put("downwardDataSize", downwardHeadersSize + downwardBodySize);
            jsonObject.put("callFailIOException", callFailIOException);
            jsonObject.put("connectFailIOException", connectFailIOException);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
