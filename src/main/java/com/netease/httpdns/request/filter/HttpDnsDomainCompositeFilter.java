/*
 * Builds one shared chain of domain filters and a matching release pass over the same handlers.
 * The constructor registers five filters in a fixed order: preconditions, IP, blacklist, IPC
 * request and request pool. release hands the same domain list to every registered handler so each
 * can clear what it recorded. Every handler must implement IDomainFilterHandler, because release
 * casts each one to that type.
 */
package com.netease.httpdns.request.filter;

import com.netease.httpdns.request.filter.chainhandler.CompositeHandler;
import com.netease.httpdns.request.filter.chainhandler.IChainHandler;
import com.netease.httpdns.util.CollectionUtil;

import java.util.List;

public class HttpDnsDomainCompositeFilter extends CompositeHandler<List<String>, List<String>>
        implements IDomainCompositeFilter {

    private static volatile HttpDnsDomainCompositeFilter instance;

    private HttpDnsDomainCompositeFilter() {
        // PreconditionsFilter goes first so its checks can stop the chain before any other filter
        // runs; RequestPoolFilter returns without calling chain.proceed, so it ends the chain.
        addChainHandler(new PreconditionsFilter());
        addChainHandler(new IpFilter());
        addChainHandler(new BlackListFilter());
        addChainHandler(new IPCRequestFilter());
        addChainHandler(new RequestPoolFilter());
    }

    public static HttpDnsDomainCompositeFilter getInstance() {
        // Double-checked locking on the volatile field builds the chain at most once, even when
        // threads race on first use.
        if (instance == null) {
            synchronized (HttpDnsDomainCompositeFilter.class) {
                if (instance == null) {
                    instance = new HttpDnsDomainCompositeFilter();
                }
            }
        }

        return instance;
    }

    @Override
    public void release(List<String> filterDomains) throws Exception {
        // A null or empty list skips every handler.
        if (!CollectionUtil.isEmpty(filterDomains)) {
            for (IChainHandler<List<String>, List<String>> chainHandler : getChainHandlers()) {
                ((IDomainFilterHandler) chainHandler).release(filterDomains);
            }
        }
    }
}
