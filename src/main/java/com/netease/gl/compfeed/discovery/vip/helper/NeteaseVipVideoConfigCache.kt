/*
 * Caches activity configs for VIP video entrances under two keys: a derived square key and the act
 * id. queryVideoActConfig is the only method that writes to these maps. It turns square ids into
 * cache keys, asks the config service to load them, reads each one back as a
 * NeteaseVipVideoConfig, fills both maps, and then emits the configs it found. getActConfig and
 * getActConfigByActId only read, so they return null until a query for that id has emitted. Each
 * method first offers its call to PatchProxy, and a supported result replaces the method body.
 */
package com.netease.gl.compfeed.discovery.vip.helper

import io.reactivex.Observable
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.vip.NeteaseVipVideoConfig
import com.netease.gl.compfeed.immerseVideo.model.ActInfoWrap
import com.netease.xcrash.Util

object NeteaseVipVideoConfigCache {
    private const val SQUARE_MODULE_PREFIX = "NETEASE_VIP_ENTRANCE_ACT_SQUARE_"

    const val NETEASE_VIP_TASK_ID = "NETEASE_VIP_TASK_ID"

    const val PUBLISH_STREAM_TASK_ID = "PUBLISH_STREAM_TASK_ID"

    const val PUBLISH_STREAM_ACT_ID = "PUBLISH_STREAM_ACT_ID"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Keys are the derived keys from getCacheKey, not raw square ids, so every lookup must also go
     * through getCacheKey.
     */
    private val squareConfigCache = HashMap<String, NeteaseVipVideoConfig>() // square id => act config

    /**
     * Filled from the same config objects as the square map. A config whose actId is null is
     * stored under the empty key, and a later config with the same actId replaces the earlier one.
     */
    private val actIdConfigCache = HashMap<String, NeteaseVipVideoConfig>() // act id => act config

    private val actInfoCache = HashMap<String, ActInfoWrap>()

    /**
     * Builds the key by prefixing squareId with the value of Util.d(""). Storing and reading both
     * use this method, so the two stay in step.
     */
    private fun getCacheKey(squareId: String): String {
        val changeQuickRedirect = NeteaseVipVideoConfigCache.changeQuickRedirect
        val clsArr = arrayOfNulls<Class<*>>(1)
        clsArr[0] = String::class.java
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 33247, clsArr, String::class.java)
        return if (patchProxyResult.isSupported) patchProxyResult.result as String else "${Util.d("")}$squareId"
    }

    @JvmStatic
    fun globalSquareId(): String {
        return Util.d("")
    }

    /**
     * Returns null for a null or empty id without touching the map. It also returns null for any
     * square whose config has not been loaded yet or was missing from the service.
     */
    fun getActConfig(squareId: String?): NeteaseVipVideoConfig? {
        val changeQuickRedirect = NeteaseVipVideoConfigCache.changeQuickRedirect
        val clsArr = arrayOfNulls<Class<*>>(1)
        clsArr[0] = String::class.java
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 33245, clsArr, NeteaseVipVideoConfig::class.java)
        return if (patchProxyResult.isSupported) patchProxyResult.result as NeteaseVipVideoConfig? else if (squareId.isNullOrEmpty()) null else squareConfigCache[getCacheKey(squareId)]
    }

    /**
     * Looks up the raw act id with no key prefix. For the global square this is the actId
     * overwritten during the query, not the one that came from the service.
     */
    fun getActConfigByActId(actId: String?): NeteaseVipVideoConfig? {
        val changeQuickRedirect = NeteaseVipVideoConfigCache.changeQuickRedirect
        val clsArr = arrayOfNulls<Class<*>>(1)
        clsArr[0] = String::class.java
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(actId), this, changeQuickRedirect, false, 33246, clsArr, NeteaseVipVideoConfig::class.java)
        return if (patchProxyResult.isSupported) patchProxyResult.result as NeteaseVipVideoConfig? else if (actId.isNullOrEmpty()) null else actIdConfigCache[actId]
    }

    @Suppress("UNCHECKED_CAST")
    fun queryVideoActConfig(list: List<String>): Observable<List<NeteaseVipVideoConfig>> {
        val changeQuickRedirect = NeteaseVipVideoConfigCache.changeQuickRedirect
        val clsArr = arrayOfNulls<Class<*>>(1)
        clsArr[0] = List::class.java
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 33244, clsArr, Observable::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Observable<List<NeteaseVipVideoConfig>>
        }
        // Duplicate square ids give duplicate keys, which are loaded, and their configs emitted,
        // once per occurrence.
        val cacheKeys = list.map { e -> getCacheKey(e) }
        // An empty request returns a single empty list without calling the config service.
        if (cacheKeys.isEmpty()) {
            return Observable.just(emptyList())
        }
        // load the configs for all cache keys, fill both caches, then emit the configs that exist
        return Sdks.serviceConfigSdk.configApi().loadStaticConfig(ArrayList<String>(cacheKeys)).map { loaded: Boolean ->
            val clsArr2 = arrayOfNulls<Class<*>>(2)
            clsArr2[0] = List::class.java
            clsArr2[1] = Boolean::class.javaObjectType
            val patchProxyResult2 = PatchProxy.proxy(arrayOf<Any?>(cacheKeys, loaded), null, NeteaseVipVideoConfigCache.changeQuickRedirect, true, 33248, clsArr2, List::class.java)
            // The loaded flag is not checked. Every key is read back from the static config
            // manager, and a key with no config is paired with null.
            if (patchProxyResult2.isSupported) patchProxyResult2.result as List<Pair<String, NeteaseVipVideoConfig?>> else {
                cacheKeys.map { e2 -> e2 to Sdks.serviceConfigSdk.staticConfigManager().getStaticConfig(e2, object : TypeToken<NeteaseVipVideoConfig>() {}) }
            }
        }.doOnNext { pairs: List<Pair<String, NeteaseVipVideoConfig?>> ->
            val clsArr3 = arrayOfNulls<Class<*>>(1)
            clsArr3[0] = List::class.java
            val patchProxyResult3 = PatchProxy.proxy(arrayOf<Any?>(pairs), null, NeteaseVipVideoConfigCache.changeQuickRedirect, true, 33249, clsArr3, Unit::class.java)
            if (!patchProxyResult3.isSupported) {
                for ((k, v) in pairs) {
                    // Null configs are skipped, so a missing key leaves any earlier cached entry
                    // for that key in place.
                    if (v != null) {
                        squareConfigCache[k] = v
                        // The global square's config has its actId replaced before it is indexed,
                        // so actIdConfigCache stores it under the replaced id.
                        if (k == getCacheKey(globalSquareId())) {
                            v.actId = Util.d("")
                        }
                        actIdConfigCache[v.actId ?: ""] = v
                    }
                }
            }
        }.map { pairs: List<Pair<String, NeteaseVipVideoConfig?>> ->
            val clsArr4 = arrayOfNulls<Class<*>>(1)
            clsArr4[0] = List::class.java
            val patchProxyResult4 = PatchProxy.proxy(arrayOf<Any?>(pairs), null, NeteaseVipVideoConfigCache.changeQuickRedirect, true, 33250, clsArr4, List::class.java)
            // Drops null configs, so the list can be shorter than the input and its positions no
            // longer match it. For example, square ids [a, b] where only a has a config emit
            // [configA].
            if (patchProxyResult4.isSupported) patchProxyResult4.result as List<NeteaseVipVideoConfig> else pairs.mapNotNull { e2 -> e2.second }
        }
    }
}
