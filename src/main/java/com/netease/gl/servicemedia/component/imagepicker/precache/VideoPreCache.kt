/*
 * Video counterpart of ImagePreCache. preCacheReal runs VideoDataBuilder's raw query, turns the
 * rows into folders, saves them in MediaFolderCache under the Video pick type with a null first
 * argument, and returns them. hasCache looks up that same entry.
 */
package com.netease.gl.servicemedia.component.imagepicker.precache

import com.netease.gl.servicemedia.imagepicker.data.ImageFolder
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.gl.servicemedia.media.imagepicker.data.MediaFolderCache
import com.netease.gl.servicemedia.media.imagepicker.data.VideoDataBuilder

class VideoPreCache : PreCache() {

    override suspend fun preCacheReal(): List<ImageFolder> {
        return try {
            val dataBuilder =
                VideoDataBuilder()
            val result = dataBuilder.processMediaGridResult(dataBuilder.rawQuery())
            MediaFolderCache.addFolderToCache(
                null,
                ImagePickerOption.PickType.Video,
                result
            )

            result
        } catch (e: Throwable) {
            // Any Throwable, Errors included, becomes an empty list and is not cached, so a later
            // preCache call retries the query.
            emptyList()
        }
    }

    override fun hasCache(): List<ImageFolder>? {
        return if (MediaFolderCache.hasCacheFolder(
                null,
                ImagePickerOption.PickType.Video
            )
        ) {
            MediaFolderCache.getCacheFolder(
                null,
                ImagePickerOption.PickType.Video
            )
        } else {
            null
        }
    }
}
