/*
 * Callable that works out where a CPS task's package is downloaded from. call delegates to
 * resolveDownloadFile, which asks the game center SDK's packager status helper for the real URL
 * behind cpsTaskDownloadUrl. It then asks for the file name within that URL and returns both as a
 * pair. Each method first offers the call to PatchProxy and returns the proxied result when it is
 * supported.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import java.util.concurrent.Callable

class ComponentStarGroupHolderDoCpsTask(private val task: ActTaskInfo) :
    Callable<Any?> {
    override fun call(): Any? {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            44948,
            arrayOfNulls<Class<*>>(0),
            Any::class.java
        )
        // The return type is Any?, so the Pair or null leaves the Callable untyped, and callers
        // must cast it back.
        return if (result.isSupported) result.result else resolveDownloadFile()
    }

    // Resolves the real download url of the task and the file name behind it.
    fun resolveDownloadFile(): Pair<String, String>? {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            44947,
            arrayOfNulls<Class<*>>(0),
            Pair::class.java
        )
        if (result.isSupported) {
            // The proxied result is cast without a check, so its element types are not verified
            // here.
            @Suppress("UNCHECKED_CAST")
            return result.result as Pair<String, String>?
        }
        val url =
            Sdks.serviceGameCenterSdk.gameAppPackagerStatusHelper().getRealUrl(
                task.cpsTaskDownloadUrl ?: return null
            )
        val file =
            Sdks.serviceGameCenterSdk.gameAppPackagerStatusHelper().getFileNameFromRealUrl(
                url
            )
        // The first element holds the resolved URL and the second holds the file name derived from
        // that same URL.
        return Pair(url, file)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
