/*
 * Resolves host names through Task and manages the entrance IP of the HTTP DNS service, keeping
 * its settings in singleton state. Callers install callbacks for logging, saving DNS info and
 * enabling HTTP DNS, and can reshape the whitelist that match checks. getEntranceIp reads the
 * stored entrance IP, returns a fallback when none is stored, and asks updateEntranceIp to refresh
 * it in the background. updateOverSea switches the region and clears the update flag, so the next
 * getEntranceIp call fetches again.
 */
package com.netease.gl.servicenet.http.dns

import android.text.TextUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.jobqueue.util.Base64
import com.netease.gl.glbase.storage.YXFStorage
import com.netease.gl.glbase.util.SerializableUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicenet.http.HttpClientWrapper
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import com.netease.gl.servicenet.executor.DefaultExecutors
import org.json.JSONObject
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean

object HttpDnsManager {
    private const val HOST = "_a19.hd.resolver.example"
    private const val ENTRANCE_IP_DEFAULT = ""
    private const val HTTPDNS_ENTRANCE_IP_PATH = ""
    private const val HTTPDNS_IP_URL_MAINLAND = "https://dns.mainland.example/hdserver"
    private const val HTTPDNS_IP_URL_OVERSEA = "https://dns.oversea.example/hdserver"

    private var overSea = false
    private var logHttpDnsFunc:((HttpDnsLogBean)->Unit)? = null
    private var callback: (() -> Boolean)? = null
    private var localWhitelist: List<String> = listOf(StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""))
    private var saveDnsInfo: ((DnsInfo) -> Unit)? = null

    /**
     * Set once a refresh starts while an IP is already stored, or once a fetch stores a new one.
     * While it is true, updateEntranceIp returns without fetching.
     */
    private var update = AtomicBoolean(false)

    @JvmStatic
    fun clearCache(){
        Task.clearCache()
    }

    @JvmStatic
    fun genWhiteList(function: (List<String>) -> List<String>){
        // The function receives the current list, and its result replaces it, so repeated calls
        // build on each other.
        localWhitelist = function(localWhitelist)
        LogUtil.d(Util.d(""), "${Util.d("")}${localWhitelist}")
    }

    @JvmStatic
    fun getIpList(hostName: String): List<InetAddress> {
        val startTime = System.currentTimeMillis()
        return Task(hostName).execute().apply {
            LogUtil.d(Util.d(""), "${Util.d("")}$hostName${Util.d("")}${System.currentTimeMillis() - startTime}")
        }
    }

    @JvmStatic
    fun getIpListFromHttpDns(hostName: String): List<InetAddress> {
        val startTime = System.currentTimeMillis()
        return Task(hostName).executeHttpDns().apply {
            LogUtil.d(Util.d(""), "${Util.d("")}$hostName${Util.d("")}${System.currentTimeMillis() - startTime}")
        }
    }

    /**
     * The file is resolved anew on every access, so reads and writes of the entrance IP both go
     * through the current app context's storage.
     */
    private val path get() = YXFStorage.Global.getFile(AppProfile.getContext(), Util.d(""))

    /**
     * 是否允许使用HTTPDNS
     */
    @JvmStatic
    fun isHttpDnsEnable(hostName: String): Boolean {
        return DnsInfoCache.get(hostName)?.isHttpDns ?: false
    }

    /**
     * A null host never matches. Otherwise the host matches when any rule is the catch-all value,
     * or starts with the marker and the text after its first character appears inside the host, or
     * equals the host exactly.
     */
    private fun match(host: String?): Boolean {
        return host?.let {
            localWhitelist.any { rule ->
                if (rule == Util.d("")) {
                    true
                } else if (rule.startsWith(Util.d(""))) {
                    host.contains(rule.subSequence(1, rule.length))
                } else {
                    TextUtils.equals(rule, host)
                }
            }
        } ?: false
    }

    @JvmStatic
    fun setHttpDnsEnable(callback: () -> Boolean) {
        HttpDnsManager.callback = callback
    }

    @JvmStatic
    fun setLogFunc(logHttpDnsFunc:((HttpDnsLogBean)->Unit)?){
        HttpDnsManager.logHttpDnsFunc = logHttpDnsFunc
    }

    @JvmStatic
    fun setSaveDnsInfoFunc(saveDnsInfo: ((DnsInfo)->Unit)?) {
        HttpDnsManager.saveDnsInfo = saveDnsInfo
    }

    /**
     * hasNative says whether a stored IP already exists. If it does, the flag is set before
     * fetching, so only one refresh runs. If not, the flag stays clear until a fetch succeeds, so
     * each getEntranceIp call starts another attempt.
     */
    private fun updateEntranceIp(hasNative: Boolean) {
        if (update.get()) {
            return
        }
        if (hasNative) {
            update.set(true)
        }
        DefaultExecutors.getInstance().diskIO().execute {
            val bean = HttpDnsLogBean().apply {
                isDnsIp = true
                host = if (overSea) Util.d("") else Util.d("")
            }
            try {
                val result = if (overSea) {
                    HttpClientWrapper.get(Util.d(""), null, 3000)
                } else {
                    HttpClientWrapper.get(Util.d(""), null, 3000)
                }
                // The body is expected as Base64 text that decodes to a JSON object, and the first
                // entry of the region's array becomes the new entrance IP.
                if (result != null && result.code == 200 && !TextUtils.isEmpty(result.obj as CharSequence?)) {
                    val content = String(Base64.decode(result.obj as String, 2), Charsets.UTF_8)
                    val json = JSONObject(content)
                    val array = if (overSea) json.optJSONArray(Util.d("")) else json.optJSONArray(Util.d(""))
                    if (array != null && array.length() > 0) {
                        val ip = array.getString(0)
                        SerializableUtil.save(path, ip)

                        // Only a stored IP marks the update done. An empty or missing array leaves
                        // the flag clear for a later retry.
                        update.set(true)
                        bean.ip = ip
                        bean.isSuccess = true
                        bean.error = result.code.toString()
                    }
                } else {
                    bean.isSuccess = false
                    // Code 0 records the request's exception, while a null result is recorded as
                    // the text of a null code.
                    bean.error = if (result != null && result.code == 0) {
                        result.e.toString()
                    } else {
                        result?.code.toString()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                bean.isSuccess = false
                bean.error = e.message.toString()
            } finally {
                // The bean is logged whether the fetch succeeded, failed or threw.
                logHttpDns(bean)
            }
        }
    }

    @JvmStatic
    fun updateOverSea(oversea: Boolean) {
        HttpDnsManager.overSea = oversea
        update.set(false);
    }

    fun getEntranceIp(): String {
        val entranceIp = SerializableUtil.load(path) as String?
        val result = if (entranceIp.isNullOrEmpty()) Util.d("") else entranceIp
        updateEntranceIp(!entranceIp.isNullOrEmpty())
        return result
    }

    fun logHttpDns(info: HttpDnsLogBean){
        logHttpDnsFunc?.invoke(info)
    }

    fun saveDnsInfo(info: DnsInfo){
        saveDnsInfo?.invoke(info)
    }
}
