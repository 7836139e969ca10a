package com.netease.httpdns.request.filter;

import com.netease.httpdns.cache.DomainCacheManager;
import com.netease.httpdns.request.filter.chainhandler.IChainHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops the domains of the black list (by name or by the options' regular expressions).
 */
public class BlackListFilter implements IDomainFilterHandler {

    @Override
    public List<String> handler(IChainHandler.Chain<List<String>, List<String>> chain) throws Exception {
        List<String> domains = new ArrayList<>();
        for (String domain : chain.handlerObj()) {
            if (!DomainCacheManager.isDomainInBlackList(domain)) {
                domains.add(domain);
            }
        }
        return chain.proceed(domains);
    }

    @Override
    public void release(List<String> domains) throws Exception {
    }
}
