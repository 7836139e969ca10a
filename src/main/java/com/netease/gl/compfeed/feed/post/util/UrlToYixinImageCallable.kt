/*
 * Turns an image URL into a YixinImage record by loading the bitmap synchronously, saving it to
 * the short-video SDK's photo path, and building the record from that file's path and size and the
 * bitmap's width and height. A given GenerateImg also sets a generate type and links its template
 * id.
 */
package com.netease.gl.compfeed.feed.post.util

import android.app.Activity

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.file.AttachmentStore
import com.netease.gl.glbase.util.file.FileUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.proto.GenerateImg
import com.netease.xcrash.Util

import java.util.concurrent.Callable

class UrlToYixinImageCallable(private val context: Activity, private val url: String, private val image: GenerateImg?) : Callable<YixinImage?> {


    override fun call(): YixinImage? {
        val bitmap = GLImageLoader.build(context).loadBitmap(url)
        val width = bitmap.width
        val height = bitmap.height
        // Without a photo path nothing is saved and the call returns null, even though the bitmap
        // has already been loaded.
        val filePath: String = Sdks.serviceShortVideoSdk.photoPath ?: return null
        AttachmentStore.saveBitmap(bitmap, filePath, false, false)

        return YixinImage.Builder.newBuilder()
            .setAddTime(TimeUtil.getNow_millisecond())
            .setModTime(TimeUtil.getNow_millisecond())
            .setPath(filePath)
            .setMimeType(Util.d(""))
            .setWidth(width)
            .setHeight(height)
            .setSize(FileUtils.getFileSize(filePath))
            .apply {
                // When image is null, the generate type and association stay unset.
                image?.apply {
                    setGenerateType(Util.d("")).setGenerateAssociation(templateId)
                }
        }.build()
    }
}
