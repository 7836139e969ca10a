/*
 * Callable that downloads the image at url as a File through GLImageLoader, bound to the action
 * item's view. This lets an executor or Rx source run the download and receive the file.
 */
package com.netease.gl.compfeed.feed.detail.helper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceshare.share.ui.ActionItem
import java.io.File
import java.util.concurrent.Callable

class QrCodeImageCallable(private val actionView: ActionItem, private val url:String):Callable<Any> {
    private fun loadFile(): File {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38953, arrayOf<Class<*>>(), File::class.java)
        if (result.isSupported) {
            return (result.result as File)
        }
        // The loader's download result is cast to File, so any other result throws
        // ClassCastException.
        return GLImageLoader.build(this.actionView).asFile().options().download(this.url) as File
    }

    override fun call(): Any? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38954, arrayOf<Class<*>>(), Any::class.java)
        // Returns the File from loadFile unless a patch supplies the result.
        return if (result.isSupported) result.result else this.loadFile()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
