package com.netease.httpdns.request.filter;

import com.netease.httpdns.request.filter.chainhandler.IChainHandler;
import com.netease.httpdns.util.IpTypeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops names that already are IP addresses: there is nothing to resolve.
 */
public class IpFilter implements IDomainFilterHandler {

    @Override
    public List<String> handler(IChainHandler.Chain<List<String>, List<String>> chain) throws Exception {
        List<String> domains = new ArrayList<>();
        for (String domain : chain.handlerObj()) {
            if (!IpTypeUtil.isIpv4(domain) && !IpTypeUtil.isIpv6(domain)) {
                domains.add(domain);
            }
        }
        return chain.proceed(domains);
    }

    @Override
    public void release(List<String> domains) throws Exception {
    }
}
