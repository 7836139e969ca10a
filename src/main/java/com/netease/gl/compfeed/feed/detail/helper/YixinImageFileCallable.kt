/*
 * Loads the media's image as a File through ImageLoader bound to the view, blocking the caller
 * until done. The save-image item wraps it in an Rx fromCallable.
 */
package com.netease.gl.compfeed.feed.detail.helper

import android.view.View
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.libmediabase.imageloader.ImageLoader
import java.io.File
import java.util.concurrent.Callable

internal class YixinImageFileCallable(
    private val view: View,
    private val yixinImage: YixinMedia,
) : Callable<File> {
    override fun call(): File {
        return ImageLoader.with(view)
            .asFile()
            .sync()
            .load(yixinImage.path) as File
    }

}
