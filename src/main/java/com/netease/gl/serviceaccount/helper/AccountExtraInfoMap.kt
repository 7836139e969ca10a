/*
 * In-memory, process-wide store of per-uid values under keys made of a prefix plus the uid.
 * setCreateTime writes a Long and getCreateTime reads it back, falling back to the current time
 * when nothing was stored; nothing survives the process.
 */
package com.netease.gl.serviceaccount.helper

import com.netease.gl.serviceaccount.account.AccountExtraInfoHelper
import com.netease.xcrash.Util

internal object AccountExtraInfoMap : AccountExtraInfoHelper {

    private const val KEY_CREATE_TIME = "createTime"

    private val map = mutableMapOf<String, Any>()

    /**
     * Plain concatenation, so any two key and uid pairs that join to the same text share one
     * entry.
     */
    private fun getMapKey(key: String, uid: String) = key +
            uid

    /**
     * With no earlier setCreateTime for a uid, each call returns a fresh
     * System.currentTimeMillis(), so repeated reads can differ.
     */
    override fun getCreateTime(uid: String) =
        if (map.containsKey(getMapKey(Util.d(""), uid))) {
            map[getMapKey(Util.d(""), uid)]
        } else {
            System.currentTimeMillis()
        } as Long

    fun setCreateTime(uid: String, time: Long) {
        map[getMapKey(Util.d(""), uid)] = time
    }
}
