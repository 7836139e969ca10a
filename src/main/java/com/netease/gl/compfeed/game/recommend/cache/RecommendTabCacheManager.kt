/*
 * Keeps one RecommendTabData per uid as a JSON string in the home settings repository. saveCache
 * writes it, loadCache parses it back and clearCache overwrites it with an empty string, which
 * loadCache treats as no cache. All three build the key through cacheKey, and each method first
 * offers the call to the Robust PatchProxy, running its own body only when no patch handles it.
 */
package com.netease.gl.compfeed.game.recommend.cache

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.RecommendTabData
import com.netease.xcrash.Util

object RecommendTabCacheManager {

    /**
     * Hook that PatchProxy.proxy reads in every method to decide whether a patch takes over the
     * call.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val TAG = ""
    private const val KEY_PREFIX = ""
    private const val DEFAULT_UID = ""

    private fun cacheKey(uid: String): String {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 57341, arrayOf<Class<*>>(String::class.java), String::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as String
        } else {
            // An empty uid falls back to DEFAULT_UID, so all calls with an empty uid share one
            // key.
            return "${Util.d(KEY_PREFIX)}${uid.ifEmpty { Util.d(DEFAULT_UID) }}"
        }
    }

    fun loadCache(uid: String): RecommendTabData? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 57343, arrayOf<Class<*>>(String::class.java), RecommendTabData::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as RecommendTabData?
        } else {
            // Any exception, including a JSON parse failure, becomes null, as do a missing
            // repository and an empty stored value, so callers cannot tell these cases apart.
            return runCatching {
                val settingsRepo = RepoHelper.getHomeRepo() ?: return@runCatching null
                val cacheJson = settingsRepo.querySettingBlock(cacheKey(uid))?.takeIf { it.isNotEmpty() }
                    ?: return@runCatching null
                LogUtil.i(Util.d(TAG), "${Util.d("")}${uid.ifEmpty { Util.d("") }}")
                JsonUtil.fromJson(cacheJson, RecommendTabData::class.java)
            }.getOrNull()
        }
    }

    fun saveCache(data: RecommendTabData, uid: String) {
        if (!PatchProxy.proxy(arrayOf<Any?>(data, uid), this, changeQuickRedirect, false, 57342, arrayOf<Class<*>>(RecommendTabData::class.java, String::class.java), Void.TYPE).isSupported) {
            runCatching {
                // runCatching is inline, so these bare returns leave saveCache itself, skipping
                // the write without any error log.
                val settingsRepo = RepoHelper.getHomeRepo() ?: return
                val cacheJson = JsonUtil.toJsonString(data) ?: return
                settingsRepo.updateSetting(cacheKey(uid), cacheJson)
                LogUtil.i(Util.d(TAG), "${Util.d("")}${uid.ifEmpty { Util.d("") }}${Util.d("")}${cacheJson.length}")
            }.onFailure { error ->
                LogUtil.e(Util.d(TAG), "${Util.d("")}${error.message}")
            }
        }
    }

    fun clearCache(uid: String) {
        if (!PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 57344, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            runCatching {
                // Writes an empty string rather than removing the key, and any exception here is
                // swallowed without logging.
                RepoHelper.getHomeRepo()?.updateSetting(cacheKey(uid), "")
                LogUtil.i(Util.d(TAG), "${Util.d("")}${uid.ifEmpty { Util.d("") }}")
            }
        }
    }
}
