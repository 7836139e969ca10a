/*
 * Caches media folder lists in a process-wide map under keys built from a filter path and a pick
 * type, and couples that map with a background preloader. addFolderToCache stores a copy of a
 * non-empty list, and getCacheFolder returns a copy while recording the time of each read in a
 * shared config. getCacheDataSource and waitAndGetCacheImageFolder fall back to the preloader when
 * the map has no entry: the first hands back the running load, and the second polls it. Methods
 * that touch both the map and the preloader are synchronized on this object, and clearCache resets
 * both. Every method can be replaced by a Robust patch.
 */
package com.netease.gl.servicemedia.media.imagepicker.data

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicemedia.component.imagepicker.precache.ImageFolderPreCacheHelper
import com.netease.gl.servicemedia.imagepicker.data.IImageFolderCache
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 媒体管理服务需要支持指定路径过滤Media的功能
 * 所以这里需要给path计算一个key
 */
object MediaFolderCache : IImageFolderCache {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Keys come from getCacheKey, and values are copies made in addFolderToCache. Because the map
     * is concurrent, the unsynchronized readers can still use it safely.
     */
    private val cache: ConcurrentHashMap<String, List<ImageFolder>> = ConcurrentHashMap()
    const val KEY_GET_CACHE_TIME = "image_folder_get_cache_time"

    private const val NULL_PATH_KEY = "gl_null_path_key"
    private const val ALL_PREFIX = "gl_all_"
    private const val IMAGE_PREFIX = "gl_image_"
    private const val VIDEO_PREFIX = "gl_video_"

    /**
     * Holds the preload state that getCacheDataSource and waitAndGetCacheImageFolder fall back to,
     * and that clearCache cancels.
     */
    private val preCacheHelper = ImageFolderPreCacheHelper()

    /**
     * 添加缓存
     * @param path 指定过滤出此path下的图片
     * @param pickType
     * @param list List<ImageFolder>
     */
    @Synchronized
    fun addFolderToCache(
        path: String?,
        pickType: ImagePickerOption.PickType,
        list: List<ImageFolder>
    ) {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(path, pickType, list),
            this,
            changeQuickRedirect,
            false,
            103974,
            arrayOf(
                String::class.java,
                ImagePickerOption.PickType::class.java,
                List::class.java
            ),
            Void.TYPE
        )
        if (result.isSupported) {
            return
        }
        // An empty list is ignored, so an existing entry for the same key is kept rather than
        // cleared.
        if (!CollectionUtil.isEmpty(list)) {
            val listCopy = ArrayList<ImageFolder>()
            // The entries are copied into a new ArrayList. If addAll throws, the error is printed,
            // and the copy may be empty, in which case nothing is stored.
            try {
                listCopy.addAll(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!CollectionUtil.isEmpty(listCopy)) {
                // The old entry is removed before the new one is written under the same key.
                removeCache(path, pickType)
                val key = getCacheKey(path, pickType)
                cache[key] = listCopy
            }
        }
    }

