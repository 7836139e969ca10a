/*
 * Entry point for HTTP-based DNS lookups, kept as one shared instance. init stores the application
 * context and options, optionally starts score sorting, starts result notification and a network
 * monitor, opens the cache database and schedules the first server-list request. Lookups answer at
 * once from the domain cache. Domains with no usable entry are resolved on the thread pool through
 * the domain filter and an HTTP request, and the merged result goes to the caller's listener.
 * updateCached tracks network type changes in currentNetworkType and preNetworkType, and
 * refreshPreDomain later uses preNetworkType.
 */
package com.netease.httpdns;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.func.NFunc1;
import com.netease.httpdns.cache.DomainCacheManager;
import com.netease.httpdns.cache.IpStackTypeListener;
import com.netease.httpdns.cache.ServerCacheManager;
import com.netease.httpdns.configuration.DnsOptions;
import com.netease.httpdns.configuration.ThreadPool;
import com.netease.httpdns.ipc.ResultNotifyService;
import com.netease.httpdns.listener.MultHttpDnsListener;
import com.netease.httpdns.listener.MultiHttpDnsListener;
import com.netease.httpdns.listener.RequestStatusListener;
import com.netease.httpdns.listener.SingleHttpDnsListener;
import com.netease.httpdns.log.DNSLog;
import com.netease.httpdns.module.DomainInfo;
import com.netease.httpdns.module.IpStackType;
import com.netease.httpdns.module.NAHttpEntity;
import com.netease.httpdns.provider.dal.DNSCacheOpenHelper;
import com.netease.httpdns.request.DomainRequestTask;
import com.netease.httpdns.request.HttpDnsRequestManager;
import com.netease.httpdns.request.filter.HttpDnsDomainCompositeFilter;
import com.netease.httpdns.score.ScoreSort;
import com.netease.httpdns.score.socketScore.DetectIpsListener;
import com.netease.httpdns.score.socketScore.RttScoreManager;
import com.netease.httpdns.util.CollectionUtil;
import com.netease.httpdns.util.NetworkMonitor;
import com.netease.httpdns.util.NetworkUtil;
import com.netease.httpdns.util.S;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpDnsService {

    /**
     * Static, so it outlives the instance. The first network type updateCached sees is only
     * recorded, and finishCurrentScore does nothing until this turns false.
     */
    private static boolean isFirstStart = true;
    /**
     * Set true only at the end of a successful init with a non-null context, and set false again
     * by uninit.
     */
    private static boolean isSDKStart = false;
    private NetworkMonitor monitor;
    /**
     * Delay handed to serverRequest when updateCached sees the network type change.
     */
    private static final int DELAY_CHANGE_NETWORK = 500;
    /**
     * Scheme prefix removed by modifyDomain; String.replace removes every occurrence, not only a
     * leading one.
     */
    private static final String HTTPS = "https://";
    private static final String HTTP = "http://";
    /**
     * Equals 8, the initial capacity of the host-to-IPs map passed to requestSuccess.
     */
    private static final int LIST_INIT_COUNT = 1 << 3;
    private static final String TAG = "[" + HttpDnsService.class.getSimpleName() + "]";
    private Context context;
    private RequestStatusListener listener;
    private DnsOptions options;
    /**
     * Empty until a second distinct network type is seen; it then holds the type in force before
     * the latest change.
     */
    private String preNetworkType = "";
    /**
     * Last non-empty network type seen by updateCached, compared on each call to detect a change.
     */
    private String currentNetworkType = "";


    private static HttpDnsService instance;

    private HttpDnsService() {
    }

    /**
     * Lazy creation under the class lock; the second null check stops two threads that both saw
     * null from each building an instance.
     */
    public static HttpDnsService getInstance() {
        if (null == instance) {
            synchronized (HttpDnsService.class) {
                if (null == instance) {
                    instance = new HttpDnsService();
                }
            }
        }
        return instance;
    }

    /**
     * A null argument is ignored, so options cannot be cleared here. init(context, options) with
     * non-null options also replaces them.
     */
    public void setOptions(DnsOptions options) {
        if (null != options) {
            this.options = options;
        }
    }

    /**
     * Null is ignored; removeRequestStatusListener clears it. getDomainInfoList reads this field
     * at request time to attach it to each DomainRequestTask and to report requestSuccess.
     */
    public void setRequestStatusListener(RequestStatusListener requestStatusListener) {
        if (requestStatusListener != null) {
            this.listener = requestStatusListener;
        }
    }


    public Set<String> getDomainFromIp(String ipString) {
        return DomainCacheManager.getDomainFromIp(ipString);
    }

    public void setDetectIpsListener(DetectIpsListener listener) {
        RttScoreManager.getInstance().setDetectIpsListener(listener);
    }

    public void removeDetectIpsListener() {
        RttScoreManager.getInstance().removeDetectIpsListener();
    }

    public void setIpStackTypeListener(IpStackTypeListener listener) {
        HttpDnsRequestManager.getInstance().setIpStackTypeListener(listener);
    }

    public void removeIpStackTypeListener() {
        HttpDnsRequestManager.getInstance().removeIpStackTypeListener();
    }

    public void detectIps(List<String> ips, DetectIpsListener detectIpsListener) {
        RttScoreManager.getInstance().detectIps(ips, detectIpsListener);
    }

    public RequestStatusListener getRequestStatusListener() {
        return listener;
    }

    public void removeRequestStatusListener() {
        listener = null;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Falls back to DnsOptions.Builder.createSimpler() the first time nothing was set, and keeps
     * that value for later calls.
     */
    public DnsOptions getOptions() {
        if (null == options) {
            options = DnsOptions.Builder.createSimpler();
        }
        return options;
    }

    public void init(Context context) {
        init(context, null);
    }

    /**
     * Does nothing when context is null. Options passed here win; otherwise ones from setOptions
     * are kept; otherwise defaults are built. Any exception is logged and swallowed, and
     * isSDKStart stays unchanged because it is set last.
     */
    public void init(Context context, DnsOptions options) {
        try {
            if (null != context) {
                this.context = context.getApplicationContext();
                if (options != null) {
                    this.options = options;
                } else if (this.options == null) {
                    this.options = DnsOptions.Builder.createSimpler();
                }
                if (S.LOG.showLog()) {
                    S.LOG.i(TAG + "options: " + this.options.toString());
                }

                // Built-in score sorting starts only when no custom sort is configured and scoring
                // is turned on.
                if (this.options.getCustomSort() == null && this.options.isOpenScore()) {
                    ScoreSort.getInstance().init(context);
                }

                ResultNotifyService.getInstance().start();
                // Stops the previous monitor first, so calling init again does not leave two
                // monitors running.
                stopNetworkMonitor();
                monitor = new NetworkMonitor();
                monitor.start(context);
                // 初始化数据库
                new DNSCacheOpenHelper(this.context).init();
                // The first server-list request is deferred by 2000 through ThreadPool.schedule
                // instead of running during init.
                ThreadPool.schedule(new Runnable() {
                    @Override
                    public void run() {
                        HttpDnsRequestManager.getInstance().initServerRequest();
                    }
                }, 2000);

                isSDKStart = true;
            }
        } catch (Exception e) {
            S.LOG.e(TAG + "init, error: ", e);
        }
    }

    public boolean isSDKStart() {
        return isSDKStart;
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns the usable cached entries,
     * possibly none. The listener fires only when at least one domain needed a request, and only
     * with a non-empty map. Example: for ["a","b"] with "a" cached and "b" expired, the call
     * returns [a], and later the listener gets a and the freshly resolved b.
     */
    public List<DomainInfo> getMultIpsWithAsync(List<String> domainList, final MultHttpDnsListener listener) {
        List<DomainInfo> result = null;
        if (domainList != null && domainList.size() != 0) {
            result = new ArrayList<>();
            Map<String, DomainInfo> map = getDomainAvailableCache(domainList, new MultiHttpDnsListener() {
                @Override
                public void onIpsParsed(Map<String, DomainInfo> domainInfos) {
                    if (listener != null && domainInfos != null && domainInfos.size() > 0) {
                        listener.onIpsParsed(new ArrayList<>(domainInfos.values()));
                    }
                }
            });
            if (map != null && map.size() > 0) {
                List<DomainInfo> list = new ArrayList<>(map.values());
                result.addAll(list);
            }
        }
        return result;
    }

    public List<String> getIpListByAsync(String domain, SingleHttpDnsListener listener) {
        return getDomainServerIpList(domain, listener);
    }

    /**
     * Gives the first available IP from the cache, or null when there is none. The listener still
     * receives the full result if a request is made.
     */
    public String getSingleIpByAsync(String domain, SingleHttpDnsListener listener) {
        List<String> domainServerIpList = getDomainServerIpList(domain, listener);
        String origin = null;
        if (!CollectionUtil.isEmpty(domainServerIpList)) {
            origin = domainServerIpList.get(0);
        }
        return origin;
    }

    /**
     * The domain list comes from DomainCacheManager.updateWhenNetworkChange with the network type
     * in force before the last change. It is resolved on the thread pool, and results reach
     * callers only through the notification service and the request status listener.
     */
    public void refreshPreDomain() {
        final List<String> domainList = DomainCacheManager.updateWhenNetworkChange(preNetworkType);
        ThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                handlerMultiHttpDNS(domainList);
            }
        });
    }

    private void finishCurrentScore(String networkType) {
        if (!isFirstStart) {
            RttScoreManager.getInstance().finishCurrentScore(networkType);
        }
    }

    /**
     * Acts only when the current type is non-empty and differs from the stored one. Example: the
     * first call sees "wifi" and only records it. A later call sees "4g": preNetworkType becomes
     * "wifi", scoring for "wifi" is finished, all server addresses are cleared and a new server
     * request is made with DELAY_CHANGE_NETWORK.
     */
    public void updateCached() {
        String networkType = NetworkUtil.getNetworkType();
        if (!TextUtils.isEmpty(networkType) && !networkType.equals(currentNetworkType)) {
            if (isFirstStart) {
                isFirstStart = false;
                currentNetworkType = networkType;
            } else {
                DNSLog.i("networkType : " + networkType + "  preNetworkType : " + currentNetworkType);
                preNetworkType = currentNetworkType;
                currentNetworkType = networkType;
                finishCurrentScore(preNetworkType);
                ServerCacheManager.getInstance().clearAllServerAddress();
                HttpDnsRequestManager.getInstance().serverRequest(DELAY_CHANGE_NETWORK);
            }
        }
    }

    public void clearDNSCache() {
        DomainCacheManager.clearDomainCache();
    }

    public void clearServerCache() {
        ServerCacheManager.getInstance().clearIpv4ServerAddress();
        ServerCacheManager.getInstance().clearIpv6ServerAddress();
    }

    private String modifyDomain(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        String modifyDomain = domain;
        if (modifyDomain.contains(HTTP)) {
            modifyDomain = modifyDomain.replace(HTTP, "");
        }
        if (modifyDomain.contains(HTTPS)) {
            modifyDomain = modifyDomain.replace(HTTPS, "");
        }
        return modifyDomain;
    }

    /**
     * Returns null for an empty list. Otherwise it returns a map, filled synchronously, of host to
     * usable cached entry. Background work starts only if some domain needs a request, so when
     * everything is cached the listener is never called.
     */
    private Map<String, DomainInfo> getDomainAvailableCache(final List<String> domainList, final MultiHttpDnsListener listener) {
        Map<String, DomainInfo> availableCacheMap = null;
        if (CollectionUtil.isEmpty(domainList)) {
            if (S.LOG.showLog()) {
                S.LOG.i(TAG + "getSingleIpByAsync domainList isEmpty.");
            }
        } else {
            final Set<String> needRequestDomainSet = new HashSet<>();
            availableCacheMap = new HashMap<>();
            final Map<String, DomainInfo> finalAvailableCacheMap = availableCacheMap;
            DomainResolvePreprocessing(domainList, new NFunc1<DomainInfo>() {
                @Override
                public void call(DomainInfo info) {
                    if (info != null) {
                        finalAvailableCacheMap.put(info.getHost(), info);
                    }
                }
            }, new NFunc1<String>() {
                @Override
                public void call(String domain) {
                    needRequestDomainSet.add(domain);
                }
            });

            final DnsOptions dnsOptions = getOptions();
            if (!CollectionUtil.isEmpty(needRequestDomainSet)) {
                if (S.LOG.showLog()) {
                    S.LOG.i(TAG + "needRequestDomainSet is :" + needRequestDomainSet.toString());
                }
                ThreadPool.submit(new Runnable() {
                    @Override
                    public void run() {
                        // With refresh-expiring enabled, domains from getAdventDomain join the
                        // request batch. This happens on the pool thread after the caller already
                        // has its cached map.
                        if (dnsOptions != null && dnsOptions.isRefreshExpiringCache()) {
                            List<String> preKeyList = DomainCacheManager.getAdventDomain();
                            if (!CollectionUtil.isEmpty(preKeyList)) {
                                needRequestDomainSet.addAll(preKeyList);
                            }
                        }

                        List<DomainInfo> domainInfoList = handlerMultiHttpDNS(new ArrayList<>(needRequestDomainSet));
                        // Works on a copy, so the map already returned to the caller is not
                        // changed. Fresh results overwrite cached entries with the same host. The
                        // listener is called even when the request yields nothing, and then
                        // receives just the cached entries.
                        Map<String, DomainInfo> resultDomainMap = new HashMap<>(finalAvailableCacheMap);
                        if (!CollectionUtil.isEmpty(domainInfoList)) {
                            for (DomainInfo domainInfo : domainInfoList) {
                                if (domainInfo != null && !TextUtils.isEmpty(domainInfo.getHost())) {
                                    if (dnsOptions != null && dnsOptions.isDomainNeedMergeLocalDNS(domainInfo.getHost())) {
                                        domainInfo.mergeLocalDNSResult();
                                    }
                                    resultDomainMap.put(domainInfo.getHost(), domainInfo);
                                }
                            }
                        }
                        if (listener != null) {
                            listener.onIpsParsed(resultDomainMap);
                        }
                    }
                });
            }
        }
        return availableCacheMap;
    }

    /**
     * Sorts each domain into one of two callbacks. Empty and blacklisted domains are skipped.
     * Missing, useless or expired cache entries go to requestCall. Any other entry goes to
     * availableCacheCall after an optional local DNS merge, unless it is waiting, in which case it
     * goes to neither callback.
     */
    public void DomainResolvePreprocessing(@Nullable final List<String> domainList, @NonNull NFunc1<DomainInfo> availableCacheCall, @NonNull NFunc1<String> requestCall) {
        if (CollectionUtil.isEmpty(domainList)) {
            if (S.LOG.showLog()) {
                S.LOG.i(TAG + "getDomainDispatchEntity domainList isEmpty.");
            }
        } else {
            DnsOptions dnsOptions = getOptions();
            for (String domain : domainList) {
                if (TextUtils.isEmpty(domain)) {
                    if (S.LOG.showLog()) {
                        S.LOG.i(TAG + "getSingleIpByAsync domain :" + domain + "isEmpty.");
                    }
                } else {
                    boolean isInBlackList = DomainCacheManager.isDomainInBlackList(domain);
                    if (isInBlackList) {
                        if (S.LOG.showLog()) {
                            S.LOG.i(TAG + "getSingleIpByAsync domain :" + domain + "isDomainInBlackList.");
                        }
                        continue;
                    }
                    DomainInfo domainInfo = DomainCacheManager.getDomainCache(domain);

                    if (domainInfo == null || domainInfo.isUseless() || domainInfo.isCacheExpires()) {
                        requestCall.call(domain);
                    } else if (!domainInfo.isWaiting()) {
                        if (dnsOptions.isDomainNeedMergeLocalDNS(domain)) {
                            domainInfo.mergeLocalDNSResult();
                        }
                        availableCacheCall.call(domainInfo);
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null or empty input, or when the filter leaves no domains. If an
     * exception is thrown, it is logged and the empty list created before the try is returned. The
     * filter's release call runs only after a completed request.
     */
    private List<DomainInfo> handlerMultiHttpDNS(final List<String> domain) {
        List<DomainInfo> domainInfoList = null;
        if (domain != null && !domain.isEmpty()) {
            domainInfoList = new ArrayList<>();
            List<String> domainList = null;
            try {
                // The composite filter can shrink the list; only the domains it returns are
                // requested, and those same domains are passed back to release.
                domainList = HttpDnsDomainCompositeFilter.getInstance().handler(domain);
                if (CollectionUtil.isEmpty(domainList)) {
                    return null;
                }
                domainInfoList = getDomainInfoList(domainList);
                HttpDnsDomainCompositeFilter.getInstance().release(domainList);
            } catch (Exception e) {
                if (S.LOG.showLog()) {
                    S.LOG.e(TAG + "handlerMultiHttpDNS error : " + e.getMessage());
                }
            }
        }
        return domainInfoList;
    }

    /**
     * Sends one request for all domains and retries once if the result is null. On a second null
     * it logs and returns null. Entries are parsed with the network type at response time, and the
     * parsed list itself is returned.
     */
    private List<DomainInfo> getDomainInfoList(List<String> initDomainList) {
        List<DomainInfo> domainInfoList = null;

        if (!CollectionUtil.isEmpty(initDomainList)) {
            DomainRequestTask domainRequestTask = new DomainRequestTask();
            domainRequestTask.setDomains(initDomainList);
            domainRequestTask.setListener(listener);

            NAHttpEntity httpResponse = HttpDnsRequestManager.getInstance().getDomainResult(domainRequestTask);
            if (null == httpResponse) {
                httpResponse = HttpDnsRequestManager.getInstance().getDomainResult(domainRequestTask);
            }
            if (null == httpResponse) {
                if (S.LOG.showLog()) {
                    S.LOG.i(TAG + "getDomainInfoList, httpResponse is null !");
                }
            } else {
                String networkType = NetworkUtil.getNetworkType();
                String response = httpResponse.getResponse();
                if (S.LOG.showLog()) {
                    S.LOG.i(TAG + "handlerMultiHttpDNS /d response: " + response);
                }
                List<DomainInfo> parsedList = DomainInfo.parseDomainInfoList(response, networkType);

                Map<String, List<String>> resultDomainMap = new HashMap<>(LIST_INIT_COUNT);
                if (null != parsedList && !parsedList.isEmpty()) {
                    for (DomainInfo domainInfo : parsedList) {
                        if (domainInfo != null) {
                            // A scored entry is marked pending and handed, as a copy, to a pool
                            // task that caches it and starts RTT sorting. The original still goes
                            // to the notification and to the result map, with whatever available
                            // IPs it already holds.
                            if (domainInfo.isScore()) {
                                domainInfo.setPending(true);
                                final DomainInfo rttScoreInfo = new DomainInfo(domainInfo);
                                ThreadPool.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        //先存入IP未经过排序的结果，排序结果返回时会覆盖domainInfo的缓存，保证通过回调接口和直接获取的结果一致
                                        DomainCacheManager.setDomainCache(rttScoreInfo);
                                        RttScoreManager.getInstance().sort(rttScoreInfo);
                                    }
                                });
                            } else {
                                // An unscored entry gets its available IPs picked now by saveIps,
                                // which also clears pending.
                                domainInfo = saveIps(domainInfo);
                            }
                            ResultNotifyService.getInstance().notifyDomainResult(domainInfo);
                            resultDomainMap.put(domainInfo.getHost(), domainInfo.getAvailableIps());
                        }
                    }
                    // requestSuccess is reported only when parsing produced at least one entry.
                    // The domains string is the filtered list's toString, and the map holds each
                    // host's available IPs.
                    if (null != listener) {
                        listener.requestSuccess(httpResponse.getUrl(),
                                initDomainList.toString(),
                                httpResponse.getResponseCode(), response, resultDomainMap);
                    }
                    domainInfoList = parsedList;
                }
            }
        }
        return domainInfoList;
    }

    /**
     * Sets available IPs from the current IP stack type: IPv4 only, IPv6 only, or both merged. For
     * dual stack, a score preference of "ipv6" merges the IPv6 addresses first and IPv4 second;
     * any other preference merges IPv4 first. Returns null for null input or an empty host, and
     * otherwise returns the same object with pending cleared.
     */
    public static DomainInfo saveIps(DomainInfo domainInfo) {
        DomainInfo result = null;
        if (domainInfo != null && !TextUtils.isEmpty(domainInfo.getHost())) {
            IpStackType ipStackType = ServerCacheManager.getInstance().getCurrentIpStackType();
            switch (ipStackType) {
                case NETWORK_IPV4:
                    domainInfo.setAvailableIps(domainInfo.getIps());
                    break;
                case NETWORK_IPV6:
                    domainInfo.setAvailableIps(domainInfo.getIpv6s());
                    break;
                case NETWORK_IPV4_AND_IPV6:
                    if (TextUtils.equals(domainInfo.getScorePrefer(), "ipv6")) {
                        domainInfo.mergeIpv6Result();
                        domainInfo.mergeIpv4Result();
                    } else {
                        domainInfo.mergeIpv4Result();
                        domainInfo.mergeIpv6Result();
                    }
                    break;
            }
            domainInfo.setPending(false);
            result = domainInfo;
        }
        return result;
    }

    /**
     * Wraps the stripped domain in a one-element list. A null or empty domain becomes null and is
     * skipped during preprocessing, so the result is an empty list. Otherwise it returns the
     * cached available IPs for that host.
     */
    private List<String> getDomainServerIpList(final String domain, SingleHttpDnsListener listener) {
        final String modifyDomain = modifyDomain(domain);

        List<String> ipList = new ArrayList<>();
        List<String> domainList = new ArrayList<>();
        domainList.add(modifyDomain);

        final SingleHttpDnsListener listener2 = listener;
        Map<String, DomainInfo> domainAvailableCache = getDomainAvailableCache(domainList, new MultiHttpDnsListener() {
            @Override
            public void onIpsParsed(Map<String, DomainInfo> domainInfos) {
                // The listener is called only when the async map is non-empty. If the host is
                // absent or has no IPs, both callbacks receive null; otherwise they get the whole
                // list and its first element.
                List<String> ipsParsed = new ArrayList<>();
                if (domainInfos != null && domainInfos.size() > 0) {
                    DomainInfo domainInfo = domainInfos.get(modifyDomain);
                    if (null != domainInfo) {
                        ipsParsed = domainInfo.getAvailableIps();
                    }
                    if (null != listener2) {
                        if (CollectionUtil.isEmpty(ipsParsed)) {
                            listener2.onIpsParsed(null);
                            listener2.onIpParsed(null);
                        } else {
                            listener2.onIpsParsed(ipsParsed);
                            listener2.onIpParsed(ipsParsed.get(0));
                        }
                    }
                }
            }
        });
        if (domainAvailableCache != null && domainAvailableCache.size() > 0) {
            DomainInfo domainInfo = domainAvailableCache.get(modifyDomain);
            if (null != domainInfo) {
                ipList = domainInfo.getAvailableIps();
            }
        }
        return ipList;
    }

    /**
     * The monitor reference is kept after stopping; init stops it again and replaces it.
     */
    public void stopNetworkMonitor() {
        if (null != monitor) {
            monitor.stop();
        }
    }

    /**
     * Undoes only the notification service, the monitor and the started flag. Options, listeners
     * and caches stay as they are, so a later init reuses options set earlier.
     */
    public void uninit() {
        ResultNotifyService.getInstance().destroy();
        stopNetworkMonitor();
        isSDKStart = false;
    }

}
