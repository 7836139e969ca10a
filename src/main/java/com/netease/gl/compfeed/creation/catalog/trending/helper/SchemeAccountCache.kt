/*
 * Caches, per square id, a map of that square's active scheme accounts keyed by account uid;
 * updateAccountList replaces it wholesale, and lookups return null or false for a null or unseen
 * square.
 */
package com.netease.gl.compfeed.creation.catalog.trending.helper

import com.netease.gl.servicefeed.feed.model.creation.SchemeAccount

object SchemeAccountCache {
    private val accountMap = HashMap<String, Map<String, SchemeAccount>>()

    fun updateAccountList(squareId: String?, accountList: List<SchemeAccount>?) {
        if (squareId == null) return
        val map = LinkedHashMap<String, SchemeAccount>()
        accountList?.forEach {
            // Inactive accounts are left out; a repeated uid keeps its first slot but takes its
            // later value.
            if (it.active)
                map[it.accountUid] = it
        }
        accountMap[squareId] = map
    }

    fun getAccountList(squareId: String?): Map<String, SchemeAccount>? {
        return if (squareId != null) accountMap[squareId] else null
    }

    fun isSchemeAccount(squareId: String?, uid: String?): Boolean {
        return getAccountList(squareId)?.containsKey(uid) ?: false
    }

    fun getSchemeAccount(squareId: String?, uid: String?): SchemeAccount? {
        return getAccountList(squareId)?.get(uid)
    }
}
