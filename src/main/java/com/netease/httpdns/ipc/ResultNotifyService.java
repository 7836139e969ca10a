package com.netease.httpdns.ipc;

import com.netease.android.extension.func.NFunc0;
import com.netease.httpdns.cache.DomainCacheManager;
import com.netease.httpdns.cache.ServerCacheManager;
import com.netease.httpdns.module.DomainInfo;
import com.netease.httpdns.provider.dal.model.DNSServer;
import com.netease.httpdns.request.HttpDnsRequestManager;
import com.netease.httpdns.util.S;

import java.util.HashSet;
import java.util.Set;

/**
 * Hands the results of the requests on (server list, domain answers) and keeps one request of a
 * kind in flight at a time: a second caller of tryServerRequest waits for the first one, a
 * domain already being requested is not requested again until it is released.
 */
public class ResultNotifyService {
    private static final String TAG = "[ResultNotifyService]";
    private static final ResultNotifyService INSTANCE = new ResultNotifyService();

    private final Object serverLock = new Object();
    private boolean serverRequesting = false;
    private final Set<String> requestingDomains = new HashSet<>();
    private volatile boolean started = false;

    private ResultNotifyService() {
    }

    public static ResultNotifyService getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public void destroy() {
        started = false;
        synchronized (requestingDomains) {
            requestingDomains.clear();
        }
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Runs request when no server list request is in flight; otherwise waits up to timeout ms for
     * it to end and runs otherwise (which reads what that request stored).
     */
    public void tryServerRequest(int timeout, NFunc0 request, NFunc0 otherwise) {
        boolean mine;
        synchronized (serverLock) {
            mine = !serverRequesting;
            if (mine) {
                serverRequesting = true;
            } else {
                long end = System.currentTimeMillis() + timeout;
                long left = timeout;
                while (serverRequesting && left > 0) {
                    try {
                        serverLock.wait(left);
                    } catch (InterruptedException e) {
                        break;
                    }
                    left = end - System.currentTimeMillis();
                }
            }
        }
        if (!mine) {
            otherwise.call();
            return;
        }
        try {
            request.call();
        } catch (Throwable e) {
            S.LOG.e(TAG + "tryServerRequest, error: ", e);
        } finally {
            synchronized (serverLock) {
                serverRequesting = false;
                serverLock.notifyAll();
            }
        }
    }

    /**
     * Calls request when the domain is not in flight (and marks it until release), else skip.
     */
    public void tryDomainRequest(String domain, int timeout, NFunc0 request, NFunc0 skip) {
        boolean mine;
        synchronized (requestingDomains) {
            mine = requestingDomains.add(domain);
        }
        if (mine) {
            request.call();
        } else {
            skip.call();
        }
    }

    public void release(String domain) {
        synchronized (requestingDomains) {
            requestingDomains.remove(domain);
        }
    }

    public void notifyServerResult(DNSServer dnsServer) {
        if (ServerCacheManager.getInstance().saveDnsServer(dnsServer)) {
            HttpDnsRequestManager.getInstance().serverRequestSuccess();
        }
    }

    public void notifyDomainResult(DomainInfo domainInfo) {
        DomainCacheManager.setDomainCache(domainInfo);
    }
}
