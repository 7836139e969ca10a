/*
 * Drops domains that were let through recently and records in a map when each domain last passed.
 * A domain passes again once release removes its entry or once 12000 ms have gone by. The result
 * is returned directly rather than passed further down the chain. The composite creates this
 * filter once, so all callers share the map, and every access locks it.
 */
package com.netease.httpdns.request.filter;

import com.netease.httpdns.request.filter.chainhandler.IChainHandler;
import com.netease.httpdns.util.CollectionUtil;
import com.netease.httpdns.util.S;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestPoolFilter implements IDomainFilterHandler {

    /**
     * Maps each domain to the time it was last let through; a HashMap, so each access is inside
     * synchronized.
     */
    private final Map<String, Long> requestingPool = new HashMap<>();

    private static final long MAX_CACHE_TIME = 12000;

    @Override
    public List<String> handler(IChainHandler.Chain<List<String>, List<String>> chain) throws Exception {
        List<String> domains = chain.handlerObj();
        List<String> afterFilterDomains = new ArrayList<>();

        synchronized (requestingPool) {
            for (String domain : domains) {
                // Time is read per domain, so domains late in a long list get slightly later
                // stamps.
                long now = System.currentTimeMillis();

                if (requestingPool.containsKey(domain)) {
                    long oldTime = requestingPool.get(domain);
                    // Entry at 1000, request at 12999: 11999 < 12000, dropped; request at 13000
                    // passes and the stamp resets. A duplicate within one list sees a difference
                    // of 0 and is dropped.
                    if (now - oldTime >= MAX_CACHE_TIME) {
                        requestingPool.put(domain, now);
                        afterFilterDomains.add(domain);
                    }
                } else {
                    requestingPool.put(domain, now);
                    afterFilterDomains.add(domain);
                }
            }
        }

        if (S.LOG.showLog()) {
            S.LOG.i("[RequestPoolFilter]after filter : " + afterFilterDomains);
        }

        return afterFilterDomains;
    }

    @Override
    public void release(List<String> domains) throws Exception {
        // Removing entries lets those domains pass again at once, without waiting out the 12000 ms
        // window.
        if (!CollectionUtil.isEmpty(domains)) {
            synchronized (requestingPool) {
                for (String domain : domains) {
                    requestingPool.remove(domain);
                }
            }
        }
    }
}
