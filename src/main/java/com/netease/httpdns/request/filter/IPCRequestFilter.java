/*
 * Asks ResultNotifyService, one domain at a time, whether this caller should request it, and keeps
 * only the domains whose first callback runs. The calling thread blocks until every domain has
 * reached one of the two callbacks. It then passes the kept list down the chain. release hands
 * each domain back to ResultNotifyService.
 */
package com.netease.httpdns.request.filter;

import com.netease.android.extension.func.NFunc0;
import com.netease.httpdns.HttpDnsService;
import com.netease.httpdns.configuration.DnsOptions;
import com.netease.httpdns.ipc.ResultNotifyService;
import com.netease.httpdns.request.filter.chainhandler.IChainHandler;
import com.netease.httpdns.util.CollectionUtil;
import com.netease.httpdns.util.S;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class IPCRequestFilter implements IDomainFilterHandler {

    @Override
    public List<String> handler(IChainHandler.Chain<List<String>, List<String>> chain) throws Exception {
        List<String> domains = chain.handlerObj();
        final List<String> realRequestDomains = new ArrayList<>();
        int domainSize = domains.size();

        HttpDnsService httpDnsService = HttpDnsService.getInstance();
        final DnsOptions dnsOptions = httpDnsService.getOptions();

        // The latch starts at one count per domain; an empty list gives zero, so await returns at
        // once and an empty list is forwarded.
        final CountDownLatch countDownLatch = new CountDownLatch(domainSize);

        for (int i = 0; i < domainSize; i++) {
            final String domain = domains.get(i);
            // When no options are set, 12000 is passed as the timeout.
            int timeout = dnsOptions == null ? 12000 : dnsOptions.getHttpTimeOut();
            ResultNotifyService.getInstance()
                    .tryDomainRequest(domain, timeout, new NFunc0() {
                        @Override
                        public void call() {
                            // Only this callback adds the domain, so it reaches the next handler.
                            realRequestDomains.add(domain);
                            countDownLatch.countDown();
                        }
                    }, new NFunc0() {
                        @Override
                        public void call() {
                            // Every domain must reach one of the two callbacks, because await
                            // below has no time limit.
                            countDownLatch.countDown();
                        }
                    });
        }

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            S.LOG.e("[IPCRequestFilter]handler error: " + e.getMessage());
            // Restores the interrupt flag and carries on with whatever domains were kept before
            // the interrupt.
            Thread.currentThread().interrupt();
        }

        if (S.LOG.showLog()) {
            S.LOG.i("[IPCRequestFilter]after filter : " + realRequestDomains);
        }

        // Downstream handlers see only the kept domains, and their result becomes this filter's
        // result.
        return chain.proceed(realRequestDomains);
    }

    @Override
    public void release(List<String> filterNames) throws Exception {
        if (!CollectionUtil.isEmpty(filterNames)) {
            int filterSize = filterNames.size();
            for (int i = 0; i < filterSize; i++) {
                String filterName = filterNames.get(i);

                // Each release is caught on its own, so one failing domain does not stop the rest
                // from being released.
                try {
                    ResultNotifyService.getInstance().release(filterName);
                } catch (Exception e) {
                    if (S.LOG.showLog()) {
                        S.LOG.i("[IPCRequestFilter]release exception: " + e.getMessage());
                    }
                }
            }
        }
    }
}
