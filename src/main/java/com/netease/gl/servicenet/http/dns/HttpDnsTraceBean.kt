/*
 * Data holder pairing the collected Dn records with an optional DnsIp. Equality and hashing cover
 * both fields.
 */
package com.netease.gl.servicenet.http.dns

import com.netease.xcrash.Util

data class HttpDnsTraceBean(
    val dns : MutableList<Dn> = ArrayList(),
    var dns_ip: DnsIp? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpDnsTraceBean) return false

        if ((this.dns == other.dns && this.dns_ip == other.dns_ip)) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Mixes the list hash with the dns_ip hash, counting null as 0, so it stays consistent
        // with equals.
        var result = dns.hashCode()
        result = 31 * result + (dns_ip?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "${Util.d("")}${dns}${Util.d("")}${dns_ip})"
    }
}
