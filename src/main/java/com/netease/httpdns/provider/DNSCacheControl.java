/*
 * Writes DNS cache items and DNS server records through the two table managers, then announces the
 * change with DNSEventReceiver, passing the network type and, for items, the hosts touched. Each
 * public method finishes all of its writes before it sends its single event.
 */
package com.netease.httpdns.provider;

import com.netease.httpdns.provider.dal.manager.DNSCacheItemManager;
import com.netease.httpdns.provider.dal.manager.DNSServerManager;
import com.netease.httpdns.provider.dal.model.DNSCacheItem;
import com.netease.httpdns.provider.dal.model.DNSServer;
import com.netease.httpdns.provider.receiver.DNSEventReceiver;
import com.netease.httpdns.util.CollectionUtil;
import com.netease.httpdns.util.S;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地DNS缓存控制
 */
@Deprecated
public class DNSCacheControl {

    /**
     * A null item is ignored. Otherwise the event still fires even if the manager skipped the
     * write because its database is unavailable.
     */
    public static void cacheDNSItem(final DNSCacheItem cacheItem, final String netType) {
        if (cacheItem != null) {
            if (S.LOG.showLog()) {
                S.LOG.i("[DNSCacheControl]cacheDNSItems");
            }
            final List<String> deltaHosts = new ArrayList<>();
            deltaHosts.add(cacheItem.getHost());
            // 保存到DB
            DNSCacheItemManager.getInstance().createOrUpdate(cacheItem);
            // 刷新Memory Cache
            DNSEventReceiver.sendRefreshHostDNSAction(netType, deltaHosts);
        }
    }

    /**
     * Hosts are collected in list order, duplicates included, and one event covers the whole
     * batch. A null element stops the loop with a NullPointerException at getHost.
     */
    public static void cacheDNSItemList(final List<DNSCacheItem> cacheItems, final String netType) {
        if (!CollectionUtil.isEmpty(cacheItems)) {
            if (S.LOG.showLog()) {
                S.LOG.i("[DNSCacheControl]cacheDNSItems");
            }
            final List<String> deltaHosts = new ArrayList<>(cacheItems.size());
            for (DNSCacheItem cacheItem : cacheItems) {
                deltaHosts.add(cacheItem.getHost());
                // 保存到DB
                DNSCacheItemManager.getInstance().createOrUpdate(cacheItem);
            }
            // 刷新Memory Cache
            DNSEventReceiver.sendRefreshHostDNSAction(netType, deltaHosts);
        }
    }

    /**
     * The refresh is keyed only by the server's network type, since the dns_server table keeps one
     * row per type.
     */
    public static void cacheDNSServer(final DNSServer cacheItem) {
        if (cacheItem != null) {
            if (S.LOG.showLog()) {
                S.LOG.i("[DNSCacheControl]cacheDNSServer");
            }
            // 保存到DB
            DNSServerManager.getInstance().createOrUpdate(cacheItem);
            // 刷新Memory Cache
            DNSEventReceiver.sendRefreshServerAction(cacheItem.getNetworkType());
        }
    }

}
