/*
 * Resolves a host name to one IP through the HttpDNS service, and keeps a separate static
 * host-to-IP map for reverse lookups. resolveHostIp asks HttpDnsService about the single host. It
 * returns the first IP of a matching, unexpired entry, passed through
 * IpAddressUtils.bracketIpv6Host. cacheHostIp, getCachedHost and isCachedIp share the map and
 * never call the DNS service.
 */
package com.netease.urs;

import android.text.TextUtils;

import com.netease.httpdns.HttpDnsService;
import com.netease.httpdns.module.DomainInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *  Host ip 解析
 */
public class HostIpResolver {

    /**
     * Maps host to IP and is shared by every caller in the process; ConcurrentHashMap rejects null
     * keys and values.
     */
    private static final ConcurrentHashMap<String, String> hostIpCache = new ConcurrentHashMap<>();

    /**
     *  DNS解析接口
     * @param isOpenV6 是否IPV6
     * @param host 域名
     * @return 解析到的IP 或 null
     */
    public static String resolveHostIp(boolean preferIpv6, boolean isOpenV6, String host){
        if(TextUtils.isEmpty(host)){
            return null;
        }
        //存放域名
        List<String> domainName = new ArrayList<>();
        domainName.add(host);
        //返回结果
        List<DomainInfo> responseList =
                HttpDnsService.getInstance().getMultIpsWithAsync(domainName,null);
        if (responseList == null || responseList.size() == 0) {
            return null;
        }
        for (DomainInfo domainInfo : responseList) {
            if (domainInfo != null && host.equals(domainInfo.getHost())) {
                List<String> ips = domainInfo.getIps();
                // A matching entry with no IPs ends the search with null, even if a later entry
                // also matches.
                if(ips==null||ips.size()==0){
                    return null;
                }
                long ttl = domainInfo.getTtl();
                // 仅使用未过期的缓存结果
                if (ttl > 0 && !domainInfo.isCacheExpires()) {
                    return IpAddressUtils.bracketIpv6Host(isOpenV6 && IpAddressUtils.hasIpv6Address(preferIpv6), ips.get(0));
                }
            }
        }
        return null;
    }

    public static void cacheHostIp(String host, String ipAddress) {
        if(!TextUtils.isEmpty(ipAddress)) {
            hostIpCache.putIfAbsent(host, ipAddress);
        }
    }

    /** The host that ipAddress was cached for, or null. */
    public static String getCachedHost(String ipAddress) {
        // This is a linear scan of the values; when several hosts share one IP, the host returned
        // depends on iteration order.
        for (Map.Entry<String, String> entry : hostIpCache.entrySet()) {
            if (entry.getValue().equals(ipAddress)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static boolean isCachedIp(String ipAddress) {
        return hostIpCache.containsValue(ipAddress);
    }
}
