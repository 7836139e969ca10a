/*
 * Decides whether reminder tips may be shown and records when they were shown. Daily tip counts
 * for each type are stored in the home repository's settings as JSON TipRecord entries, keyed by
 * user id and type, and mirrored in recordCache. isRemindBeyond clears that cache when the day
 * changes, and recordRemind increments the counts. A per-message value, keyed by uuid, is read
 * through isReminded and written through updateRemindedMsg; msgCache backs both, so storage is
 * read at most once per uuid. queryRemindConfig picks a type's tip text and style from the config
 * entity that getRemindConfig loads, and one shared instance comes from the companion's
 * synchronized lazy.
 */
package com.netease.gl.business.preventcheat

import android.app.Application
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.ImSdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.util.sys.TimeUtil
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import java.util.HashMap
import kotlin.LazyThreadSafetyMode

class PreventCheatManager {
    /**
     * Loaded on demand by getRemindConfig; a null result leaves it null, so loading is tried again
     * on the next call.
     */
    var configList: AppConfigEntity? = null
    /**
     * Per-uuid copy of the stored message value; once an entry exists, later reads skip the
     * repository.
     */
    private val msgCache: MutableMap<String, String> = HashMap()
    /**
     * Today's tip count per remind type; cleared when isRemindBeyond finds that recordCacheTime
     * falls on another day.
     */
    val recordCache: MutableMap<Int, Int> = HashMap()
    /**
     * Time of the last recordCache reset; it starts at 0, so the first isRemindBeyond call clears
     * the cache.
     */
    private var recordCacheTime = 0L

