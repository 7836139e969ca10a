/*
 * Keeps an in-memory, process-wide cache of resolved DomainInfo entries, grouped first by network
 * type and then by host, and answers lookups for the network type NetworkUtil currently reports.
 * Writers change the outer map under the class lock. Readers take that lock only to fetch one
 * per-network map, then read it after releasing the lock. getDomainCache and setDomainCache pass
 * new DomainInfo objects across the boundary instead of the cached instance.
 * updateWhenNetworkChange merges hot, given-network and current-network hosts into one list, minus
 * blacklisted names, and the deprecated helpers convert to and from the DNSCacheItem row model.
 */
package com.netease.httpdns.cache;

import android.text.TextUtils;

import com.netease.httpdns.HttpDnsService;
import com.netease.httpdns.configuration.DNSRequestUrl;
import com.netease.httpdns.log.DNSLog;
import com.netease.httpdns.module.DomainInfo;
import com.netease.httpdns.provider.dal.model.DNSCacheItem;
import com.netease.httpdns.util.CollectionUtil;
import com.netease.httpdns.util.NetworkUtil;
import com.netease.httpdns.util.S;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DomainCacheManager implements DNSRequestUrl {
    private static final int INIT_LIST_SIZE = 0x8;
    /**
     * The outer key is a network type string and the inner key is a host. The outer HashMap is
     * guarded by the DomainCacheManager.class lock, while per-network maps created in
     * addDomainCache are ConcurrentHashMaps because readers use them after leaving the lock.
     */
    private final static Map<String, Map<String, DomainInfo>> DOMAIN_CACHE = new HashMap<>(INIT_LIST_SIZE);

    public static void addDomainCache(String host, DomainInfo domainInfo) {
        synchronized (DomainCacheManager.class) {
            if (TextUtils.isEmpty(host) || domainInfo == null) {
                return;
            }

            // The entry is filed under the network type recorded in the DomainInfo, not the
            // current one, so results for another network stay cached and are found again once
            // NetworkUtil reports that type.
            String networkType = domainInfo.getNetworkType();
            Map<String, DomainInfo> addressMap = DOMAIN_CACHE.get(networkType);
            if (addressMap == null) {
                // Created lazily on the first entry for a network type.
                addressMap = new ConcurrentHashMap<>();
                DOMAIN_CACHE.put(networkType, addressMap);
            }
            // Any earlier entry for the host is dropped, so each network type holds at most one
            // DomainInfo per host.
            addressMap.remove(host);
            addressMap.put(host, domainInfo);
        }
    }

    public static void clearDomainCache() {
        synchronized (DomainCacheManager.class) {
            // Drops every network type at once; a per-network map a reader already fetched stays
            // usable by that reader.
            DOMAIN_CACHE.clear();
        }
    }

    @Deprecated
    public static DNSCacheItem createDNSCacheItem(DomainInfo domainInfo) {
        if (domainInfo == null) {
            return null;
        }

        DNSCacheItem dnsCacheItem = new DNSCacheItem();
        dnsCacheItem.setHost(domainInfo.getHost());
        dnsCacheItem.setCreatedAt(domainInfo.getRefreshTime());
        // saveDnsCacheItemList parses this field with new JSONObject, so the round trip depends on
        // DomainInfo.toString producing JSON text.
        dnsCacheItem.setContentJson(domainInfo.toString());
        dnsCacheItem.setNetworkType(domainInfo.getNetworkType());
        return dnsCacheItem;
    }

    @Deprecated
    public static List<DNSCacheItem> createDNSCacheItemList(List<DomainInfo> domainInfoList) {
        // A null or empty input gives null rather than an empty list.
        if (CollectionUtil.isEmpty(domainInfoList)) {
            return null;
        }

        List<DNSCacheItem> dnsCacheItems = new ArrayList<>(domainInfoList.size());
        for (DomainInfo domainInfo : domainInfoList) {
            DNSCacheItem dnsCacheItem = new DNSCacheItem();
            dnsCacheItem.setHost(domainInfo.getHost());
            dnsCacheItem.setCreatedAt(domainInfo.getRefreshTime());
            dnsCacheItem.setContentJson(domainInfo.toString());
            dnsCacheItem.setNetworkType(domainInfo.getNetworkType());
            dnsCacheItems.add(dnsCacheItem);
        }
        return dnsCacheItems;
    }

    public static void deleteDomainCache(String host) {
        synchronized (DomainCacheManager.class) {
            if (TextUtils.isEmpty(host)) {
                return;
            }

            // Only the entry under the current network type is removed; the same host cached under
            // other network types stays.
            String networkType = NetworkUtil.getNetworkType();
            Map<String, DomainInfo> addressMap = DOMAIN_CACHE.get(networkType);
            if (addressMap != null) {
                addressMap.remove(host);
            }
        }
    }

    /**
     * Clears the pending flag on every cached entry of the given network type; an unknown or empty
     * type does nothing.
     */
    public static void finishCurrentDomainScore(String networkType) {
        synchronized (DomainCacheManager.class) {
            Map<String, DomainInfo> addressMap = DOMAIN_CACHE.get(networkType);
            if (addressMap != null && !addressMap.isEmpty()) {
                Collection<DomainInfo> domainInfos = addressMap.values();
                for (DomainInfo domainInfo : domainInfos) {
                    if (domainInfo != null) {
                        domainInfo.setPending(false);
                    }
                }
            }
        }
    }

    public static List<String> getAdventDomain() {
        String networkType = NetworkUtil.getNetworkType();
        Map<String, DomainInfo> addresses;
        synchronized (DomainCacheManager.class) {
            addresses = getCacheMap().get(networkType);
        }
        // Stays null when the current network has no entries, so callers see null there but an
        // empty list when entries exist and none reports isCacheAdvent.
        List<String> res = null;

        if (addresses != null && addresses.size() != 0) {
            res = new ArrayList<>(addresses.size());
            for (String host : addresses.keySet()) {
                DomainInfo domainInfo = addresses.get(host);
                if (domainInfo != null && domainInfo.isCacheAdvent()) {
                    // The host stored inside the DomainInfo is collected, not the map key.
                    res.add(domainInfo.getHost());
                }
            }
        }

        return res;
    }

    public static Map<String, Map<String, DomainInfo>> getCacheMap() {
        return DOMAIN_CACHE;
    }

    public static DomainInfo getDomainCache(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        String networkType = NetworkUtil.getNetworkType();
        Map<String, DomainInfo> addressMap;
        synchronized (DomainCacheManager.class) {
            addressMap = DOMAIN_CACHE.get(networkType);
        }
        DomainInfo domainInfo = null;
        if (addressMap != null) {
            domainInfo = addressMap.get(host);
        }
        if (domainInfo != null) {
            // The caller gets a new DomainInfo constructed from the cached one, not the cached
            // instance itself.
            return new DomainInfo(domainInfo);
        } else {
            return null;
        }
    }

    public static Set<String> getDomainFromIp(String ip) {
        try {
            String networkType = NetworkUtil.getNetworkType();
            Map<String, DomainInfo> addresses;
            synchronized (DomainCacheManager.class) {
                addresses = getCacheMap().get(networkType);
            }
            // An empty set means no host under the current network lists the IP; null is returned
            // only when an exception is caught below.
            Set<String> res = new HashSet<>(INIT_LIST_SIZE);

            if (addresses != null && addresses.size() != 0) {
                for (String host : addresses.keySet()) {
                    DomainInfo domainInfo = addresses.get(host);
                    if (domainInfo != null && domainInfo.contains(ip)) {
                        res.add(domainInfo.getHost());
                    }
                }
            }
            return res;
        } catch (Exception e) {
            DNSLog.e("getDomainFromIp error : " + e.getMessage());
        }
        return null;
    }

    public static boolean isDomainInBlackList(String domainName) {
        // An exact string match against the black name list is checked first; only if that misses
        // does isDomainNeedFilter on the options decide.
        List<String> domainBlackList = HttpDnsService.getInstance().getOptions().getBlackNameList();

        if (domainBlackList != null && domainBlackList.contains(domainName)) {
            DNSLog.i(domainName + " is in domainBlackList");
            return true;
        }

        if (HttpDnsService.getInstance().getOptions().isDomainNeedFilter(domainName)) {
            DNSLog.i(domainName + " is in blackListRegexValueSet");
            return true;
        }

        return false;
    }

    @Deprecated
    public static void saveDnsCacheItemList(List<DNSCacheItem> dnsCacheItems) {
        if (CollectionUtil.isEmpty(dnsCacheItems)) {
            return;
        }

        for (DNSCacheItem dnsCacheItem : dnsCacheItems) {
            DomainInfo domainInfo = null;
            try {
                // A row whose content is not valid JSON has its stack trace printed and is
                // skipped, and the rest of the list is still processed.
                domainInfo = DomainInfo.parse(new JSONObject(dnsCacheItem.getContentJson()), dnsCacheItem.getHost());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (domainInfo != null) {
                if (S.LOG.showLog()) {
                    S.LOG.i("[DomainCacheManager]saveDnsCacheItemList, refresh domainInfo from Broadcast.");
                }
                // Going through setDomainCache files the entry under the DomainInfo's own network
                // type.
                DomainCacheManager.setDomainCache(domainInfo);
            }
        }
    }

    public static void setDomainCache(DomainInfo domainInfo) {
        // Entries without a host are ignored because the host is the inner map key.
        if (domainInfo == null || TextUtils.isEmpty(domainInfo.getHost())) {
            return;
        }

        // A new DomainInfo built from the argument is stored, so the object the caller holds is
        // not the one kept in the cache.
        DomainInfo domainInfoClone = new DomainInfo(domainInfo);
        addDomainCache(domainInfoClone.getHost(), domainInfoClone);
    }

    public static void setDomainInfoCache(Map<String, Map<String, DomainInfo>> cache) {
        synchronized (DomainCacheManager.class) {
            // A null map leaves the cache untouched; otherwise the whole content is replaced and
            // the given inner maps are stored as they are, without becoming ConcurrentHashMaps.
            if (cache != null) {
                DOMAIN_CACHE.clear();
                DOMAIN_CACHE.putAll(cache);
            }
        }
    }

    /**
     * Hosts of the given network type are merged with those of the current type. For example, hot
     * list [a], given-type hosts [a,b] and current hosts [c] give the set {a,b,c}, and if b is
     * blacklisted the result is [a,c].
     */
    public static List<String> updateWhenNetworkChange(String networkType) {
        synchronized (DomainCacheManager.class) {
            Set<String> adventAndOldHosts = new HashSet<>();
            Map<String, Map<String, DomainInfo>> cache = getCacheMap();
            List<String> hotList = HttpDnsService.getInstance().getOptions().getHotNameList();
            if (hotList != null && !hotList.isEmpty()) {
                adventAndOldHosts.addAll(hotList);
            }

            if (cache != null && !cache.isEmpty()) {
                Map<String, DomainInfo> oldMap = cache.get(networkType);
                Map<String, DomainInfo> newMap = cache.get(NetworkUtil.getNetworkType());

                if (oldMap != null && !oldMap.isEmpty()) {
                    adventAndOldHosts.addAll(oldMap.keySet());
                }

                if (newMap != null && !newMap.isEmpty()) {
                    adventAndOldHosts.addAll(newMap.keySet());
                }
            }

            Iterator<String> iterator = adventAndOldHosts.iterator();
            while (iterator.hasNext()) {
                String host = iterator.next();
                if (DomainCacheManager.isDomainInBlackList(host)) {
                    iterator.remove();
                }
            }
            // A new list is returned so the caller may change it; its order is the unspecified
            // HashSet iteration order.
            return new ArrayList<>(adventAndOldHosts);
        }
    }
}
