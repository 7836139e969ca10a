/*
 * Resolves one hostname to a list of InetAddress values, blocking the caller until an asynchronous
 * lookup finishes. The constructor reuses an entry from the shared companion cache only while it
 * is unexpired and still has addresses, and clears it otherwise. execute asks the system resolver
 * first and falls back to the HTTP-DNS query when that fails or returns nothing, while
 * executeHttpDns queries HTTP-DNS directly unless the held data has no local ips. Both wait on a
 * single-count latch, after which generateIpList merges the address strings into availableIps and
 * reports them to HttpDnsManager.
 */
package com.netease.gl.servicenet.http.dns

import android.text.TextUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.servicenet.Sdks
import com.netease.gl.servicenet.http.HttpClientWrapper
import com.netease.xcrash.Util
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers
import okhttp3.Dns

/**
 * Dns请求同步阻塞方法
 */
internal class Task(hostname: String) {

    private val hostname: String
    /**
     * Collects the addresses built by generateIpList before they are copied into availableIps.
     */
    private var ips = mutableListOf<InetAddress>()
    /**
     * Count of one: exactly one callback on the lookup path releases it, and both execute methods
     * wait on it with no timeout of their own.
     */
    private val countDownLatch = CountDownLatch(1)
    private var addrData: AddrData? = null
    /**
     * Set to true whenever an HTTP-DNS callback runs, on success or error, and passed on in
     * DnsInfo.
     */
    private var isHttpDns = false
    /**
     * Entrance IP used for the most recent HTTP-DNS query, recorded even when it is empty.
     */
    private var dnsIp: String? = null

    companion object {
        private const val TAG = ""
        private const val PROJECT = ""
        private const val TOKEN = ""
        /**
         * Shared by every Task and keyed by hostname, so results and removals made by one lookup
         * are seen by later ones.
         */
        private val sCache: AddrData.Cache = AddrData.Cache()

        fun clearCache() {
            sCache.clear();
        }

        @JvmStatic
        fun removeConnectFailIp(ipAddress: InetSocketAddress) {
            // Removes an address that failed to connect from the cached availableIps, so later
            // cache hits skip it; once that set is empty, isCacheAvailable rejects the entry and
            // the next Task resolves again.
            val cacheAddr = sCache.get(ipAddress.hostName)
            if (cacheAddr != null && cacheAddr.domain == ipAddress.hostName) {
                val connectIp = cacheAddr.availableIps?.find { it == ipAddress.address }
                if (connectIp != null) {
                    cacheAddr.availableIps?.remove(connectIp)
                }
            }
        }
    }

    init {
        this.hostname = hostname
        addrData = sCache[hostname]
        // A stale entry is overwritten with null, so a lookup runs. For example, an entry whose
        // ips hold one address but whose availableIps were emptied by connect failures is rejected
        // here.
        if (!isCacheAvailable(addrData)) {
            sCache.put(hostname, null)
            addrData = null
        }
    }

    fun execute(): List<InetAddress> {
        if (addrData == null) {
            addrData = AddrData().also {
                it.domain = hostname
            }
            getLocalDns()
            // Blocks until the local lookup succeeds or, on its failure or empty result, the
            // HTTP-DNS callback counts down.
            countDownLatch.await()
            generateIpList()
        } else {
            LogUtil.d(Util.d(""), Util.d("") + addrData.toString())
        }
        // Returns a new list, or an empty one when availableIps was never set.
        return addrData!!.availableIps?.map{
            it
        } ?: listOf<InetAddress>()
    }

    fun executeHttpDns(): List<InetAddress> {
        // Held data is reused only when it exists and has no local ips; otherwise a fresh HTTP-DNS
        // query replaces it.
        if (addrData?.localDnsIps.isNullOrEmpty() && addrData != null) {
            LogUtil.d(Util.d(""), Util.d("") + addrData.toString())
        } else {
            addrData = AddrData().also {
                it.domain = hostname
            }
            getHttpDnsAddress()
            countDownLatch.await()
            generateIpList()
        }
        return addrData!!.availableIps?.map{
            it
        } ?: listOf<InetAddress>()
    }

