package com.netease.gl.servicenet

/**
 * What the network layer asks of the app: the square the user last opened (sent with each request) and the
 * IPv6 switches of the DNS lookups.
 */
interface ServiceNetSdk {
    fun lastSquareId(): String?

    fun isEnableLocalDnsIpv6(): Boolean

    fun isEnableHttpDnsIpv6(): Boolean
}