    /**
     * 获取Fragment会使用的媒体文件夹缓存
     * 如果有缓存，则立即返回
     * 如果没有缓存但正在预加载，则返回为预加载的dataSource
     * 如果没缓存也没在加载或者预加载过，则返回null
     * @param path 指定过滤出此path下的图片
     * @param pickType
     * @return AbsDataSource?
     */
    fun getCacheDataSource(path: String?, pickType: ImagePickerOption.PickType): AbsDataSource? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(path, pickType),
            this,
            changeQuickRedirect,
            false,
            103980,
            arrayOf(String::class.java, ImagePickerOption.PickType::class.java),
            AbsDataSource::class.java
        )
        if (result.isSupported) {
            return result.result as AbsDataSource?
        }

        val cacheList: List<ImageFolder>? = getCacheFolder(path, pickType)
        // There are three outcomes: a non-empty cache hit gives a data source with no callback; a
        // miss while the preload is still loading gives a data source holding the callback, whose
        // list argument is null or empty; anything else gives null.
        return when {
            CollectionUtil.isNoEmpty(cacheList) -> {
                CacheDataSource(cacheList, null)
            }
            else -> {
                val cacheCallBack = preCacheHelper.getPreCache(path, pickType)
                if (cacheCallBack != null && cacheCallBack.isLoading()) {
                    CacheDataSource(cacheList, cacheCallBack)
                } else {
                    null
                }
            }
        }
    }

    /**
     * 获取缓存
     * 同时记录最近一次获取缓存的时间
     * 只返回拷贝
     * @param path 指定过滤出此path下的图片
     * @param pickType
     * @return List<ImageFolder>?
     */
    @Synchronized
    fun getCacheFolder(
        path: String?,
        pickType: ImagePickerOption.PickType
    ): List<ImageFolder>? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(path, pickType),
            this,
            changeQuickRedirect,
            false,
            103975,
            arrayOf(String::class.java, ImagePickerOption.PickType::class.java),
            List::class.java
        )
        if (patchResult.isSupported) {
            return patchResult.result as List<ImageFolder>?
        }
        val key = getCacheKey(path, pickType)
        // The read time is recorded on every call, whether the lookup hits or misses.
        saveLastGetCacheTime()
        val result = if (cache.containsKey(key)) cache[key] else null
        if (result != null) {
            // toList returns a new list, so callers cannot change the stored entry.
            return result.toList()
        }
        return null
    }

    fun getCacheKey(path: String?, pickType: ImagePickerOption.PickType): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(path, pickType),
            this,
            changeQuickRedirect,
            false,
            103977,
            arrayOf(String::class.java, ImagePickerOption.PickType::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // A null path and an empty path are both replaced by the result of the same call, so for a
        // given pick type they share one key.
        val key = if (TextUtils.isEmpty(path)) Util.d("") else path
        return when (pickType) {
            ImagePickerOption.PickType.Image -> Util.d("") + key
            ImagePickerOption.PickType.Video -> Util.d("") + key
            ImagePickerOption.PickType.All -> Util.d("") + key
        }
    }

    private fun removeCache(path: String?, pickType: ImagePickerOption.PickType) {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(path, pickType),
            this,
            changeQuickRedirect,
            false,
            103978,
            arrayOf(String::class.java, ImagePickerOption.PickType::class.java),
            Void.TYPE
        )
        if (result.isSupported) {
            return
        }
        val key = getCacheKey(path, pickType)
        if (cache.containsKey(key)) {
            cache.remove(key)
        }
    }

    private fun saveLastGetCacheTime() {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            103981,
            arrayOf<Class<*>?>(),
            Void.TYPE
        )
        if (result.isSupported) {
            return
        }
        // The current wall-clock time in milliseconds is written to the shared commonConfig.
        Sdks.serviceCacheSdk.commonConfig.put(Util.d(""), System.currentTimeMillis())
    }

    @Synchronized
    override fun clearCache() {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            103979,
            arrayOf<Class<*>?>(),
            Void.TYPE
        )
        if (result.isSupported) {
            return
        }
        cache.clear()
        // The running preload is cancelled as well, so neither the map nor the preloader keeps
        // stale folders.
        preCacheHelper.cancelPreCacheLoad()
    }

    /**
     * 供外部协程调用
     */
    @WorkerThread
    suspend fun waitAndGetCacheImageFolder(
        path: String?,
        pickType: ImagePickerOption.PickType
    ): List<ImageFolder>? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(path, pickType),
            this,
            changeQuickRedirect,
            false,
            103976,
            arrayOf(String::class.java, ImagePickerOption.PickType::class.java),
            Any::class.java
        )
        if (result.isSupported) {
            return result.result as List<ImageFolder>?
        }
        val cacheList = getCacheFolder(path, pickType)
        // The preload callback is fetched before the cache check, so the loop below can wait on it
        // after a miss.
        val cacheCallBack = preCacheHelper.getPreCache(path, pickType)
        if (CollectionUtil.isNoEmpty(cacheList)) {
            return cacheList
        }
        return try {
            // This polls every 500 ms for at most 10,000 ms, about 20 checks. It returns the
            // callback's list once loading stops. When there is no callback, the loop is skipped
            // and the result is null, and a timeout also yields null.
            withTimeoutOrNull(timeMillis = 10000L) {
                while (cacheCallBack != null && cacheCallBack.isLoading()) {
                    delay(500L)
                }
                cacheCallBack?.getFolderList()
            } //如果等待超时，返回null
        } catch (e: Exception) {
            null //当发生异常时，返回null
        }
    }

    @Synchronized
    override fun preCache() {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            103983,
            arrayOf<Class<*>?>(),
            Void.TYPE
        )
        if (result.isSupported) {
            return
        }
        // Starting the preload is delegated to the helper. Its progress is later seen through
        // getPreCache.
        preCacheHelper.preLoadImageFolderCache()
    }

    @Synchronized
    fun hasCacheFolder(path: String?, pickType: ImagePickerOption.PickType): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(path, pickType),
            this,
            changeQuickRedirect,
            false,
            103982,
            arrayOf(String::class.java, ImagePickerOption.PickType::class.java),
            Boolean::class.java
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        val key = getCacheKey(path, pickType)
        // Only key presence is checked here: unlike getCacheFolder, this neither records a read
        // time nor copies the list.
        return cache.containsKey(key)
    }
}
