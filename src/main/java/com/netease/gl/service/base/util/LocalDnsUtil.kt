/*
 * Reads the DNS server addresses of the currently active network from its link properties and
 * returns them as text, or an empty list when they cannot be read.
 */
package com.netease.gl.service.base.util

import android.content.Context
import android.net.ConnectivityManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

object LocalDnsUtil {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Suppress("UNCHECKED_CAST")
    fun getDnsServers(context: Context): List<String> {
        // A supported PatchProxy result replaces the lookup below.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 92013, arrayOf<Class<*>>(Context::class.java), List::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as List<String>
        }
        return try {
            val cm = context.getSystemService(Util.d("")) as ConnectivityManager
            val activeNetWork = cm.activeNetwork
            val linkProperties = cm.getLinkProperties(activeNetWork)
            // No link properties gives an empty list, and an address without host text becomes an
            // empty string.
            linkProperties?.dnsServers?.map {
                it.hostAddress ?: ""
            } ?: emptyList()
        } catch (_: Exception) {
            emptyList()
        }
    }
}
