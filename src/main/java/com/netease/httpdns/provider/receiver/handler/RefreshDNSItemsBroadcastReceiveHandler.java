/*
 * Applies a host refresh request by querying the DNS cache items for the request's network type
 * and hosts, then saving any found into DomainCacheManager. An empty host list or an empty query
 * result leaves the cache unchanged.
 */
package com.netease.httpdns.provider.receiver.handler;

import com.netease.httpdns.cache.DomainCacheManager;
import com.netease.httpdns.provider.dal.manager.DNSCacheItemManager;
import com.netease.httpdns.provider.dal.model.DNSCacheItem;
import com.netease.httpdns.provider.receiver.request.RefreshDNSItemsBroadcastRequest;
import com.netease.httpdns.util.CollectionUtil;
import com.netease.httpdns.util.S;

import java.util.List;

@Deprecated
public class RefreshDNSItemsBroadcastReceiveHandler implements IReceiveHandler<RefreshDNSItemsBroadcastRequest> {

    @Override
    public void handle(RefreshDNSItemsBroadcastRequest broadcastRequest) {
        // 前置校检
        List<String> syncDns = broadcastRequest.getHosts();
        if (CollectionUtil.isEmpty(syncDns)) {
            return;
        }
        String networkType = broadcastRequest.getNetworkType();
        List<DNSCacheItem> dnsCacheItemList = DNSCacheItemManager.getInstance().queryByHosts(networkType, syncDns);
        if (!CollectionUtil.isEmpty(dnsCacheItemList)) {
            if (S.LOG.showLog()) {
                S.LOG.i("[RefreshDNSItemsBroadcastReceiveHandler]handle, networkType: "
                    + networkType + ", syncDns: " + syncDns);
            }
            // Only the items the query returned are saved, as one list, so hosts with no result
            // keep whatever the domain cache already holds.
            DomainCacheManager.saveDnsCacheItemList(dnsCacheItemList);
        }
    }
}
