package com.netease.httpdns.request.filter;

import com.netease.httpdns.request.filter.chainhandler.IChainHandler;

import java.util.List;

/**
 * A filter of the domains to resolve; release is called with the domains once their request ends.
 */
public interface IDomainFilterHandler extends IChainHandler<List<String>, List<String>> {
    void release(List<String> domains) throws Exception;
}
