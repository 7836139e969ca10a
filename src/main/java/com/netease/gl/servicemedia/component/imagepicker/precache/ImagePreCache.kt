/*
 * Loads image folders for the picker and keeps them in MediaFolderCache under the Image pick type,
 * with null as the first argument. preCacheReal builds the folders from ImageDataBuilder's raw
 * query, stores them and then returns them. hasCache reads that same entry back for PreCache.
 */
package com.netease.gl.servicemedia.component.imagepicker.precache

import com.netease.gl.servicemedia.imagepicker.data.ImageFolder
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.gl.servicemedia.media.imagepicker.data.ImageDataBuilder
import com.netease.gl.servicemedia.media.imagepicker.data.MediaFolderCache

class ImagePreCache : PreCache() {

    override suspend fun preCacheReal(): List<ImageFolder> {
        return try {
            val dataBuilder = ImageDataBuilder()
            val result = dataBuilder.processMediaGridResult(dataBuilder.rawQuery())
            MediaFolderCache.addFolderToCache(
                null,
                ImagePickerOption.PickType.Image,
                result
            )

            result
        } catch (e: Throwable) {
            // When the load fails, nothing is stored, so the next preCache call runs the query
            // again.
            emptyList()
        }
    }

    override fun hasCache(): List<ImageFolder>? {
        // Null, rather than an empty list, signals a miss, so PreCache goes on to a fresh load.
        return if (MediaFolderCache.hasCacheFolder(
                null,
                ImagePickerOption.PickType.Image
            )
        ) {
            MediaFolderCache.getCacheFolder(
                null,
                ImagePickerOption.PickType.Image
            )
        } else {
            null
        }
    }
}
