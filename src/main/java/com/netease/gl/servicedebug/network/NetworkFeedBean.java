/*
 * Holds one captured network request and its response as a serializable record, covering the
 * address, headers, sizes, status, timing, timeouts and any failure. Callers fill it through the
 * setters. The copy constructor clones it with fresh header maps. toString gathers a chosen subset
 * of the set fields into a string map and hands it to DataFormatUtil for the final text. Only
 * toString goes through PatchProxy, so a Robust patch can replace that output without touching the
 * stored data.
 */
package com.netease.gl.servicedebug.network;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NetworkFeedBean implements Serializable {
    /**
     * Passed to PatchProxy.proxy in toString; when a Robust patch supports that method, the
     * patch's string is returned instead of the one built here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Start and end marks kept beside mCostTime; no code here derives mCostTime from them, and
     * toString reports neither of them.
     */
    private long costStartTimeStamp;
    private long costEndTimestamp;

    private String mRequestId;

    private String mUrl;
    private String mHost;
    private String mMethod;

    /**
     * Both flags start as true, and toString writes them unconditionally, unlike the other fields,
     * which it skips when they are empty or not positive.
     */
    private boolean isForeground = true;
    private boolean isWifi = true;

    /**
     * Holds -1 until setRecordId is called; the copy constructor carries it over, so a copy keeps
     * the same record id.
     */
    private long mRecordId = -1;

    public long getRecordId() {
        return mRecordId;
    }

    public void setRecordId(long recordId) {
        this.mRecordId = recordId;
    }

    /**
     * The setter stores the caller's map itself, not a copy, so later changes to that map show up
     * here; only the copy constructor builds an independent HashMap.
     */
    private Map<String, String> mRequestHeadersMap;
    private String mName;
    /**
     * toString writes the status only when it is above zero, so the default 0 is left out.
     */
    private int mStatus;
    /**
     * Lengths of zero or below are left out of toString, so an unset length of 0 never appears in
     * the output.
     */
    private long mRequestLength;
    private long mResponseLength;
    private Map<String, String> mResponseHeadersMap;
    private String mContentType;
    private String mBody;
    private String mCURL;
    private long mCreateTime;

    private String protocol;
    private int connectTimeoutMillis;
    private int readTimeoutMillis;
    private int writeTimeoutMillis;
    /**
     * Reported by toString only when it is above zero.
     */
    private long mCostTime;

    /**
     * Shared by reference with any copy made through the copy constructor, as is exception;
     * toString embeds the text of their own toString.
     */
    private NetworkTraceBean networkTraceBean;
    private IOException exception;
    private String localIp;

    public NetworkFeedBean() {
    }

    /**
     * Copies the other bean field by field. Both header maps are duplicated into new HashMaps when
     * non-null, so later edits to either bean's maps stay separate. Strings, the trace bean and
     * the exception are shared references. A null feedBean throws NullPointerException at the
     * first field read.
     */
    public NetworkFeedBean(NetworkFeedBean feedBean) {
        this.mRequestId = feedBean.mRequestId;
        this.mUrl = feedBean.mUrl;
        this.mHost = feedBean.mHost;
        this.mMethod = feedBean.mMethod;
        this.isForeground = feedBean.isForeground;
        this.isWifi = feedBean.isWifi;
        if (feedBean.mRequestHeadersMap != null) {
            this.mRequestHeadersMap = new HashMap<>(feedBean.mRequestHeadersMap);
        }
        this.mName = feedBean.mName;
        this.mStatus = feedBean.mStatus;
        this.mResponseLength = feedBean.mResponseLength;
        this.mRequestLength = feedBean.mRequestLength;
        this.mCostTime = feedBean.mCostTime;
        this.mContentType = feedBean.mContentType;
        this.mBody = feedBean.mBody;
        if (feedBean.mResponseHeadersMap != null) {
            this.mResponseHeadersMap = new HashMap<>(feedBean.mResponseHeadersMap);
        }
        this.mCreateTime = feedBean.mCreateTime;
        this.mCURL = feedBean.mCURL;
        this.connectTimeoutMillis = feedBean.connectTimeoutMillis;
        this.readTimeoutMillis = feedBean.readTimeoutMillis;
        this.writeTimeoutMillis = feedBean.writeTimeoutMillis;
        this.protocol = feedBean.protocol;
        this.networkTraceBean = feedBean.networkTraceBean;
        this.exception = feedBean.exception;
        this.localIp = feedBean.localIp;
        this.mRecordId = feedBean.mRecordId;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public String getCURL() {
        return mCURL;
    }

    public void setCURL(String CURL) {
        mCURL = CURL;
    }

    public int getConnectTimeoutMillis() {
        return connectTimeoutMillis;
    }

    public void setConnectTimeoutMillis(int connectTimeoutMillis) {
        this.connectTimeoutMillis = connectTimeoutMillis;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public long getCostEndTimestamp() {
        return costEndTimestamp;
    }

    public void setCostEndTimestamp(long costEndTimestamp) {
        this.costEndTimestamp = costEndTimestamp;
    }

    public long getCostStartTimeStamp() {
        return costStartTimeStamp;
    }

    public void setCostStartTimeStamp(long costStartTimeStamp) {
        this.costStartTimeStamp = costStartTimeStamp;
    }

    public long getCostTime() {
        return mCostTime;
    }

    public void setCostTime(long costTime) {
        this.mCostTime = costTime;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }

    public IOException getException() {
        return exception;
    }

    public void setException(IOException exception) {
        this.exception = exception;
    }

    public String getHost() {
        return mHost;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public String getLocalIp() {
        return this.localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public String getMethod() {
        return mMethod;
    }

    public void setMethod(String method) {
        mMethod = method;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public NetworkTraceBean getNetworkTraceBean() {
        return networkTraceBean;
    }

    public void setNetworkTraceBean(NetworkTraceBean networkTraceBean) {
        this.networkTraceBean = networkTraceBean;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public int getReadTimeoutMillis() {
        return readTimeoutMillis;
    }

    public void setReadTimeoutMillis(int readTimeoutMillis) {
        this.readTimeoutMillis = readTimeoutMillis;
    }

    public Map<String, String> getRequestHeadersMap() {
        return mRequestHeadersMap;
    }

    /**
     * Stores the given map as is; null is allowed and makes toString skip the request headers
     * entirely.
     */
    public void setRequestHeadersMap(Map<String, String> requestHeadersMap) {
        mRequestHeadersMap = requestHeadersMap;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    public long getRequestLength() {
        return mRequestLength;
    }

    public void setRequestLength(long requestLength) {
        mRequestLength = requestLength;
    }

    public Map<String, String> getResponseHeadersMap() {
        return mResponseHeadersMap;
    }

    public void setResponseHeadersMap(Map<String, String> responseHeadersMap) {
        mResponseHeadersMap = responseHeadersMap;
    }

    public long getResponseLength() {
        return mResponseLength;
    }

    public void setResponseLength(long responseLength) {
        mResponseLength = responseLength;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public int getWriteTimeoutMillis() {
        return writeTimeoutMillis;
    }

    public void setWriteTimeoutMillis(int writeTimeoutMillis) {
        this.writeTimeoutMillis = writeTimeoutMillis;
    }

    public boolean isForeground() {
        return isForeground;
    }

    public void setForeground(boolean foreground) {
        isForeground = foreground;
    }

    public boolean isWifi() {
        return isWifi;
    }

    public void setWifi(boolean wifi) {
        isWifi = wifi;
    }

    // Collects the set fields into a map and formats it through DataFormatUtil
    @Override
    public String toString() {
        // When a Robust patch supports toString, its result is returned and none of the map
        // building below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103051,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each entry's key comes from Util.d, and each field is added only when it holds a
        // meaningful value, so a freshly constructed bean contributes only the wifi and foreground
        // flags.
        Map<String, String> jsonMap = new HashMap<>();
        // A create time of 0, the default, is treated as unset and skipped.
        if (this.mCreateTime > 0) {
            jsonMap.put(Util.d(""), String.valueOf(this.mCreateTime));
        }
        // TextUtils.isEmpty is true for both null and an empty string, so either one leaves this
        // field out; the same test guards the method, content type, body and local IP.
        if (!TextUtils.isEmpty(this.mUrl)) {
            jsonMap.put(Util.d(""), this.mUrl);
        }
        if (!TextUtils.isEmpty(this.mMethod)) {
            jsonMap.put(Util.d(""), this.mMethod);
        }
        // Only selected request headers are copied, each looked up by an exact key, so a map
        // lacking all of them adds nothing. String.valueOf turns a null header value into the text
        // null rather than failing.
        if (mRequestHeadersMap != null && !mRequestHeadersMap.isEmpty()) {
            String key = Util.d("");
            if (mRequestHeadersMap.containsKey(key)) {
                jsonMap.put(Util.d(""), String.valueOf(mRequestHeadersMap.get(key)));
            }
            String key1 = Util.d("");
            if (mRequestHeadersMap.containsKey(key1)) {
                jsonMap.put(Util.d(""), String.valueOf(mRequestHeadersMap.get(key1)));
            }
            String key2 = Util.d("");
            if (mRequestHeadersMap.containsKey(key2)) {
                jsonMap.put(Util.d(""), String.valueOf(mRequestHeadersMap.get(key2)));
            }
        }
        if (this.mRequestLength > 0) {
            jsonMap.put(Util.d(""), String.valueOf(this.mRequestLength));
        }
        if (this.mStatus > 0) {
            jsonMap.put(Util.d(""), String.valueOf(this.mStatus));
        }
        // Only one response header is looked up, with the same exact-key and null-to-text handling
        // as the request headers.
        if (this.mResponseHeadersMap != null && !this.mResponseHeadersMap.isEmpty()) {
            String key = Util.d("");
            if (this.mResponseHeadersMap.containsKey(key)) {
                jsonMap.put(Util.d(""), String.valueOf(this.mResponseHeadersMap.get(key)));
            }
        }
        if (this.mResponseLength > 0) {
            jsonMap.put(Util.d(""), String.valueOf(this.mResponseLength));
        }
        if (!TextUtils.isEmpty(this.mContentType)) {
            jsonMap.put(Util.d(""), this.mContentType);
        }
        if (!TextUtils.isEmpty(this.mBody)) {
            jsonMap.put(Util.d(""), this.mBody);
        }
        if (this.mCostTime > 0) {
            jsonMap.put(Util.d(""), String.valueOf(this.mCostTime));
        }
        // Written without any check, so these two entries are present in every output, whatever
        // the other fields hold.
        jsonMap.put(Util.d(""), String.valueOf(this.isWifi));
        jsonMap.put(Util.d(""), String.valueOf(this.isForeground));
        // The nested trace data and the exception are flattened to their toString text; a null in
        // either one skips its entry.
        if (this.networkTraceBean != null) {
            jsonMap.put(Util.d(""), this.networkTraceBean.toString());
        }
        if (this.exception != null) {
            jsonMap.put(Util.d(""), this.exception.toString());
        }
        if (!TextUtils.isEmpty(this.localIp)) {
            jsonMap.put(Util.d(""), this.localIp);
        }

        // The map is a HashMap and so carries no key order of its own;
        // DataFormatUtil.getStringByMap turns it into the returned string.
        String jsonString = DataFormatUtil.getStringByMap(jsonMap);
        return jsonString;
    }

}
