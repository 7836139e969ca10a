/*
 * Gathers network diagnostics for one media URL on a background thread and writes them into the
 * attribute map it was given: the media host's resolved address, DNS values from two helpers, and
 * whether an HTTP request to the URL returns 404. It returns that same map, so the caller's
 * reference sees every added entry.
 */
package com.netease.gl.compfeed.log.video

import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.exoplayer.util.DnsUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.service.base.util.LocalDnsUtil
import com.netease.xcrash.Util
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.util.concurrent.Callable

internal class NetworkQualityCallable(
        private val mediaUrl: String,
        private val attributes: MutableMap<String, String?>) : Callable<Map<String, String?>> {

    @Throws(IOException::class)
    override fun call(): Map<String, String?> {

        // When a patch registered in changeQuickRedirect claims this call, its map is returned and
        // none of the network work runs.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63329, arrayOf<Class<*>>(), Map::class.java)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Map<String, String?>
        }

        val uri = Uri.parse(mediaUrl)
        // This is a blocking name lookup, and an unresolvable host throws UnknownHostException out
        // of call().
        val host = InetAddress.getByName(uri.host).hostAddress
        val dns = DnsUtils.getDNS()
        // Each DNS server gets its own entry, keyed by a fixed prefix plus its index, so two
        // servers give keys ending in 0 and 1.
        LocalDnsUtil.getDnsServers(AppProfile.getContext()).let { servers ->
            servers.forEachIndexed { index, s ->
                attributes[Util.d("")+index] = s
            }
        }
        attributes.put(Util.d(""),dns)
        attributes.put(Util.d(""),host)

        // A non-HTTP URL yields null here, so the request steps are skipped and is404 stays false.
        val conn = (URL(mediaUrl).openConnection() as? HttpURLConnection)

        conn?.requestMethod = Util.d("")
        conn?.connect()

        val is404 = conn?.responseCode == 404

        if (is404)
            attributes[Util.d("")] = Util.d("")

        return attributes
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
