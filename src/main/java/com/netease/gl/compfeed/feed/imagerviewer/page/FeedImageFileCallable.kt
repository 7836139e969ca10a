/*
 * Downloads the image at a YixinMedia's path to a local File through GLImageLoader and exposes
 * that work as a Callable. Each method first asks PatchProxy whether a hot patch handles the call
 * and, if so, returns the patch's result instead. call only delegates to loadFile.
 */
package com.netease.gl.compfeed.feed.imagerviewer.page

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import java.io.File
import java.util.concurrent.Callable

internal class FeedImageFileCallable(private val currentImage: YixinMedia) :
    Callable<File?> {
    fun loadFile(): File {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0),this, changeQuickRedirect, false, 39654, arrayOf<Class<*>>(),File::class.java)
        if (result.isSupported){
            return result.result as File
        }
        // If download returns null, this cast throws instead of returning null.
        return GLImageLoader.build(AppProfile.getContext()).asFile()
            .options()
            .download(currentImage.path) as File
    }

    override fun call(): File? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0),this, changeQuickRedirect, false, 39655, arrayOf<Class<*>>(),Any::class.java)
        if(result.isSupported){
            return result.result as File?
        }
        return loadFile()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
