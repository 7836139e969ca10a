/*
 * Loads image folders for the picker. hasCache returns the folders already held in the shared
 * MediaFolderCache under the null-path image key. preCacheReal builds them with ImageDataBuilder,
 * stores the result back in that cache and returns it.
 */
package com.netease.gl.service.base.ui.imagepicker.precache

import com.netease.gl.service.base.ui.imagepicker.datasource.ImageDataBuilder
import com.netease.gl.service.base.ui.imagepicker.datasource.MediaFolderCache
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption

class ImagePreCache : PreCache() {
    override fun hasCache(): List<ImageFolder>? {
        return if (MediaFolderCache.hasCacheFolder(null, ImagePickerOption.PickType.Image)) {
            MediaFolderCache.getCacheFolder(null, ImagePickerOption.PickType.Image)
        } else {
            null
        }
    }

    override suspend fun preCacheReal(): List<ImageFolder> {
        return try {
            val dataBuilder = ImageDataBuilder()
            val data = dataBuilder.processMediaGridResult(dataBuilder.rawQuery())
            MediaFolderCache.addFolderToCache(null, ImagePickerOption.PickType.Image, data!!)
            data
        } catch (e: Throwable) {
            emptyList()
        }
    }
}
