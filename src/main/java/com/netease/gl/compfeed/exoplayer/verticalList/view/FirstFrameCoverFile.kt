/*
 * Looks up the cached first-frame image path for a url, but only while that url still names the
 * media the layout holds; otherwise it returns null.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.net.Uri
import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.exoplayer.cache.PrePrepareExecutor

internal class FirstFrameCoverFile(private val url: String, private val layout: VideoContainerLayout) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    suspend fun invokeSuspend(o: Any?): Any? {
        val result = PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 35645, arrayOf<Class<*>>(Any::class.java), Any::class.java)
        if (result.isSupported)
            return result.result

        val requestUri = Uri.parse(url)
        val requestPath = requestUri.host + requestUri.path
        // mMedia must already be set; a null value throws here.
        val media = layout.mMedia!!
        val mediaUri = Uri.parse(media.url)
        // Only use the cached first frame while the url still points at the current media
        return if (!TextUtils.equals(requestPath, mediaUri.host + mediaUri.path))
            null
        else
            PrePrepareExecutor.getFirstFrameImgFilePath(url)
    }

}