    /**
     * 合并LocalDns+HttpDns IP列表
     */
    private fun generateIpList() {
        val console = Util.d("")
        try {
            // Local ips are added before HTTP-DNS ips, so they come first in the insertion-ordered
            // set built below.
            val localDnsIps = addrData!!.localDnsIps
            val v6 = Util.d("")
            val v4 = Util.d("")
            val t = Util.d("")
            localDnsIps?.let { array ->
                for (ip in array) {
                    try {
                        // IPv6 entries are added only when enabled for that source; a parse
                        // failure is logged and only that entry is skipped.
                        if (ip!!.contains(v6) && Sdks.serviceNetSdk.isEnableLocalDnsIpv6()) {
                            val inetAddress = InetAddress.getByName(ip)
                            ips.add(InetAddress.getByAddress(addrData!!.domain, inetAddress.address))
                        }
                    } catch (ex: Exception) {
                        LogUtil.d(console, t + ex.message)
                    }
                    if (ip!!.contains(v4)) {
                        // Each part is converted with toInt then toByte, so 192 becomes -64, which
                        // getByAddress reads back as the unsigned octet 192. A non-numeric part
                        // throws to the outer catch, which ends the merge but keeps what was
                        // already collected.
                        val byteIp = ip.split(v4).map { it.toInt().toByte() }.toByteArray()
                        ips.add(InetAddress.getByAddress(addrData!!.domain, byteIp))
                    }
                }
            }
            addrData!!.ips?.let { array ->
                for (ip in array) {
                    try {
                        if (ip!!.contains(v6) && Sdks.serviceNetSdk.isEnableHttpDnsIpv6()) {
                            val inetAddress = InetAddress.getByName(ip)
                            ips.add(InetAddress.getByAddress(addrData!!.domain, inetAddress.address))
                        }
                    } catch (ex: Exception) {
                        LogUtil.d(console, t + ex.message)
                    }
                    if (ip!!.contains(v4)) {
                        val byteIp = ip.split(v4).map { it.toInt().toByte() }.toByteArray()
                        ips.add(InetAddress.getByAddress(addrData!!.domain, byteIp))
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            LogUtil.d(console, Util.d("") + ex.message)
        }
        // CopyOnWriteArraySet drops duplicate addresses and lets removeConnectFailIp remove
        // entries while others iterate.
        addrData!!.availableIps = CopyOnWriteArraySet(ips)
        HttpDnsManager.saveDnsInfo(
            DnsInfo(hostname).also {
                it.localDnsIps = addrData!!.localDnsIps
                it.httpDnsIps = addrData!!.ips
                it.isHttpDns = isHttpDns
                it.dnsIp = dnsIp
            }
        )
    }


    /**
     * 查询HttpDns
     */
    private fun getHttpDnsAddress() {
        val currentTime = System.currentTimeMillis()
        val httpDnsLogBean = HttpDnsLogBean().also {
            it.isDnsIp = false
            it.host = hostname
        }
        Rx2Creator.createObservable {
            val entranceIp = HttpDnsManager.getEntranceIp().also {
                dnsIp = it
            }
            if (!TextUtils.isEmpty(entranceIp)) {
                val url = Util.d("") + entranceIp + Util.d("") + hostname
                val headers = HashMap<String, String>()
                headers.put(Util.d(""), Util.d(""))
                headers.put(Util.d(""), Util.d(""))
                HttpClientWrapper.get(url, headers, 2000).also {
                    LogUtil.d(Util.d(""), Util.d("") + it.code)
                }
            } else {
                // An empty result goes to the else branch of the callback unless its code is 200.
                HttpClientWrapper.HttpResult<Any>()
            }
        }.subscribe({
            isHttpDns = true
            val TAG = Util.d("")
            if (it != null && it.code == 200) {
                val resultObj = it.obj as String
                // The parsed result is adopted and cached only when unexpired with non-empty ips;
                // otherwise the earlier addrData is kept.
                val result = AddrData.parse(addrData, resultObj)
                if (isHttpDnsResultAvailable(result)) {
                    addrData = result
                    sCache.put(hostname, result)
                    LogUtil.d(TAG, Util.d("") + result.domain + Util.d("") + Arrays.toString(result.ips))
                    LogUtil.d(
                        TAG,
                        Util.d("") + result.domain + Util.d("") + (System.currentTimeMillis() - currentTime)
                    )
                }
                httpDnsLogBean.isSuccess = true
                httpDnsLogBean.error = "" + it.code
            } else {
                val logMsg = Util.d("") + hostname + Util.d("") + it.e
                LogUtil.d(TAG, logMsg)
                httpDnsLogBean.isSuccess = false
                // Code 0 means no HTTP status was received, so the exception text is logged
                // instead.
                httpDnsLogBean.error = if (it.code == 0) it.e.toString() else "" + it.code
            }
            HttpDnsManager.logHttpDns(httpDnsLogBean)
            // Releases the latch so the waiting execute call can merge the results.
            countDownLatch.countDown()
        }, {
            isHttpDns = true
            it.printStackTrace()
            val logMsg = Util.d("") + hostname + Util.d("") + it.message
            val TAG = Util.d("")
            LogUtil.d(TAG, logMsg)
            LogUtil.d(
                TAG,
                Util.d("") + hostname + Util.d("") + (System.currentTimeMillis() - currentTime)
            )
            httpDnsLogBean.isSuccess = false
            httpDnsLogBean.error =  "" + it.message
            HttpDnsManager.logHttpDns(httpDnsLogBean)
            // The error path also counts down, so the caller never waits forever on a failed
            // query.
            countDownLatch.countDown()
        })
    }

    /**
     * 系统查询LocalDns
     */
    private fun getLocalDns() {
        val currentTime = System.currentTimeMillis()
        // A lookup taking longer than 3 seconds fails with a timeout and reaches the error
        // callback, which falls back to HTTP-DNS.
        Rx2Creator.createObservable { Dns.SYSTEM.lookup(hostname) }
            .timeout(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .subscribe({
                // Stored as strings and converted back to InetAddress in generateIpList.
                addrData!!.localDnsIps = it!!.map { inetAddress -> inetAddress.hostAddress }.toTypedArray()
                if (it.isEmpty()) {
                    // The latch is not released here; the HTTP-DNS callback does it.
                    getHttpDnsAddress()
                } else {
                    countDownLatch.countDown()
                }
                val TAG = Util.d("")
                LogUtil.d(TAG, Util.d("") + hostname + Util.d("") + Arrays.toString(addrData!!.localDnsIps))
                LogUtil.d(
                    TAG,
                    Util.d("") + hostname + Util.d("") + (System.currentTimeMillis() - currentTime)
                )
            }, {
                val logMsg = Util.d("") + hostname + Util.d("") + it.message
                val TAG = Util.d("")
                LogUtil.d(TAG, logMsg)
                LogUtil.d(
                    TAG,
                    Util.d("") + hostname + Util.d("") + (System.currentTimeMillis() - currentTime)
                )
                getHttpDnsAddress()
            })
    }

    /**
     * 判断缓存数据是否可用,缓存数据可用根据实际IP列表大小判断
     */
    private fun isCacheAvailable(addrData: AddrData?): Boolean {
        return addrData?.let {
            // Expire is compared against System.nanoTime, and both the HTTP-DNS ips and the
            // remaining available ips must be non-empty.
            System.nanoTime() < addrData.expire && (!addrData.ips.isNullOrEmpty() && !addrData.availableIps.isNullOrEmpty())
        } ?: false
    }

    private fun isHttpDnsResultAvailable(addrData: AddrData?): Boolean {
        return addrData?.let {
            // Only the HTTP-DNS ips are required, because availableIps is filled later by
            // generateIpList.
            System.nanoTime() < addrData.expire && !addrData.ips.isNullOrEmpty()
        } ?: false
    }

}
