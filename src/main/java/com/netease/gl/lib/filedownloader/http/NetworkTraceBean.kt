/*
 * Holds what was observed about the network calls for one URL, shaped for JSON through Gson's
 * SerializedName keys: each domain looked up with its resolved addresses, and the address finally
 * connected to. NetworkTracer creates and changes these records, and newCall is transient, so Gson
 * leaves it out of the JSON the provider returns.
 */
package com.netease.gl.lib.filedownloader.http

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class NetworkTraceBean(val url: String) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("resolution")
    val domainInfoList = mutableListOf<DomainInfo>()

    @SerializedName("remote_ip")
    var remoteIp: String? = null

    /**
     * Set by callStart and cleared by the first dnsStart of that call, which is the point where
     * old domain data is discarded.
     */
    @Transient
    var newCall = true

    class DomainInfo(val domain: String) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        @SerializedName("ips")
        var ipList: List<String> = emptyList()
            set(value) {
                if (!PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 79422, arrayOf(List::class.java), Void.TYPE).isSupported) {
                    field = value
                }
            }

        @SerializedName("dns_ip")
        var dnsIp: String? = null

        @SerializedName("remote_ip")
        var remoteIp: String? = null
    }
}
