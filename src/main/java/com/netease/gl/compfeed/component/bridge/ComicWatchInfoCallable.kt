/*
 * Wraps the comic watch info lookup for a set of ids as a Callable, so the query through
 * WebHandlerRegister.queryComicWatchInfoList runs on whichever thread executes call().
 */
package com.netease.gl.compfeed.component.bridge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetComicWatchInfo
import java.util.concurrent.Callable

class ComicWatchInfoCallable(private val legalIds: LinkedHashSet<String>) : Callable<ResultGetComicWatchInfo> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun call(): ResultGetComicWatchInfo {
        // The PatchProxy check comes first. Only when it reports no support is the query run, with
        // the ids in the set's insertion order.
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 25172,
            arrayOf<Class<*>>(), ResultGetComicWatchInfo::class.java)
        if (proxyResult.isSupported)
            return proxyResult.result as ResultGetComicWatchInfo
        else
            return WebHandlerRegister.queryComicWatchInfoList(legalIds)

    }
}
