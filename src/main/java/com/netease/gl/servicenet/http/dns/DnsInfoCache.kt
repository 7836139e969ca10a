/*
 * A process-wide, thread-safe map from key to DnsInfo, where a put replaces any earlier entry.
 */
package com.netease.gl.servicenet.http.dns

import java.util.concurrent.ConcurrentHashMap

object DnsInfoCache {

    private val sCache: ConcurrentHashMap<String, DnsInfo> = ConcurrentHashMap()

    fun get(key: String) = sCache[key]

    fun put(key: String, dnsInfo: DnsInfo) {
        sCache[key] = dnsInfo
    }
}
