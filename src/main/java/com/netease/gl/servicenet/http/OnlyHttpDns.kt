/*
 * Resolves OkHttp host names only through HttpDnsManager's HTTP DNS, copying its addresses into a
 * mutable list.
 */
package com.netease.gl.servicenet.http

import com.netease.gl.servicenet.http.dns.HttpDnsManager
import okhttp3.Dns
import java.net.InetAddress

class OnlyHttpDns: Dns {
    override fun lookup(hostname: String): MutableList<InetAddress> {
        return HttpDnsManager.getIpListFromHttpDns(hostname).toMutableList()
    }
}
