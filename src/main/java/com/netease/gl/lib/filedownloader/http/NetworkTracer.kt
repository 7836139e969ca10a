/*
 * Records, per URL, the DNS lookups and connections seen during a download call, in a concurrent
 * map so the provider can read it while calls run. The callbacks expect the order callStart,
 * dnsStart, dnsEnd, connectStart, connectEnd. callStart must come first for a URL, because
 * dnsStart and the fallback paths of dnsEnd and connectStart dereference the record with !! and
 * throw if it is missing. This object never removes records, and a repeat call for the same URL
 * reuses its record.
 */
package com.netease.gl.lib.filedownloader.http

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

object NetworkTracer {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    private val traceMap = ConcurrentHashMap<String, NetworkTraceBean>()

    /**
     * Creates the record the first time a URL is seen and otherwise keeps it, marking a new call
     * so that its next dnsStart starts fresh.
     */
    fun callStart(url: String) {
        if (!PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 79423, arrayOf(String::class.java), Void.TYPE).isSupported) {
            var networkTraceInfo = traceMap[url]
            if (networkTraceInfo == null) {
                networkTraceInfo = NetworkTraceBean(url)
                traceMap[url] = networkTraceInfo
            }
            networkTraceInfo.newCall = true
        }
    }

    fun dnsStart(url: String, domain: String) {
        if (!PatchProxy.proxy(arrayOf<Any?>(url, domain), this, changeQuickRedirect, false, 79424, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            val networkTraceInfo = traceMap[url]!!

            // Only the first DNS lookup after callStart wipes the previous call's domains and
            // remote IP; later lookups in the same call append entries. If a call reports no DNS
            // lookup, the old data stays.
            if (networkTraceInfo.newCall) {
                networkTraceInfo.domainInfoList.clear()
                networkTraceInfo.remoteIp = null
            }

            networkTraceInfo.newCall = false
            networkTraceInfo.domainInfoList.add(NetworkTraceBean.DomainInfo(domain))
        }
    }

    fun dnsEnd(url: String, domain: String, inetAddressList: List<InetAddress>) {
        if (!PatchProxy.proxy(arrayOf<Any?>(url, domain, inetAddressList), this, changeQuickRedirect, false, 79425, arrayOf(String::class.java, String::class.java, List::class.java), Void.TYPE).isSupported) {
            val networkTraceInfo = traceMap[url]
            // Fills the entry dnsStart added for this domain, taking the first match; if none
            // exists, one is appended, which requires the record to exist. For example, two
            // resolved addresses give an ipList of their two host strings, replacing any earlier
            // list.
            val domainInfo = networkTraceInfo?.domainInfoList?.find {
                it.domain == domain
            } ?: NetworkTraceBean.DomainInfo(domain).also {
                networkTraceInfo!!.domainInfoList.add(it)
            }
            domainInfo.ipList = inetAddressList.map {
                it.hostAddress
            }
        }
    }

    fun connectStart(url: String, domain: String, inetAddress: InetSocketAddress) {
        if (!PatchProxy.proxy(arrayOf<Any?>(url, domain, inetAddress), this, changeQuickRedirect, false, 79426, arrayOf(String::class.java, String::class.java, InetSocketAddress::class.java), Void.TYPE).isSupported) {
            val networkTraceInfo = traceMap[url]
            val domainInfo = networkTraceInfo?.domainInfoList?.find {
                it.domain == domain
            } ?: null

            // Only when no DNS entry exists for the domain, for instance when no lookup was
            // reported, is an entry added, holding just the connected address; an existing entry
            // is left unchanged.
            if (domainInfo == null) {
                NetworkTraceBean.DomainInfo(domain).also { domainInfo ->
                    domainInfo.ipList = listOf(inetAddress.address.hostAddress)
                    networkTraceInfo!!.domainInfoList.add(domainInfo)
                }
            }
        }
    }

    fun connectEnd(url: String, domain: String, inetAddress: InetSocketAddress) {
        if (!PatchProxy.proxy(arrayOf<Any?>(url, domain, inetAddress), this, changeQuickRedirect, false, 79427, arrayOf(String::class.java, String::class.java, InetSocketAddress::class.java), Void.TYPE).isSupported) {
            val networkTraceInfo = traceMap[url]
            val domainInfo = networkTraceInfo?.domainInfoList?.find {
                it.domain == domain
            }

            // The domain entry and the record both get the connected address, and each assignment
            // is skipped if its target is missing, so this callback does not throw for an unknown
            // URL.
            domainInfo?.remoteIp = inetAddress.address.hostAddress
            networkTraceInfo?.remoteIp = inetAddress.address.hostAddress
        }
    }

    /**
     * Returns the live record, not a copy, so its fields can change while the caller serializes
     * it; null if callStart never ran for the URL.
     */
    fun getNetworkInfo(url: String): NetworkTraceBean? {
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 79428, arrayOf(String::class.java), NetworkTraceBean::class.java)
        return if (patchProxy.isSupported) {
            patchProxy.result as NetworkTraceBean?
        } else {
            traceMap[url]
        }
    }

    /**
     * Exposes the underlying map itself, so callers can read or modify every record.
     */
    fun getTraceMap() = traceMap
}
