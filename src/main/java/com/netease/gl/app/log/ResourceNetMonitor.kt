/*
 * Probes one configured key resource over the network. When the fetch fails, returns a non-success
 * code or fails an MD5 check, it reports the host's resolved IP, a DNS lookup result and the
 * device's DNS servers to the event tracker. checkResourceNetInfo reads config entity 119, picks
 * one resource and fetches it asynchronously. The OkHttp callback then calls checkMd5 or
 * getDnsInfo, and getDnsInfo calls sendLog. getDnsInfo makes blocking network calls, so it needs a
 * worker thread.
 */
package com.netease.gl.app.log

import android.content.Context
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.md5.MD5
import com.netease.gl.service.base.util.LocalDnsUtil
import com.netease.gl.servicenet.monitor.NetResourceConfig
import com.netease.xcrash.Util
import java.io.IOException
import java.net.InetAddress
import java.net.URL
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object ResourceNetMonitor {

    const val TAG : String = "ResourceNetMonitor"
    /**
     *  关键资源的网络监控
     */
    @WorkerThread
    fun checkResourceNetInfo(context : Context) {
        val configEntity = Sdks.serviceConfigSdk.configManager()
                .getConfigEntity(context, 119)
        val configJson = configEntity?.extString ?: ""
        val netResourceConfig = JsonUtil.fromJson(configJson, NetResourceConfig::class.java)
        // Stops when the config did not parse or the resource list is empty.
        if (netResourceConfig == null || !CollectionUtil.isNoEmpty(netResourceConfig.resourceList)) {
            return
        }

        // For a list of 3, nextInt(3) gives an index from 0 to 2; a single-item list skips Random
        // and uses 0.
        val index = if (netResourceConfig.resourceList.size > 1) Random().nextInt(netResourceConfig.resourceList.size) else 0
        val item = netResourceConfig.resourceList[index]
        // A new client is built for each check, and the timeout from the config, in seconds,
        // applies to both connect and read.
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(netResourceConfig.timeout, TimeUnit.SECONDS)
        builder.readTimeout(netResourceConfig.timeout, TimeUnit.SECONDS)
        val okHttpClient = builder.build()
        val request = Request.Builder().url(item.url).build()
        // enqueue returns at once; the callbacks below run on an OkHttp dispatcher thread, not the
        // caller's.
        okHttpClient.newCall(request).enqueue(object : Callback {

            override fun onResponse(call: Call, response: Response) {
                // Catches exceptions because getDnsInfo does network I/O that can throw inside the
                // callback.
                try {
                    if (item.checkMd5) {
                        checkMd5(item.url, item.md5.lowercase(), response)
                    } else if (!response.isSuccessful) {
                        getDnsInfo(item.url, Util.d("") + response.code)
                    }
                } catch (e : Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call, em: IOException) {
                try {
                    getDnsInfo(item.url, em.toString())
                } catch (e : Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Reads the whole body into memory, hashes it to hex and compares lower-case strings, so a
     * case difference does not count as a mismatch.
     */
    private fun checkMd5(resourceUrl: String, sourceMd5: String, response: Response) {
        val fileMd5 = MD5.bytesHex(response.body?.bytes())?.lowercase()
        if (!TextUtils.equals(fileMd5, sourceMd5)) {
            getDnsInfo(resourceUrl, Util.d(""))
        }
    }

    /**
     * Resolves the host with InetAddress, which blocks and throws if the lookup fails, then
     * queries a URL built from the current time and that IP, so each request URL differs.
     */
    fun getDnsInfo(resourceUrl: String, exceptionMsg: String) {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        val client = builder.build()
        val inetAddress = InetAddress.getByName(URL(resourceUrl).host).hostAddress
        val url = Util.d("") + System.currentTimeMillis() + "." + inetAddress + Util.d("")
        val request = Request.Builder().url(url).build()
        val response = client.newCall(request).execute()
        // Only a 200 response with a non-empty body is logged. The body is split by a pattern and
        // field index 3 is taken as the DNS IP, or "" if there are fewer than four fields.
        if (response.code == 200) {
            val responseList = response.body?.string()
            if (!TextUtils.isEmpty(responseList)) {
                sendLog(resourceUrl, inetAddress, responseList?.split(Util.d("").toRegex())?.toTypedArray()?.getOrNull(3)?:"", exceptionMsg)
            }
        }
    }

    private fun sendLog(resourceUrl: String, ip: String?, dnsIP: String, exceptionMsg: String) {
        val map = HashMap<String, String>()
        map[Util.d("")] = ip ?: ""
        map[Util.d("")] = dnsIP ?: ""
        map[Util.d("")] = resourceUrl ?: ""
        // The exception message is added only when it is non-empty.
        if (!TextUtils.isEmpty(exceptionMsg)) {
            map[Util.d("")] = exceptionMsg
        }

        val dnsList = LocalDnsUtil.getDnsServers(AppProfile.getContext())
        dnsList.apply {
            // Each device DNS server goes under a key suffixed with its position, so two servers
            // give suffixes 0 and 1.
            forEachIndexed { index, s ->
                map[Util.d("") + index] = s
            }
        }

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

}
