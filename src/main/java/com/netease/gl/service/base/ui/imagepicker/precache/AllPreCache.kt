/*
 * Runs image and video pre-caching at the same time on the IO dispatcher, merges the two folder
 * lists into one, and stores the result in MediaFolderCache under the All pick type. hasCache
 * reads that same cache entry back and returns null when nothing is stored.
 */
package com.netease.gl.service.base.ui.imagepicker.precache

import com.netease.gl.service.base.ui.imagepicker.datasource.MediaFolderCache
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class AllPreCache(
    private val imagePreCache: ImagePreCache,
    private val videoPreCache: VideoPreCache
) : PreCache() {

    private fun mergeImageFolder(
        result1: List<ImageFolder>?,
        result2: List<ImageFolder>?
    ): List<ImageFolder> {
        // If either list is null the result is empty, even when the other list has folders.
        if (result1 == null || result2 == null) return emptyList()
        // Maps each input folder to its merged copy, so folders equal under ImageFolder's equals
        // and hashCode share one entry.
        val keyMap = HashMap<ImageFolder, ImageFolder>()
        val resultItems = ArrayList<ImageFolder>(result1.size + result2.size)

        result1.forEach { folderInfo1 ->
            var resultInfo = keyMap[folderInfo1]
            if (resultInfo == null) {
                // Results keep first-seen order: image [A, B] and video [B, C] give [A', B', C'],
                // with B' merged from both lists.
                resultInfo = folderInfo1.copyPath()
                keyMap[folderInfo1] = resultInfo
                resultItems.add(resultInfo)
            }
            resultInfo?.merge(folderInfo1)
        }

        result2.forEach { folderInfo1 ->
            var resultInfo = keyMap[folderInfo1]
            if (resultInfo == null) {
                resultInfo = folderInfo1.copyPath()
                keyMap[folderInfo1] = resultInfo
                resultItems.add(resultInfo)
            }
            resultInfo?.merge(folderInfo1)
        }

        return ArrayList(resultItems)
    }

    override fun hasCache(): List<ImageFolder>? {
        return if (MediaFolderCache.hasCacheFolder(null, ImagePickerOption.PickType.All)) {
            MediaFolderCache.getCacheFolder(null, ImagePickerOption.PickType.All)
        } else {
            null
        }
    }

    override suspend fun preCacheReal(): List<ImageFolder> {
        return withContext(Dispatchers.IO) {
                    // Both tasks start before either is awaited, so they run concurrently.
                    val result1 = async {
                        imagePreCache.preCache()

                    }

                    val result2 = async {
                         videoPreCache.preCache()
                    }

            val result = mergeImageFolder(result1.await(), result2.await())
            // The merged list is cached before it is returned.
            MediaFolderCache.addFolderToCache(null, ImagePickerOption.PickType.All, result)
            result
        }
    }
}
