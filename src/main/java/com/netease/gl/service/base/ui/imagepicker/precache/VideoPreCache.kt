/*
 * Follows the same flow as the image variant, but for videos. hasCache reads the null-path video
 * entry in MediaFolderCache. preCacheReal builds folders with VideoDataBuilder, writes them to
 * that cache and returns them.
 */
package com.netease.gl.service.base.ui.imagepicker.precache

import com.netease.gl.service.base.ui.imagepicker.datasource.MediaFolderCache
import com.netease.gl.service.base.ui.imagepicker.datasource.VideoDataBuilder
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption

class VideoPreCache : PreCache() {
    override fun hasCache(): List<ImageFolder>? {
        return if (MediaFolderCache.hasCacheFolder(null, ImagePickerOption.PickType.Video)) {
            MediaFolderCache.getCacheFolder(null, ImagePickerOption.PickType.Video)
        } else {
            null
        }
    }

    override suspend fun preCacheReal(): List<ImageFolder> {
        return try {
            val dataBuilder = VideoDataBuilder()
            val data = dataBuilder.processMediaGridResult(dataBuilder.rawQuery())
            MediaFolderCache.addFolderToCache(null, ImagePickerOption.PickType.Video, data!!)
            data
        } catch (e: Throwable) {
            emptyList()
        }
    }
}
