/*
 * Keeps one shared set of media-folder pre-caches keyed by pick type and fills them in a
 * background coroutine. preLoadImageFolderCache registers the image, video and combined entries
 * and then runs the combined entry's preCache. getPreCache lets callers pick up the entry matching
 * their path and type. The job field stops a second load from starting while one is active.
 */
package com.netease.gl.service.base.ui.imagepicker.precache

import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.ui.imagepicker.datasource.MediaFolderCache
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ImageFolderPreCacheHelper {
    private val preCaches = ConcurrentHashMap<String, PreCache>()

    private var job: Job? = null

    private fun addPreCache(type: ImagePickerOption.PickType, preCache: PreCache) {
        // Entries are stored under the null-path key, so getPreCache finds them only when its path
        // produces that same key.
        val cacheKey = MediaFolderCache.getCacheKey(null, type)
        preCaches[cacheKey] = preCache
    }

    fun getPreCache(path: String?, pickType: ImagePickerOption.PickType): PreCache? {
        val cacheKey = MediaFolderCache.getCacheKey(path, pickType)
        return preCaches[cacheKey]
    }

    fun preLoadImageFolderCache() {
        if (job?.isActive == true) {
            return
        }
        // Runs on Dispatchers.Default in a new scope that no caller owns, so the work keeps going
        // until it finishes or cancelPreCacheLoad cancels it.
        job = CoroutineScope(Dispatchers.Default).launch {
            val lastTime = Sdks.serviceCacheSdk.commonConfig.getLongBlock(Util.d(""), 0L) ?: 0L
            // Pre-cache only when the stored timestamp is at most one day old
            val needPrecache = System.currentTimeMillis() - lastTime <= 86400000L
            if (!needPrecache) return@launch

            val imagePreCache = ImagePreCache()
            addPreCache(ImagePickerOption.PickType.Image, imagePreCache)
            val videoPreCache = VideoPreCache()
            addPreCache(ImagePickerOption.PickType.Video, videoPreCache)
            val allPreCache = AllPreCache(imagePreCache, videoPreCache)
            addPreCache(ImagePickerOption.PickType.All, allPreCache)

            allPreCache.preCache()
        }
    }

    fun cancelPreCacheLoad() {
        if (job?.isActive != false) {
            job?.cancel()
        }
    }
}
