/*
 * Loads Typeface objects either from bundled assets by path or from files whose paths
 * GlAssetsManager.loadFont2 resolves from a key, and shares one soft-reference cache across all of
 * them. Each loader checks the cache first and, on a miss, creates the font and stores it under
 * the same path or key. The blocking loaders are @Synchronized on this object, while the Rx
 * loaders and the suspend loader build fonts off the calling thread.
 */
package com.netease.gl.service.base.assets

import android.graphics.Typeface
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import io.reactivex.disposables.Disposable
import java.io.File
import java.lang.ref.SoftReference
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.reactivex.Observable

internal object GlAssetsFontLoader {

    /**
     * Asset paths and file keys share one map, so the same string used both ways maps to one
     * entry; soft references let the garbage collector drop fonts, after which the next load
     * recreates them.
     */
    private val cacheMap = ConcurrentHashMap<String, SoftReference<Typeface>>()

    /**
     * 异步加载一个assets下的字体资源，已缓存时直接返回缓存
     */
    @JvmStatic
    fun loadAssetFontRx(path: String): Observable<Typeface> = cacheMap[path]?.get()?.let {
        // A cache hit emits immediately without scheduling; a miss builds the font inside the
        // Callable and caches it there.
        Observable.just(it)
    } ?: Rx2Creator.createObservable(Callable {
        Typeface.createFromAsset(ContextProvider.getGlobalApplication().assets, path).apply { cacheMap[path] = SoftReference(this) }
    }).compose(Rx2Schedulers.observableIoToMain())


    /**
     * 同步加载一个assets下的字体资源
     */
    @JvmStatic
    @Synchronized
    fun loadAssetFont(path: String) =
            cacheMap[path]?.get() ?: Typeface.createFromAsset(ContextProvider.getGlobalApplication().assets, path).apply { cacheMap[path] = SoftReference(this) }

    /**
     * 同步加载key对应文件路径下的字体资源
     */
    @JvmStatic
    @Synchronized
    fun loadPathFontWithKey(key: String): Typeface? {
        // The file is checked before the cache, so a cached font is returned only while its file
        // still exists.
        val filePath = GlAssetsManager.loadFont2(key) ?: return null
        val file = File(filePath)
        if (!file.exists()) {
            //文件不存在
            return null
        }
        return cacheMap[key]?.get()
                ?: Typeface.createFromFile(filePath).apply { cacheMap[key] = SoftReference(this) }
    }

    fun getCachedFont(path: String?): Typeface? {
        // Null or blank paths give null, and a miss or a collected reference also gives null
        // without loading anything.
        return path?.let { it.ifBlank { null }?.let { cacheMap[it] }?.get() }
    }

    @JvmStatic
    fun loadPathFontRxWithKey(key: String) = cacheMap[key]?.get()?.let {
        Observable.just(it)
    } ?: Rx2Creator.createObservable(Callable {
        val filePath = GlAssetsManager.loadFont2(key)
        if (filePath == null || !File(filePath).exists()) {
            //文件不存在
            return@Callable null
        }
        Typeface.createFromFile(filePath).apply { cacheMap[key] = SoftReference(this) }
    }).compose(Rx2Schedulers.observableIoToMain())


    @JvmStatic
    fun loadPathFontRxWithKey(key: String, action: (Typeface) -> Unit): Disposable = cacheMap[key]?.get()?.let {
        Observable.just(it)
    }?.subscribe {
        action(it)
    } ?: Rx2Creator.createObservable(Callable {
        Typeface.createFromFile(GlAssetsManager.loadFont2(key)).apply { cacheMap[key] = SoftReference(this) }
    }).compose(Rx2Schedulers.observableIoToMain()).subscribe({
        action(it)
    }, { it.printStackTrace() })

    /**
     * A hit returns without switching dispatchers; only a miss moves to Dispatchers.IO.
     */
    suspend fun loadPathFontKWithKey(key: String) = cacheMap[key]?.get()
            ?: withContext(Dispatchers.IO) {
                val filePath = GlAssetsManager.loadFont2(key)
                if (filePath == null || !File(filePath).exists()) {
                    //文件不存在
                    return@withContext null
                }
                Typeface.createFromFile(filePath).apply { cacheMap[key] = SoftReference(this) }
            }
}
