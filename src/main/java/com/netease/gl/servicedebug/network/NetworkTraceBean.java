package com.netease.gl.servicedebug.network;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The moments (elapsed-realtime milliseconds) at which one call passed each stage of OkHttp's event listener,
 * and the durations of the stages worked out from them.
 */
public class NetworkTraceBean implements Serializable {
    public static final String CALL_START = "callStart";
    public static final String CALL_END = "callEnd";
    public static final String DNS_START = "dnsStart";
    public static final String DNS_END = "dnsEnd";
    public static final String CONNECT_START = "connectStart";
    public static final String CONNECT_END = "connectEnd";
    public static final String SECURE_CONNECT_START = "secureConnectStart";
    public static final String SECURE_CONNECT_END = "secureConnectEnd";
    public static final String REQUEST_HEADERS_START = "requestHeadersStart";
    public static final String REQUEST_HEADERS_END = "requestHeadersEnd";
    public static final String REQUEST_BODY_START = "requestBodyStart";
    public static final String REQUEST_BODY_END = "requestBodyEnd";
    public static final String RESPONSE_HEADERS_START = "responseHeadersStart";
    public static final String RESPONSE_HEADERS_END = "responseHeadersEnd";
    public static final String RESPONSE_BODY_START = "responseBodyStart";
    public static final String RESPONSE_BODY_END = "responseBodyEnd";

    public static final String TRACE_NAME_TOTAL = "Total";
    public static final String TRACE_NAME_DNS = "DNS";
    public static final String TRACE_NAME_CONNECT = "Connect";
    public static final String TRACE_NAME_SECURE_CONNECT = "SecureConnect";
    public static final String TRACE_NAME_REQUEST_HEADERS = "RequestHeaders";
    public static final String TRACE_NAME_REQUEST_BODY = "RequestBody";
    public static final String TRACE_NAME_RESPONSE_HEADERS = "ResponseHeaders";
    public static final String TRACE_NAME_RESPONSE_BODY = "ResponseBody";

    private String id;
    private String url;
    private String domainName;
    private List<InetAddress> inetAddressList;
    private List<InetAddress> dnsServerList;
    private String connectedIp;
    private int proxyType;
    private boolean followed;
    private long time = System.currentTimeMillis();
    private final Map<String, Long> networkEventsMap = new LinkedHashMap<>();
    private final Map<String, Long> traceItemList = new LinkedHashMap<>();

    public static long getEventCostTime(Map<String, Long> events, String start, String end) {
        if (events == null || !events.containsKey(start) || !events.containsKey(end)) {
            return 0;
        }
        return events.get(end) - events.get(start);
    }

    /**
     * Works out the duration of each stage from the recorded events.
     */
    public void generateTraceData() {
        traceItemList.clear();
        traceItemList.put(TRACE_NAME_TOTAL, getEventCostTime(networkEventsMap, CALL_START, CALL_END));
        traceItemList.put(TRACE_NAME_DNS, getEventCostTime(networkEventsMap, DNS_START, DNS_END));
        traceItemList.put(TRACE_NAME_CONNECT, getEventCostTime(networkEventsMap, CONNECT_START, CONNECT_END));
        traceItemList.put(TRACE_NAME_SECURE_CONNECT, getEventCostTime(networkEventsMap, SECURE_CONNECT_START, SECURE_CONNECT_END));
        traceItemList.put(TRACE_NAME_REQUEST_HEADERS, getEventCostTime(networkEventsMap, REQUEST_HEADERS_START, REQUEST_HEADERS_END));
        traceItemList.put(TRACE_NAME_REQUEST_BODY, getEventCostTime(networkEventsMap, REQUEST_BODY_START, REQUEST_BODY_END));
        traceItemList.put(TRACE_NAME_RESPONSE_HEADERS, getEventCostTime(networkEventsMap, RESPONSE_HEADERS_START, RESPONSE_HEADERS_END));
        traceItemList.put(TRACE_NAME_RESPONSE_BODY, getEventCostTime(networkEventsMap, RESPONSE_BODY_START, RESPONSE_BODY_END));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public List<InetAddress> getInetAddressList() {
        return inetAddressList;
    }

    public void setInetAddressList(List<InetAddress> inetAddressList) {
        this.inetAddressList = inetAddressList;
    }

    public List<InetAddress> getDnsServerList() {
        return dnsServerList;
    }

    public void setDnsServerList(List<InetAddress> dnsServerList) {
        this.dnsServerList = dnsServerList;
    }

    public String getConnectedIp() {
        return connectedIp;
    }

    public void setConnectedIp(String connectedIp) {
        this.connectedIp = connectedIp;
    }

    public int getProxyType() {
        return proxyType;
    }

    public void setProxyType(int proxyType) {
        this.proxyType = proxyType;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public long getTime() {
        return time;
    }

    public Map<String, Long> getNetworkEventsMap() {
        return networkEventsMap;
    }

    public Map<String, Long> getTraceItemList() {
        return traceItemList;
    }

    @Override
    public String toString() {
        return "NetworkTraceBean{url=" + url + ", connectedIp=" + connectedIp + ", events=" + networkEventsMap
                + ", trace=" + traceItemList + "}";
    }
}
