/*
 * Looks up the cached first-frame image file path for a url, without checking it against any
 * current media.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.exoplayer.cache.PrePrepareExecutor

internal class FirstFrameFile(private val requestUrl: String) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    suspend fun invokeSuspend(o: Any?): Any? {
        val result = PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 35596, arrayOf<Class<*>>(Any::class.java), Any::class.java)
        // When PatchProxy reports the call as supported, its result replaces the cache lookup.
        return if (result.isSupported)
            result.result
        else
            PrePrepareExecutor.getFirstFrameImgFilePath(requestUrl)
    }

}
