package com.netease.gl.servicenet.http;

import com.netease.gl.servicenet.http.dns.HttpDnsManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * The client's DNS: the HTTP-DNS task (its cache, HTTP-DNS and the system's lookup merged) for hosts whose
 * HTTP-DNS is on, the system's lookup for the others.
 */
public class HttpDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (HttpDnsManager.isHttpDnsEnable(hostname)) {
            List<InetAddress> list = HttpDnsManager.getIpList(hostname);
            if (list != null && !list.isEmpty()) {
                return list;
            }
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
