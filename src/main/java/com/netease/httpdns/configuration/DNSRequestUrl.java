package com.netease.httpdns.configuration;

/**
 * The default HTTPDNS servers, asked for the server list (/s) before any list is known. They come
 * from the settings httpdns.server.ipv4 and httpdns.server.ipv6 (comma-separated addresses), and
 * point at this machine when unset.
 */
public interface DNSRequestUrl {
    String[] REQUEST_URL_IPV4 = System.getProperty("httpdns.server.ipv4", "127.0.0.1").split(",");
    String[] REQUEST_URL_IPV6 = System.getProperty("httpdns.server.ipv6", "::1").split(",");
}
