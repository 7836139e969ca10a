/*
 * Applies a server refresh request. It queries the DNS server record for the request's network
 * type and stores it in ServerCacheManager. Only when that save returns true does it tell
 * HttpDnsRequestManager that a server request succeeded. A null record does nothing.
 */
package com.netease.httpdns.provider.receiver.handler;

import com.netease.httpdns.cache.ServerCacheManager;
import com.netease.httpdns.provider.dal.manager.DNSServerManager;
import com.netease.httpdns.provider.dal.model.DNSServer;
import com.netease.httpdns.provider.receiver.request.RefreshServerIpBroadcastRequest;
import com.netease.httpdns.request.HttpDnsRequestManager;
import com.netease.httpdns.util.S;

@Deprecated
public class RefreshServerIpBroadcastReceiveHandler implements IReceiveHandler<RefreshServerIpBroadcastRequest> {

    @Override
    public void handle(RefreshServerIpBroadcastRequest broadcastRequest) {
        String networkType = broadcastRequest.getNetworkType();
        // Lookup is by network type alone; any pid carried in the request plays no part here.
        DNSServer dnsServer = DNSServerManager.getInstance().query(networkType);
        if (dnsServer != null) { // 更新缓存
            if (S.LOG.showLog()) {
                S.LOG.i("[RefreshServerIpBroadcastReceiveHandler]handle, broadcastRequest: " + networkType
                    + ", dnsServer: " + dnsServer);
            }
            // 更新缓存
            if (ServerCacheManager.getInstance().saveDnsServer(dnsServer)) {
                // 通知请求可执行
                HttpDnsRequestManager.getInstance().serverRequestSuccess();
            }
        }
    }
}
