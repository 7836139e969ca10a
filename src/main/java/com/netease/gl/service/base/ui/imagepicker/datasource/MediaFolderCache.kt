/*
 * Keeps image-folder lists in a process-wide map, keyed by a string built from a path and a pick
 * type, and hands them out as copies or wrapped in a data source. Each write replaces the earlier
 * list for its key, and each read records the current time in the common config of
 * serviceCacheSdk. When no list is cached, callers fall back to the pre-cache helper's running
 * load: getCacheDataSource passes it into CacheDataSource, and waitAndGetCacheImageFolder polls it
 * until it finishes. Most methods lock on the object itself, so map updates and reads happen one
 * at a time.
 */
package com.netease.gl.service.base.ui.imagepicker.datasource

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.model.imagepicker.AbsDataSource
import com.netease.gl.service.base.ui.imagepicker.precache.ImageFolderPreCacheHelper
import com.netease.gl.servicemedia.imagepicker.data.IImageFolderCache
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

/**
 * 图集缓存
 *
 */
object MediaFolderCache : IImageFolderCache {

    private const val NULL_PATH_KEY = "gl_null_path_key"

    /**
     * Holds only non-empty lists, because addFolderToCache skips empty input, so a key being
     * present means folders are stored.
     */
    private val cache = ConcurrentHashMap<String, List<ImageFolder>>() //使用ConcurrentHashMap保证线程安全

    private val preCacheHelper = ImageFolderPreCacheHelper() //预加载工具类

    private const val ALL_PREFIX = "gl_all_"

    private const val IMAGE_PREFIX = "gl_image_"

    private const val VIDEO_PREFIX = "gl_video_"

    const val KEY_GET_CACHE_TIME = "image_folder_get_cache_time"

    /**
     * 根据path获取存入缓存的key
     */
    fun getCacheKey(path: String?, pickType: ImagePickerOption.PickType): String {
        var p = path
        // A null or empty path is replaced by a value from Util.d, so all such paths share one
        // key.
        if (TextUtils.isEmpty(p)) {
            p = Util.d("")
        }
        // Each branch puts the result of Util.d in front of the path to form the key.
        return when (pickType) {
            ImagePickerOption.PickType.Image -> {
                Util.d("") + p
            }
            ImagePickerOption.PickType.Video -> {
                Util.d("") + p
            }
            ImagePickerOption.PickType.All -> {
                Util.d("") + p
            }
        }
    }

    private fun removeCache(path: String?, pickType: ImagePickerOption.PickType) {
        val key = getCacheKey(path, pickType)
        if (cache.containsKey(key)) {
            cache.remove(key)
        }
    }

    private fun saveLastGetCacheTime() {
        // Stores the current time in milliseconds as the time of the last read.
        Sdks.serviceCacheSdk.commonConfig.put(Util.d(""), System.currentTimeMillis())
    }

    /**
     * 对外的方法，添加一个图集到缓存中
     */
    fun addFolderToCache(path: String?, pickType: ImagePickerOption.PickType, imageFolders: List<ImageFolder>) {
        synchronized(this) {
            if (!CollectionUtil.isEmpty(imageFolders)) {
                // Copying into a new ArrayList means later changes to the caller's list do not
                // alter the stored one.
                val insertFolderList: MutableList<ImageFolder> = ArrayList()
                try {
                    insertFolderList.addAll(imageFolders)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // If the copy threw before adding anything, the cache is left as it was.
                if (!CollectionUtil.isEmpty(insertFolderList)) {
                    // Removes any earlier entry for this path and type before the new list is
                    // stored under the same key.
                    removeCache(path, pickType) //更新缓存，先删除之前的缓存
                    val key = getCacheKey(path, pickType)
                    cache[key] = insertFolderList
                }
            }
        }
    }

    /**
     * 对外的方法，从缓存中获取图集
     */
    fun getCacheFolder(path: String?, pickType: ImagePickerOption.PickType): List<ImageFolder>? {
        synchronized(this) {
            val key = getCacheKey(path, pickType)
            var list: List<ImageFolder>? = null
            //保存一次最近取缓存的时间
            saveLastGetCacheTime()
            if (cache.containsKey(key)) {
                val f = cache[key]
                if (f != null) {
                    // Hands back a copy, so callers cannot change the stored list.
                    list = f.toList()
                }
            }
            return list
        }
    }

    /**
     * 对外的方法，获取缓存和预加载任务，没有的话返回null
     */
    fun getCacheDataSource(path: String?, pickType: ImagePickerOption.PickType): AbsDataSource? {
        val cacheFolders = getCacheFolder(path, pickType)
        // A non-empty cached list wins, and the pre-cache is not checked.
        if (CollectionUtil.isNoEmpty(cacheFolders)) {
            return CacheDataSource(cacheFolders, null)
        } else {
            //预加载
            val preCache = preCacheHelper.getPreCache(path, pickType)
            // A pre-cache is used only while it is still loading; a missing or finished one gives
            // null.
            return if (preCache != null && preCache.isLoading) {
                CacheDataSource(cacheFolders, preCache)
            } else {
                null
            }
        }
    }

    /**
     * 对外的方法，判断缓存中是否含有图集缓存
     */
    fun hasCacheFolder(path: String?, pickType: ImagePickerOption.PickType): Boolean {
        synchronized(this) {
            val key = getCacheKey(path, pickType)
            return cache.containsKey(key)
        }
    }

    /**
     * 对外的方法，清理缓存和停掉预加载任务
     */
    override fun clearCache() {
        synchronized(this) {
            cache.clear()
            // The pre-cache load is cancelled under the same lock that clears the map.
            preCacheHelper.cancelPreCacheLoad()
        }
    }

    /**
     * 对外的方法，执行预加载任务
     */
    override fun preCache() {
        synchronized(this) {
            preCacheHelper.preLoadImageFolderCache()
        }
    }

    /**
     * 等列表加载完，这个主要给后续界面使用，由于等列表加载完不一定会打开选择器，所以这个等待可能不会用到
     * 做个超时的功能，超时后返回空
     */
    @WorkerThread
    suspend fun waitAndGetCacheImageFolder(path: String?, pickType: ImagePickerOption.PickType): List<ImageFolder>? {
        val folderCache = getCacheFolder(path, pickType)
        // The pre-cache is looked up before the cache check, so it may go unused.
        val preCache = preCacheHelper.getPreCache(path, pickType)
        if (CollectionUtil.isNoEmpty(folderCache)) {
            return folderCache
        }
        return try {
            // 每500毫秒检查一次预加载是否完成，最多等待10秒
            withTimeout(10000L) {
                // Ends at once if there is no pre-cache or it has finished; otherwise it checks
                // about 20 times before the 10,000 ms limit.
                while (preCache != null && preCache.isLoading) {
                    delay(500)
                }
                preCache?.folderList
            }
        } catch (e: Exception) {
            // A timeout or other exception gives null.
            null
        }
    }
}
