/*
 * Holds the server addresses that outgoing resolve request URLs are built from, in separate IPv4
 * and IPv6 lists, and picks one at random for each request. A lazily created singleton keeps
 * built-in defaults from the REQUEST_URL_IPV4 and REQUEST_URL_IPV6 arrays it gets through
 * DNSRequestUrl, plus server-supplied lists that saveDnsServer fills from a stored DNSServer row.
 * saveDnsServer also records the refresh time, current IP stack type and preferred protocol.
 * updateServerCacheFromDataBase reads that refresh time to decide whether a stored row is fresh
 * enough to load. List access happens under the instance lock, while the stack type and preference
 * are volatile fields set without it.
 */
package com.netease.httpdns.cache;

import android.text.TextUtils;

import com.netease.httpdns.configuration.DNSRequestUrl;
import com.netease.httpdns.module.IpStackType;
import com.netease.httpdns.module.ServerAddress;
import com.netease.httpdns.provider.dal.manager.DNSServerManager;
import com.netease.httpdns.provider.dal.model.DNSServer;
import com.netease.httpdns.request.HttpDnsRequestManager;
import com.netease.httpdns.util.CollectionUtil;
import com.netease.httpdns.util.NetworkUtil;
import com.netease.httpdns.util.S;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ServerCacheManager implements DNSRequestUrl {

    private static final int INIT_LIST_SIZE = 0x8;
    private static final String TAG = "[" + ServerCacheManager.class.getSimpleName() + "]";
    private static final String SERVER_PREFER_IPV4 = "ipv4";
    private static final String SERVER_PREFER_IPV6 = "ipv6";
    /**
     * 30 minutes in milliseconds (30 * 60 * 1000 = 1,800,000); a stored server row older than this
     * is not loaded.
     */
    private static final long MAX_CACHE_TIME = 30 * 60 * 1000L;
    /**
     * Static, and -1 until the first refreshCacheTime call, so before then any stored row with a
     * non-negative creation time passes the first freshness check in
     * updateServerCacheFromDataBase.
     */
    private static long cacheRefreshTime = -1;
    private volatile IpStackType currentIpStackType = IpStackType.NETWORK_UNKNOWN;
    /**
     * Holds one of the two SERVER_PREFER constants or whatever string saveDnsServer passes in,
     * possibly null. With null, both isIpv4Prefer and isIpv6Prefer return false.
     */
    private volatile String requestPrefer = SERVER_PREFER_IPV4;
    /**
     * Built-in addresses filled in the constructor; only the default request and survey URL
     * getters read them, and nothing in this class clears them.
     */
    private final List<ServerAddress> defaultAddressesIpv4;
    private final List<ServerAddress> defaultAddressesIpv6;
    /**
     * Server-supplied addresses, empty until a refresh method receives a non-empty list;
     * getRequestUrl returns null while the chosen list is empty.
     */
    private final List<ServerAddress> domainAddressesIpv4;
    private final List<ServerAddress> domainAddressesIpv6;

    public static ServerCacheManager getInstance() {
        return Holder.INSTANCE;
    }

    public static class Holder {
        private final static ServerCacheManager INSTANCE = new ServerCacheManager();
    }

    private String getIpv4DefaultRequestUrl() {

        String requestUrl;
        int size = defaultAddressesIpv4.size();
        // Without defaults, the first built-in IPv4 entry is used with ":443" appended.
        if (size == 0) {
            requestUrl = REQUEST_URL_IPV4[0] + ":443";
        } else {
            int index = randomUrlIndex(size);
            ServerAddress domainAddress = defaultAddressesIpv4.get(index);
            if (domainAddress == null) {
                requestUrl = REQUEST_URL_IPV4[0] + ":443";
            } else {
                requestUrl = domainAddress.getRequestUrl(false);
            }
        }
        return requestUrl;
    }

    private String getIpv4SurveyUrl() {
        String surveyUlr;
        int size = defaultAddressesIpv4.size();
        if (size == 0) {
            // The survey fallback is the bare first entry, without the port the request URL
            // fallback adds.
            surveyUlr = REQUEST_URL_IPV4[0];
        } else {
            int index = randomUrlIndex(size);
            ServerAddress domainAddress = defaultAddressesIpv4.get(index);
            if (domainAddress == null) {
                surveyUlr = REQUEST_URL_IPV4[0];
            } else {
                surveyUlr = domainAddress.getUrl();
            }
        }
        return surveyUlr;
    }

    private String getIpv6DefaultRequestUrl() {

        String requestUrl;
        int size = defaultAddressesIpv6.size();
        if (size == 0) {
            // An IPv6 literal is put in brackets before the port, so an entry x becomes [x]:443,
            // which keeps the address's colons apart from the port separator.
            requestUrl = "[" + REQUEST_URL_IPV6[0] + "]:443";
        } else {
            int index = randomUrlIndex(size);
            ServerAddress domainAddressV6 = defaultAddressesIpv6.get(index);
            if (domainAddressV6 == null) {
                requestUrl = "[" + REQUEST_URL_IPV6[0] + "]:443";
            }else {
                requestUrl = domainAddressV6.getRequestUrl(true);
            }
        }
        return requestUrl;
    }

    private String getIpv6SurveyUrl() {
        String surveyUlr;
        int size = defaultAddressesIpv6.size();
        if (size == 0) {
            surveyUlr = REQUEST_URL_IPV6[0];
        } else {
            int index = randomUrlIndex(size);
            ServerAddress domainAddressV6 = defaultAddressesIpv6.get(index);
            if (domainAddressV6 == null) {
                surveyUlr = REQUEST_URL_IPV6[0];
            } else {
                surveyUlr = domainAddressV6.getUrl();
            }
        }
        return surveyUlr;
    }

    /**
     * Adds one ServerAddress on port 443 for each REQUEST_URL_IPV4 entry, in array order.
     */
    private void initIpv4Address() {
        int size = REQUEST_URL_IPV4.length;
        for (int i = 0; i < size; i++) {
            ServerAddress serverAddress = new ServerAddress(REQUEST_URL_IPV4[i], "443");
            defaultAddressesIpv4.add(serverAddress);
        }
    }

    private void initIpv6Address() {
        int size = REQUEST_URL_IPV6.length;
        for (int i = 0; i < size; i++) {
            ServerAddress serverAddress = new ServerAddress(REQUEST_URL_IPV6[i], "443");
            defaultAddressesIpv6.add(serverAddress);
        }
    }

    /**
     * Returns an index from 0 to addressListSize - 1; every caller checks for size 0 first because
     * nextInt rejects a non-positive bound.
     */
    private int randomUrlIndex(int addressListSize) {
        final Random random = new Random();
        synchronized (this) {
            return random.nextInt(addressListSize);
        }
    }

    private ServerCacheManager() {
        defaultAddressesIpv4 = new ArrayList<>(INIT_LIST_SIZE);
        defaultAddressesIpv6 = new ArrayList<>(INIT_LIST_SIZE);
        domainAddressesIpv4 = new ArrayList<>(INIT_LIST_SIZE);
        domainAddressesIpv6 = new ArrayList<>(INIT_LIST_SIZE);
        initIpv4Address();
        initIpv6Address();
    }

    /**
     * Only the server-supplied lists are cleared; the built-in defaults stay, so
     * getDefaultRequestUrl still returns an address.
     */
    public void clearAllServerAddress() {
        synchronized (this) {
            clearIpv4ServerAddress();
            clearIpv6ServerAddress();
        }
    }

    public void clearIpv4ServerAddress() {
        synchronized (this) {
            domainAddressesIpv4.clear();
        }
    }

    public void clearIpv6ServerAddress() {
        synchronized (this) {
            domainAddressesIpv6.clear();
        }
    }

    public long getCacheRefreshTime() {
        return cacheRefreshTime;
    }

    public IpStackType getCurrentIpStackType() {
        return currentIpStackType;
    }

    public String getDefaultRequestUrl(boolean isIpv6Prefer) {
        synchronized (this) {
            return isIpv6Prefer ? getIpv6DefaultRequestUrl() : getIpv4DefaultRequestUrl();
        }
    }

    public List<ServerAddress> getDomainAddressesIpv4() {
        synchronized (this) {
            // The copy is taken under the lock, so the caller can iterate it while the live list
            // is replaced.
            return new ArrayList<>(domainAddressesIpv4);
        }
    }

    public List<ServerAddress> getDomainAddressesIpv6() {
        synchronized (this) {
            return new ArrayList<>(domainAddressesIpv6);
        }
    }

    public String getRequestPrefer() {
        return requestPrefer;
    }

    public String getRequestUrl(boolean isIpv6Prefer) {
        synchronized (this) {
            // Picks uniformly among the server-supplied addresses of one family; with three IPv4
            // entries, randomUrlIndex(3) yields 0, 1 or 2.
            List<ServerAddress> addressList = isIpv6Prefer ? domainAddressesIpv6 : domainAddressesIpv4;
            if (addressList.size() == 0) {
                return null;
            }

            int index = randomUrlIndex(addressList.size());
            ServerAddress domainAddress = addressList.get(index);
            return domainAddress == null ? null : domainAddress.getRequestUrl(isIpv6Prefer);
        }
    }

    public String getRequestUrl(boolean isIpv6Prefer, List<String> excludeUrls) {
        synchronized (this) {
            // With nothing to exclude this matches the one-argument overload; the lock is
            // re-entrant, so the nested synchronized call does not block.
            if (excludeUrls == null || excludeUrls.isEmpty()) {
                return getRequestUrl(isIpv6Prefer);
            }

            List<ServerAddress> addressList = isIpv6Prefer ? domainAddressesIpv6 : domainAddressesIpv4;
            if (addressList.size() == 0) {
                return null;
            }

            List<ServerAddress> availableAddressList = new ArrayList<>();
            for (ServerAddress address : addressList) {
                String requestUrl = address.getRequestUrl(isIpv6Prefer);
                // Exclusion compares whole request URL strings, so an entry is dropped only when
                // its built URL equals one in excludeUrls exactly.
                if (!excludeUrls.contains(requestUrl)) {
                    availableAddressList.add(address);
                }
            }

            // Returns null when every address is excluded, for example two addresses whose URLs
            // both appear in excludeUrls.
            if (availableAddressList.size() == 0) {
                return null;
            }

            // Shuffling and taking the first element makes a random pick from the remaining
            // addresses.
            Collections.shuffle(availableAddressList);
            ServerAddress address = availableAddressList.get(0);
            return address == null ? null : address.getRequestUrl(isIpv6Prefer);
        }
    }

    public String getSurveyUrl(boolean isIpv6Prefer) {
        synchronized (this) {
            return isIpv6Prefer ? getIpv6SurveyUrl() : getIpv4SurveyUrl();
        }
    }

    public boolean isIpv4Prefer() {
        return TextUtils.equals(requestPrefer, SERVER_PREFER_IPV4);
    }

    public boolean isIpv6Prefer() {
        return TextUtils.equals(requestPrefer, SERVER_PREFER_IPV6);
    }

    public void refreshCacheTime() {
        cacheRefreshTime = System.currentTimeMillis();
    }

    public void refreshIpv4ServerAddresses(List<ServerAddress> serverAddresses) {
        synchronized (this) {
            // A null or empty list leaves the current addresses in place, so a response lacking
            // one family keeps that family's earlier list.
            if (serverAddresses != null && !serverAddresses.isEmpty()) {
                domainAddressesIpv4.clear();
                domainAddressesIpv4.addAll(serverAddresses);
            }
        }
    }

    public void refreshIpv6ServerAddresses(List<ServerAddress> serverAddresses) {
        synchronized (this) {
            if (serverAddresses != null && !serverAddresses.isEmpty()) {
                domainAddressesIpv6.clear();
                domainAddressesIpv6.addAll(serverAddresses);
            }
        }
    }

    public void resetAllStatusCache() {
        // Restores the start-up preference and stack type; the address lists and cacheRefreshTime
        // are left as they are.
        requestPrefer = SERVER_PREFER_IPV4;
        currentIpStackType = IpStackType.NETWORK_UNKNOWN;
    }

    public boolean saveDnsServer(DNSServer dnsServer) {
        boolean res = false;

        synchronized (this) {
            if (dnsServer == null) {
                return false;
            }

            try {
                IpStackType newIpStack = dnsServer.getIpStackType();
                Map<IpStackType, List<ServerAddress>> serverMap = ServerAddress.getServerAddressesFromResponse(dnsServer.getContentJson());
                // A null or empty map returns false before any state changes; any Throwable below
                // is logged and the method returns false.
                if (serverMap == null || serverMap.isEmpty()) {
                    return false;
                }

                // Only the families in the row's stack type are refreshed; for NETWORK_IPV4 the
                // IPv6 list keeps its earlier content, and any other type changes no list but
                // still returns true below.
                switch (newIpStack) {
                    case NETWORK_IPV4_AND_IPV6:
                        refreshIpv4ServerAddresses(serverMap.get(IpStackType.NETWORK_IPV4));
                        refreshIpv6ServerAddresses(serverMap.get(IpStackType.NETWORK_IPV6));
                        break;
                    case NETWORK_IPV4:
                        refreshIpv4ServerAddresses(serverMap.get(IpStackType.NETWORK_IPV4));
                        break;
                    case NETWORK_IPV6:
                        refreshIpv6ServerAddresses(serverMap.get(IpStackType.NETWORK_IPV6));
                        break;
                    default:
                        break;
                }

                // The refresh time is set even when no list changed, so
                // updateServerCacheFromDataBase then rejects stored rows created before this
                // moment.
                refreshCacheTime();
                setCurrentIpStackType(newIpStack);
                // The preference comes from the first address of the combined
                // NETWORK_IPV4_AND_IPV6 entry; when that entry is missing or empty, null is
                // stored.
                List<ServerAddress> serverAddresses = serverMap.get(IpStackType.NETWORK_IPV4_AND_IPV6);
                String prefer = null;
                if (!CollectionUtil.isEmpty(serverAddresses)) {
                    ServerAddress firstIpv4andIpv6Server = serverAddresses.get(0);
                    if (firstIpv4andIpv6Server != null) {
                        prefer = firstIpv4andIpv6Server.getPrefer();
                    }
                }
                setRequestPrefer(prefer);
                return true;
            } catch (Throwable throwable) {
                S.LOG.e(TAG + "saveDnsServer, error: ", throwable);
            }
        }
        return res;
    }

    public void setCurrentIpStackType(IpStackType stackType) {
        this.currentIpStackType = stackType;
    }

    public void setRequestPrefer(String requestPrefer) {
        this.requestPrefer = requestPrefer;
    }

    public void updateServerCacheFromDataBase() {
        DNSServer dnsServer = DNSServerManager.getInstance().query(NetworkUtil.getNetworkType());
        if (dnsServer == null) {
            if (S.LOG.showLog()) {
                S.LOG.i(TAG + "updateServerCacheFromDataBase, dnsServer is empty.");
            }
        } else {
            long nowTime = System.currentTimeMillis();
            long dbTime = dnsServer.getCreatedAt();
            // A row is skipped if it predates the last applied refresh or is older than 30
            // minutes; a row created 31 minutes ago gives dbTime + 1,800,000 < now and is skipped.
            if (dbTime < getCacheRefreshTime() || dbTime + MAX_CACHE_TIME < nowTime) {
                if (S.LOG.showLog()) {
                    S.LOG.i(TAG + "updateServerCacheFromDataBase, dnsServer is old.");
                }
            } else {
                if (S.LOG.showLog()) {
                    S.LOG.i(TAG + "updateServerCacheFromDataBase");
                }
                // serverRequestSuccess is called only when saveDnsServer actually applied the row.
                if (saveDnsServer(dnsServer)) {
                    HttpDnsRequestManager.getInstance().serverRequestSuccess();
                }
            }
        }
    }
}
