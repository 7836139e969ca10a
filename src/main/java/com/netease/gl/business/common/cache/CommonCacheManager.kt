package com.netease.gl.business.common.cache

/** The in-memory caches of the chat pages that hold the signed-in account's data. */
object CommonCacheManager {

    /** On login: what the caches hold for the previous account goes; they fill again from the new account's sessions. */
    fun refresh() {
        RecentContactExtraTimeCache.clear()
        ReplyMessageCache.cacheMessage.clear()
    }
}
