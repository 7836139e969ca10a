/*
 * Builds the combined image-and-video folder list for the picker's All mode. preCacheReal runs
 * both pre-caches at the same time on the IO dispatcher and waits for both. It then merges their
 * folders into fresh copies and stores the merged list in MediaFolderCache under the All type with
 * a null path, which is the entry hasCache reads back.
 */
package com.netease.gl.servicemedia.component.imagepicker.precache

import com.netease.gl.servicemedia.imagepicker.data.ImageFolder
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.gl.servicemedia.media.imagepicker.data.MediaFolderCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class AllPreCache(
    val imagePreCache: ImagePreCache,
    val videoPreCache: VideoPreCache
) : PreCache() {

    override fun hasCache(): List<ImageFolder>? {
        return if (MediaFolderCache.hasCacheFolder(null, ImagePickerOption.PickType.All)) {
            MediaFolderCache.getCacheFolder(null, ImagePickerOption.PickType.All)
        } else {
            null
        }
    }

    override suspend fun preCacheReal(): List<ImageFolder> {
        return withContext(Dispatchers.IO) {
            // Both async blocks start before either await, so image and video loading overlap; if
            // either child throws, withContext rethrows and the cache write never happens.
            val imageD = async {
                imagePreCache.preCache()
            }
            val videoD = async {
                videoPreCache.preCache()
            }
            val imReslut = imageD.await()
            val videoResult = videoD.await()
            mergeImageFolder(imReslut, videoResult).also {
                MediaFolderCache.addFolderToCache(null, ImagePickerOption.PickType.All, it)
            }
        }
    }

    /**
     * Folders that are equal as map keys across both lists collapse into one copy built by
     * copyPath and filled by merge; if either input is null, the result is an empty list, which
     * the caller still caches.
     */
    private fun mergeImageFolder(
        result1: List<ImageFolder>?,
        result2: List<ImageFolder>?
    ): List<ImageFolder> {
        return if (result1 != null && result2 != null) {
            val map = hashMapOf<ImageFolder, ImageFolder>()
            // The list keeps first-seen order: every folder from result1 first, then folders found
            // only in result2.
            val list = ArrayList<ImageFolder>(result1.size + result2.size)
            for (folder in result1) {
                var tmp: ImageFolder? = map[folder]
                if (tmp == null) {
                    tmp = folder.copyPath()
                    map[folder] = tmp
                    list.add(tmp)
                }
                tmp?.merge(folder)
            }

            for (folder in result2) {
                var tmp: ImageFolder? = map[folder]
                if (tmp == null) {
                    tmp = folder.copyPath()
                    map[folder] = tmp
                    list.add(tmp)
                }
                tmp?.merge(folder)
            }

            ArrayList(list)
        } else {
            listOf<ImageFolder>()
        }
    }
}