    private fun getRemindConfig(): AppConfigEntity? {
        // When changeQuickRedirect supports this call, PatchProxy hands back its result and the
        // body below is skipped; each method here begins with the same check.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, com.netease.gl.business.preventcheat.PreventCheatManager.changeQuickRedirect, false, 8398, arrayOf<Class<*>>(), AppConfigEntity::class.java)
        if (result.isSupported) {
            return result.result as AppConfigEntity?
        }
        if (configList == null) {
            // Fetches config entity 134 through the service config SDK, using the app context.
            configList = ImSdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 134)
        }
        return configList
    }

    fun isRemindBeyond(remindType: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(remindType)), this, com.netease.gl.business.preventcheat.PreventCheatManager.changeQuickRedirect, false, 8394, arrayOf<Class<*>>(Integer.TYPE), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val now = System.currentTimeMillis()
        // Counts cached on another day no longer hold
        if (!TimeUtil.isSameDay(recordCacheTime, now)) {
            recordCache.clear()
            recordCacheTime = now
        }
        // On a cache miss, loads today's count from the stored record; a missing, null-parsed or
        // older record leaves the type uncached.
        if (null == recordCache[remindType]) {
            val context = GLAppProfile.getContext() as Application
            val model = DefaultViewModel(context)
            // The key combines the user id and remind type through a format string; recordRemind
            // writes under the same key.
            val key = String.format(Util.d(""), model.uid, remindType)
            val json = model.homeRepo.querySettingBlock(key)
            if (!TextUtils.isEmpty(json)) {
                val record = JsonUtil.fromJson(json, TipRecord::class.java)
                if (null != record) {
                    if (TimeUtil.isSameDay(record.lastTime, now)) {
                        recordCache[remindType] = record.count
                    }
                }
            }
        }
        // True only once today's count reaches TIP_LIMIT: a stored count of 5 from today gives
        // true, while a count of 4 or a record from yesterday gives false.
        return null != recordCache[remindType] && recordCache[remindType]?.toInt()!! >= TIP_LIMIT
    }

    fun isReminded(uuid: String): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(uuid), this, com.netease.gl.business.preventcheat.PreventCheatManager.changeQuickRedirect, false, 8395, arrayOf<Class<*>>(String::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The first lookup for a uuid stores the repository value, or MSG_REMINDED when nothing is
        // stored, so later calls read only the cache.
        if (msgCache[uuid] == null) {
            val context = GLAppProfile.getContext() as Application
            val model = DefaultViewModel(context)
            val oldMsgKey = String.format(Util.d(""), uuid)
            val oldMsg = model.homeRepo.querySettingBlock(oldMsgKey)
            if (oldMsg != null) {
                msgCache[uuid] = oldMsg
            } else {
                msgCache[uuid] = MSG_REMINDED
            }
        }
        // The result is whether the cached value is non-empty.
        return !TextUtils.isEmpty(msgCache[uuid])
    }

    fun queryRemindConfig(remindType: Int): RemindConfig? {
        val result = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(remindType)), this, com.netease.gl.business.preventcheat.PreventCheatManager.changeQuickRedirect, false, 8397, arrayOf<Class<*>>(Integer.TYPE), RemindConfig::class.java)
        if (result.isSupported) {
            return result.result as RemindConfig?
        }
        val config = getRemindConfig()
        // Returns null when the config, or its item list, is missing or empty.
        if (null != config?.itemList && config.itemList.isNotEmpty()) {
            val list = config.itemList
            val size = list.size
            for (i in 0 until size) {
                val value = config.itemList[i].value
                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(config.itemList[i].content)) {
                    // An item value holds the remind type followed by the tip style
                    val array = value.split(Util.d(""))
                    // Needs at least two parts, the first equal to the remind type in decimal; for
                    // remindType 3, an item whose parts are "3" and "2" yields
                    // RemindConfig(content, 2).
                    if (array.size >= 2 && TextUtils.equals(array[0], remindType.toString())) {
                        try {
                            val style = array[1].toInt()
                            // Only TIP_STYLE_INLINE and TIP_STYLE_FLOAT pass; any other style
                            // skips the item, and the first item that passes is returned.
                            if (TIP_STYLE_INLINE != style && TIP_STYLE_FLOAT != style) {
                                continue
                            }
                            val content = config.itemList[i].content
                            return RemindConfig(content, style)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            return null
        }
        return null
    }

    fun recordRemind(remindType: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(remindType)), this, com.netease.gl.business.preventcheat.PreventCheatManager.changeQuickRedirect, false, 8393, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        val context = GLAppProfile.getContext() as Application
        val model = DefaultViewModel(context)
        // Uses the same key that isRemindBeyond reads, so the count written here is the one later
        // compared with TIP_LIMIT.
        val key = String.format(Util.d(""), model.uid, remindType)
        val json = model.homeRepo.querySettingBlock(key)
        val now = System.currentTimeMillis()
        // Counts the tips shown today, up to 5; a record from another day starts over at 1
        if (!TextUtils.isEmpty(json)) {
            val record = JsonUtil.fromJson(json, TipRecord::class.java)
            if (null != record) {
                if (TimeUtil.isSameDay(record.lastTime, now)) {
                    val count = record.count + 1
                    // Caps the day at 5: a count of 4 becomes 5 and is saved, while a count of 5
                    // gives 6 and nothing is written.
                    if (count <= 5) {
                        recordCache[remindType] = count
                        model.homeRepo.updateSetting(key, JsonUtil.toJsonString(TipRecord(count, now)))
                    }
                    // Returns here even when capped, so the reset below runs only for a missing,
                    // null-parsed or older record.
                    return
                }
            }
        }
        // A fresh start puts count 1 and the current time into both the cache and storage.
        recordCache[remindType] = 1
        model.homeRepo.updateSetting(key, JsonUtil.toJsonString(TipRecord(1, now)))
    }

    fun updateRemindedMsg(uuid: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(uuid), this, com.netease.gl.business.preventcheat.PreventCheatManager.changeQuickRedirect, false, 8396, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // TextUtils.isEmpty treats an absent entry as empty, so a uuid that isReminded never saw
        // is written too; a non-empty cached value returns without touching storage.
        if (TextUtils.isEmpty(msgCache[uuid])) {
            msgCache[uuid] = Util.d("")
        } else {
            return
        }
        val context = GLAppProfile.getContext() as Application
        val model = DefaultViewModel(context)
        // Builds the key from the uuid with the same format that isReminded reads.
        val key = String.format(Util.d(""), uuid)
        model.homeRepo.updateSetting(key, Util.d(""))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val MSG_REMINDED: String = ""
        /**
         * Daily limit checked by isRemindBeyond; recordRemind caps with a literal 5 that equals
         * it.
         */
        const val TIP_LIMIT: Int = 5
        /**
         * Style values that queryRemindConfig accepts, along with TIP_STYLE_INLINE.
         */
        const val TIP_STYLE_FLOAT: Int = 2
        const val TIP_STYLE_INLINE: Int = 1
        /**
         * The SYNCHRONIZED lazy builds the instance once, even when first accessed from several
         * threads at the same time; a supporting redirect may supply it instead.
         */
        private val instanceLazy: Lazy<PreventCheatManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, {
            val result = PatchProxy.proxy(arrayOf<Any?>(), null, com.netease.gl.business.preventcheat.PreventCheatManager.changeQuickRedirect, true, 8399, arrayOf<Class<*>>(), PreventCheatManager::class.java)
            if (result.isSupported) {
                result.result as PreventCheatManager
            } else {
                PreventCheatManager()
            }
        })

        @JvmStatic
        val instance: PreventCheatManager
            get() {
                val result = PatchProxy.proxy(arrayOf<Any?>(), this, com.netease.gl.business.preventcheat.PreventCheatManager.changeQuickRedirect, false, 8401, arrayOf<Class<*>>(), PreventCheatManager::class.java)
                if (result.isSupported) {
                    return result.result as PreventCheatManager
                }
                return instanceLazy.value
            }
    }
}
