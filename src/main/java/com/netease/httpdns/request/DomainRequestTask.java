/*
 * Holds the inputs of one domain-resolution request: the domains to resolve, whether it goes over
 * IPv4 or IPv6, and the status listener. It also records every server address already tried, so a
 * retry can be told apart from a first attempt and the address chooser can see which servers this
 * task has used.
 */
package com.netease.httpdns.request;

import android.text.TextUtils;

import com.netease.httpdns.listener.RequestStatusListener;
import com.netease.httpdns.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class DomainRequestTask {


    private List<String> domains;

    private boolean isIpv6Request = false;

    private RequestStatusListener listener;

    /**
     * 已经使用过的服务器地址列表，主要用于重试的时候判断
     */
    private final List<String> usedServerList = new ArrayList<>();

    public DomainRequestTask() {

    }


    /**
     * 添加一个已经使用过的服务器地址
     * @param serverAddress 服务器地址
     */
    public void addUsedServerAddress(String serverAddress) {
        // Null or empty addresses are dropped, so they never make isRetryRequest report true.
        if (!TextUtils.isEmpty(serverAddress)) {
            usedServerList.add(serverAddress);
        }
    }

    public List<String> getDomains() {
        return domains;
    }

    public RequestStatusListener getListener() {
        return listener;
    }

    /**
     * Returns the live list the task appends to, not a snapshot, so callers see addresses added
     * later.
     */
    public List<String> getUsedServerList() {
        return usedServerList;
    }

    /**
     * @return true 表示是ipv6的请求，false 表示是ipv4的请求
     */
    public boolean isIpv6Request() {
        return isIpv6Request;
    }

    /**
     * @return true 表示是重试请求，false 表示不是重试请求，是第一次请求
     */
    public boolean isRetryRequest() {
        // True once at least one non-empty address has been recorded through addUsedServerAddress.
        return !CollectionUtil.isEmpty(usedServerList);
    }

    public void setDomains(List<String> domains) {
        this.domains = domains;
    }

    public void setIpv6Request(boolean ipv6Request) {
        isIpv6Request = ipv6Request;
    }

    public void setListener(RequestStatusListener listener) {
        this.listener = listener;
    }

}
