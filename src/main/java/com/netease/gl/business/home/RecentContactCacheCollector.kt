/*
 * A singleton flow collector: each list of recent contacts emitted into it is saved through
 * MessageTabCacheManager.saveRecentContactCache, and the list size is then logged. If PatchProxy
 * reports a patched replacement, emit returns without saving. The object keeps no state of its
 * own, so the same instance can collect from more than one flow.
 */
package com.netease.gl.business.home

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.home.privateteammessage.cache.MessageTabCacheManager
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import kotlinx.coroutines.flow.FlowCollector

object RecentContactCacheCollector : FlowCollector<List<RecentContact>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override suspend fun emit(value: List<RecentContact>) {
        if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 6141, arrayOf<Class<*>>(List::class.java), Any::class.java).isSupported) {
            return
        }
        MessageTabCacheManager.saveRecentContactCache(value)
        LogUtil.d(Util.d(""),
            Util.d("") +
                value.size + Util.d(""))
    }
}
