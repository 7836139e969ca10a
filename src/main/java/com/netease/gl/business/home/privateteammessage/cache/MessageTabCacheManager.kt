/*
 * Keeps up to the first ten recent contacts as one polymorphic JSON string in a UInfo repo
 * setting, with RecentContactStructure passed to both the write and the read. Saving runs on the
 * IO dispatcher and discards any failure. Loading returns null when the repo, the setting or the
 * parse fails. Clearing writes an empty string, which hasCached then reports as not cached.
 */
package com.netease.gl.business.home.privateteammessage.cache

import com.google.gson.reflect.TypeToken
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.util.JsonPolymorphicUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MessageTabCacheManager {

    private const val CACHE_KEY = ""

    /**
     * An anonymous subclass, so Gson keeps the generic list type despite erasure.
     */
    private val typeToken = object : TypeToken<MutableList<RecentContact>>() {}

    fun hasCached(): Boolean {
        // A missing repo gives false, and so does a null or empty stored string.
        return RepoHelper.getUInfoRepo()?.run {
            !getSettingSync(Util.d("")).isNullOrEmpty()
        } ?: false
    }

    suspend fun saveRecentContactCache(
        recentContactList: List<RecentContact>?
    ) {
        withContext(Dispatchers.IO) {
            // Errors from serialising or writing are caught and dropped here, so the suspending
            // caller never sees them.
            runCatching {
                val jsonStr = JsonPolymorphicUtil.toJsonStr(
                    recentContactList?.take(10).orEmpty(),
                    typeToken,
                    RecentContactStructure
                )
                RepoHelper.getUInfoRepo()?.updateSettingSync(
                    Util.d(""),
                    jsonStr
                )
            }
        }
    }

    fun loadRecentContactCache(): List<RecentContact>? {
        return runCatching {
            val uInfoJsonStr =
                RepoHelper.getUInfoRepo()?.getSettingSync(Util.d("")) ?: return null
            // Null entries from the parse are filtered out, and any thrown exception becomes null
            // through getOrNull.
            uInfoJsonStr.let { str ->
                JsonPolymorphicUtil.fromJson(
                    str,
                    typeToken,
                    RecentContactStructure
                )
            }?.filterNotNull()
        }.getOrNull()
    }

    fun clearCache() {
        RepoHelper.getUInfoRepo()?.run {
            updateSetting(Util.d(""), "")
        }
    }
}
