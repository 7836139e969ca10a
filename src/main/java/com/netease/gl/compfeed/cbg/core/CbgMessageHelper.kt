/*
 * Keeps, for each logged-in user id, a list of contact ids marked as CBG contacts. The list lives
 * in memory in a MapDataCache and is also stored as one joined string in the user's settings
 * repository. initCache restores the list from settings on first use and keeps only the newest
 * MAX_SIZE ids. addCbgContact writes a new id to both the cache and settings, and isCbgContact
 * checks membership. Every public method calls initCache before reading, so a fresh process still
 * sees the stored ids.
 */
package com.netease.gl.compfeed.cbg.core

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.cbg.ICbgMessageHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.runtime.cache.MapDataCache
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import kotlin.math.max

/**
 * @Description: CBG工具类
 */
object CbgMessageHelper : ICbgMessageHelper {
    /**
     * 维护的名单最大允许长度
     */
    const val MAX_SIZE = 10000
    @kotlin.jvm.JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Maps uid to its id list. Each add stores a new list copy rather than editing the cached one.
     */
    private val uid2ContactIdListMap = MapDataCache<String, List<String>>(StringDecrept.de(""))

    /**
     * 初始化并restore缓存列表
     */
    private fun initCache() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 14049, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        if (TextUtils.isEmpty(RepoHelper.getUid())) {
            return
        }
        // A non-empty cached list means the restore has already happened. An empty or missing list
        // causes settings to be read again.
        if (uid2ContactIdListMap.getCache(RepoHelper.getUid()) != null && !uid2ContactIdListMap.getCache(
                RepoHelper.getUid()
            )!!.isEmpty()
        ) {
            return
        }
        // The settings key is a fixed prefix plus the uid. addCbgContact writes to the same key.
        val sync = RepoHelper.getUInfoRepo().getSettingSync(Util.d("") + RepoHelper.getUid())
        if (!TextUtils.isEmpty(sync)) {
            // Empty pieces left by splitting, for example from a blank stored value, are dropped
            // before counting.
            val split = sync.split(Util.d(""))
                .filterNot { TextUtils.isEmpty(it) }
                .toMutableList()
            // Keeps the last MAX_SIZE entries. For example, 10005 ids keep indices 5 to 10004.
            // With fewer ids, max(0, …) gives 0 and all of them are kept.
            uid2ContactIdListMap.addCache(
                RepoHelper.getUid(),
                split.subList(max(0, split.size - MAX_SIZE), split.size)
            )
        }
    }

    /**
     * 添加联系人id
     *
     * @param contactId 联系人id
     */
    override fun addCbgContact(contactId: String?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(contactId),
                this,
                changeQuickRedirect,
                false,
                14047,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Adding needs a repo, a uid and a non-empty contact id; otherwise the call does nothing.
        val uid: String? = RepoHelper.getUid()
        if (RepoHelper.getUInfoRepo() == null
            || TextUtils.isEmpty(uid)
            || TextUtils.isEmpty(contactId)
        ) {
            return
        }
        // The restore runs first so the duplicate check below sees ids that were stored in an
        // earlier session.
        initCache()
        val cache: List<String>? = uid2ContactIdListMap.getCache(uid)
        // No list for this uid yet, so the list starts with this id and settings store it alone.
        if (cache == null) {
            uid2ContactIdListMap.addCache(uid, listOf(contactId!!))
            RepoHelper.getUInfoRepo()
                .updateSettingSync(Util.d("") + uid, contactId)
        } else if (!uid2ContactIdListMap.getCache(RepoHelper.getUid())!!
                .contains(contactId)
        ) {
            // A contact already in the list is skipped. Otherwise the cached list is copied into a
            // mutable one before adding.
            val ids = uid2ContactIdListMap.getCache(uid)!!.toMutableList()
            // 新联系人在前，已有联系人依次拼接在后
            var idListStr = contactId
            for (id in ids) {
                idListStr += ("" + id)
            }
            // In memory the new id goes at the end, while the stored string puts it first.
            ids.add(contactId!!)
            uid2ContactIdListMap.addCache(RepoHelper.getUid(), ids.toList())
            RepoHelper.getUInfoRepo()
                .updateSettingSync(Util.d("") + uid, idListStr)
        }
    }


    /**
     * 判断是否是CBG联系人
     *
     * @param contactId 联系人id
     * @return boolean:true是CBG，反之false
     */
    override fun isCbgContact(contactId: String?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(contactId),
            this,
            changeQuickRedirect,
            false,
            14048,
            arrayOf<Class<*>>(String::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Missing repo, uid or contact id all give false without touching the cache.
        if ((RepoHelper.getUInfoRepo() == null
                    || TextUtils.isEmpty(RepoHelper.getUid())
                    || TextUtils.isEmpty(contactId))
        ) {
            return false
        }
        // Restores the list lazily, so a check made before any add still finds stored ids.
        initCache()
        // Returns false when no list is cached for the current uid.
        return uid2ContactIdListMap.getCache(RepoHelper.getUid()) != null
                && uid2ContactIdListMap.getCache(RepoHelper.getUid())!!.contains(contactId)
    }
}
