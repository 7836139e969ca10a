/*
 * Answers lookups about app URL schemes from a list held in remote config: whether a URL's scheme
 * is configured, and which package name and hint message belong to it. initScheme loads the list
 * lazily on the first lookup and caches it in mSchemeList of the shared companion instance. Each
 * lookup parses the URL's scheme, appends the result of Util.d, and compares that string with the
 * configured scheme values.
 */
package com.netease.gl.util

import android.net.Uri
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class AppSchemeManager {
    companion object {
        /**
         * Created eagerly and returned by getInstance. The constructor stays public, so other
         * instances, each with its own cache, can still be made.
         */
        private val defaultInstance = AppSchemeManager()

        fun getInstance(): AppSchemeManager {
            return defaultInstance
        }
    }

    /**
     * Set only after config entry 144 was found with a non-null extString. A missing entry or a
     * thrown exception leaves it false, so the load is tried again on the next lookup.
     */
    @Volatile
    private var mInitScheme = false
    private val mSchemeList: MutableList<AppScheme> = ArrayList()
    private fun initScheme() {
        if (mInitScheme) {
            return
        }
        try {
            val configEntity = Sdks.serviceConfigSdk.configManager()
                .getConfigEntity(AppProfile.getContext(), 144)
            if (configEntity != null && configEntity.extString != null) {
                val list: List<AppScheme>? = JsonUtil.fromJson(configEntity.extString,
                                                               AppScheme.LIST_TYPE_TOKEN)
                // Clearing first makes a repeated load replace the list rather than append to it.
                // A null parse result leaves the list empty but still marks loading as done.
                mSchemeList.clear()
                if (list != null) {
                    mSchemeList.addAll(list)
                }
                mInitScheme = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun matchScheme(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        initScheme()
        // A URL without a scheme, such as a bare path, parses to a null scheme and yields false.
        val urlScheme = Uri.parse(url).scheme ?: return false
        val schemeList = mSchemeList.map { it.scheme }
        return schemeList.contains(urlScheme + Util.d(""))
    }

    fun getPackageNameByUrl(url: String?): String? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        initScheme()
        val scheme = Uri.parse(url).scheme ?: return null
        // Takes the first configured entry whose scheme matches, so later duplicates are ignored;
        // no match gives null.
        val schemeEntity =
            mSchemeList.filter { TextUtils.equals(it.scheme, scheme + Util.d("")) }
                .getOrNull(0)
        return schemeEntity?.packageName
    }

    fun getHintMsgByUrl(url: String?): String? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        initScheme()
        val scheme = Uri.parse(url).scheme ?: return null
        val schemeEntity =
            mSchemeList.filter { TextUtils.equals(it.scheme, scheme + Util.d("")) }
                .getOrNull(0)
        return schemeEntity?.hintMsg
    }

    /**
     * Gson target for one config element; each of the three fields may be null when the element
     * omits it.
     */
    class AppScheme(val scheme: String?, val packageName: String?, val hintMsg: String?) {
        companion object {
            /**
             * The anonymous subclass keeps the generic List<AppScheme> type at runtime, so Gson
             * can build AppScheme elements instead of losing the element type to erasure.
             */
            private val defaultListTypeToken: TypeToken<List<AppScheme>> = object : TypeToken<List<AppScheme>>(){}

            val LIST_TYPE_TOKEN : TypeToken<List<AppScheme>>
              get() {
                return defaultListTypeToken
              }
        }
    }
}
