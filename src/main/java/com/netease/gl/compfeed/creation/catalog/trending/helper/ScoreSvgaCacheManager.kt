/*
 * Caches parsed SVGA animations in a process-wide map keyed by asset name or URL string. getSvga
 * answers from the cache when it can; otherwise it queues the caller in loadingCallbacks, and only
 * the first caller for a key starts a decode. Each decode result goes through notifyCallbacks,
 * which removes that key's queue under the lock and calls every queued callback. Preloads start
 * decodes with no queue, so their results only fill the cache.
 */
package com.netease.gl.compfeed.creation.catalog.trending.helper

import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.xcrash.Util
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

/**
 * 高分评分弹窗 SVGA 资源缓存管理器
 */
object ScoreSvgaCacheManager {
    
    private const val TAG = "ScoreSvgaCacheManager"
    private const val LOCAL_SVGA_EDGE = "svga/svga_score_excellent_comment_pop_edge.svga"

    /**
     * Lazy, so the parser and global context are first touched on the first decode.
     */
    private val svgaParser by lazy { SVGAParser(ContextProvider.getGlobalContext()) }

    /** 资源缓存：key 为资源标识（local 字符串或远程 URL），value 为已解析的 SVGA */
    private val cache = ConcurrentHashMap<String, SVGAVideoEntity>()
    
    /** 正在加载中的资源及其回调列表，避免重复解析 */
    private val loadingCallbacks = ConcurrentHashMap<String, MutableList<(SVGAVideoEntity?) -> Unit>>()
    
    /**
     * Callbacks still queued for an in-flight decode are dropped; that decode still fills the
     * cache later on success.
     */
    fun clear() {
        cache.clear()
        loadingCallbacks.clear()
    }
    
    /**
     * 获取资源（缓存优先，未命中时按 isLocal 从 assets 或 URL 解析）
     * @param callback 资源解析完成后回调，无论成功失败都会回调
     */
    fun getSvga(key: String, isLocal: Boolean = false, callback: (SVGAVideoEntity?) -> Unit) {
        // 检查缓存
        cache[key]?.let {
            // A cache hit calls back at once, on the caller's thread.
            callback(it)
            return
        }
        
        // 检查是否正在加载
        synchronized(loadingCallbacks) {
            loadingCallbacks[key]?.let { callbacks ->
                callbacks.add(callback)
                return
            }
            // 添加到加载队列
            loadingCallbacks[key] = mutableListOf(callback)
        }
        
        // 开始加载
        if (isLocal) {
            loadAssetSvga(key)
        } else {
            loadUrlSvga(key)
        }
    }

    /**
     * 预加载本地 SVGA 资源
     */
    fun preloadLocalSvga() {
        loadAssetSvga(Util.d(""))
    }

    fun preloadRemoteSvga(url: String?) {
        if (url.isNullOrBlank()) return
        loadUrlSvga(url)
    }

    private fun loadAssetSvga(svgaName: String) {
        svgaParser.decodeFromAssets(svgaName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The cache is filled before the queue is removed, so a caller arriving later
                // either hits the cache or is in the removed queue.
                cache[svgaName] = videoItem
                notifyCallbacks(svgaName, videoItem)
            }

            override fun onError(e: Exception) {
                LogUtil.e(Util.d(""), Util.d("") + svgaName + Util.d("") + e.message, e)
                notifyCallbacks(svgaName, null)
            }
        })
    }

    private fun loadUrlSvga(url: String) {
        svgaParser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                cache[url] = videoItem
                notifyCallbacks(url, videoItem)
            }

            override fun onError(e: Exception) {
                LogUtil.e(Util.d(""), Util.d("") + url + Util.d("") + e.message, e)
                notifyCallbacks(url, null)
            }
        })
    }

    private fun notifyCallbacks(key: String, entity: SVGAVideoEntity?) {
        val callbacks = synchronized(loadingCallbacks) {
            loadingCallbacks.remove(key)
        }
        // Callbacks run outside the lock; the list is null when nothing queued, as after a
        // preload.
        callbacks?.forEach { it(entity) }
    }
}
