/*
 * Registers image, video and combined pre-caches and starts loading in the background.
 * preLoadImageFolderCache launches an IO coroutine that may return early based on a stored
 * timestamp. Otherwise it fills preCaches and starts only the combined pre-cache, and the Job it
 * keeps lets cancelPreCacheLoad stop it.
 */
package com.netease.gl.servicemedia.component.imagepicker.precache

import com.netease.gl.servicemedia.component.Sdks
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.gl.servicemedia.media.imagepicker.data.MediaFolderCache
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ImageFolderPreCacheHelper {

    /**
     * Entries are added only with a null path, so getPreCache finds them only when called without
     * a path.
     */
    private val preCaches =
        ConcurrentHashMap<String/*cacheKey*/, PreCache>()

    private var job: Job? = null

    private fun addPreCache(type: ImagePickerOption.PickType, preCache: PreCache) {
        val cacheKey = MediaFolderCache.getCacheKey(null, type)
        preCaches[cacheKey] = preCache
    }

    fun cancelPreCacheLoad() {
        if (job?.isActive == true) {
            job?.cancel()
        }
    }

    /**
     * Returns null until the launched coroutine has registered entries, and stays null when the
     * time check returns early.
     */
    fun getPreCache(path : String? = null, pickType : ImagePickerOption.PickType): PreCache? {
        val cacheKey = MediaFolderCache.getCacheKey(path, pickType)
        return preCaches[cacheKey]
    }
    fun preLoadImageFolderCache() {
        job = CoroutineScope(Dispatchers.IO).launch {
            val sdk = Sdks.serviceCacheSdk
            val commonConfig = sdk.commonConfig

            // A missing value falls back to 0, which makes the elapsed time exceed a day, so
            // nothing is registered on a first run.
            val lastCacheTime =
                commonConfig.getLongBlock(Util.d(""), 0L) ?: 0L
            // Skip pre-caching when the stored time is more than a day ago
            if (System.currentTimeMillis() - lastCacheTime > 1000 * 60 * 60 * 24) {
                return@launch
            }
            val imagePreCache = ImagePreCache()
            addPreCache(ImagePickerOption.PickType.Image, imagePreCache)

            val videoPreCache = VideoPreCache()
            addPreCache(ImagePickerOption.PickType.Video, videoPreCache)

            val allPreCache = AllPreCache(imagePreCache, videoPreCache)
            addPreCache(ImagePickerOption.PickType.All, allPreCache)
            // Image and video loading run only through AllPreCache.preCacheReal, which calls their
            // preCache.
            allPreCache.preCache()
        }
    }
}
