/*
 * Resolves a host name through the system resolver, InetAddress.getAllByName, and returns the
 * textual addresses.
 */
package com.netease.httpdns.util;

import android.text.TextUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地 DNS 解析。使用系统的解析方式
 */
public class LocalDNSUtil {

    /**
     * 获取本地域名解析 IP
     *
     * @return Ip 可能为 null
     */
    public static List<String> getLocalDomainIp(String domain) {
        // Returns null for a null or blank domain, for any resolution exception and for an empty
        // result, so a returned list is never empty.
        List<String> localIPs = null;

        if (domain == null || TextUtils.isEmpty(domain.trim())) {
            return localIPs;
        }

        InetAddress[] ips;

        try {
            ips = InetAddress.getAllByName(domain);
        } catch (Exception e) {
            // 如果解析不到 ip 则抛出 UnknownHostException
            e.printStackTrace();
            ips = null;
        }

        if (ips == null || ips.length == 0) {
            return localIPs;
        }

        int length = ips.length;
        // One string per resolved address, in the order the resolver returned them.
        localIPs = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            localIPs.add(ips[i].getHostAddress());
        }

        return localIPs;
    }
}
