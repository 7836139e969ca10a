/*
 * Downloads feed cover images into the image loader's disk cache as files, without decoding them
 * into memory, and keeps a set of recently requested cover URLs so they are not fetched twice.
 * preloadCovers picks one URL per feed from its first media item, based on the feed type. It drops
 * URLs already in the set, issues one file request per remaining cover, and then records those
 * URLs. The set is a LinkedHashSet, so it keeps insertion order and trimming removes the oldest
 * entries first. It is shared state at object level, read and written by preloadCovers and
 * markCoverLoaded.
 */
package com.netease.gl.compfeed.feed.util

import android.graphics.drawable.Drawable
import com.netease.gl.glbase.app.AppContextHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import java.io.File

/**
 * 封面预加载工具类
 *
 * 功能：预加载 feed 封面图片
 *
 */
object CoverPreloader {

    /** 已加载过的封面缓存（最多100条） */
    private val loadedCoverCacheSet = LinkedHashSet<String>()

    /**
     * Adds all entries, then evicts from the front until at most 100 remain: with 95 stored and 10
     * new, the size reaches 105 and the 5 oldest go. A URL that is already present keeps its
     * original position.
     */
    private fun addLoadedCovers(dataList: Collection<String>) {
        loadedCoverCacheSet.addAll(dataList)
        // control size
        while (loadedCoverCacheSet.size > 100) {
            // A new iterator is taken on each pass; its first element is the oldest insertion.
            val iterator = loadedCoverCacheSet.iterator()
            iterator.next()
            iterator.remove()
        }
    }

     /**
      * Trims at most one entry, and only when the set is already above 100, before adding. The set
      * can therefore hold 101 afterwards.
      */
     fun markCoverLoaded(coverUrl:String){
        if (loadedCoverCacheSet.size > 100) {
            val iterator = loadedCoverCacheSet.iterator()
            iterator.next()
            iterator.remove()
        }
         loadedCoverCacheSet.add(coverUrl)
    }

    /**
     * 预加载封面，并缓存到本地
     *
     */
    fun preloadCovers(dataList: List<IFeed>?) {
        if (dataList.isNullOrEmpty()) {
            return
        }

        // 提取封面信息：Triple(feedId, 封面URL, 是否为高封面)
        // type 2/21/22 使用 medias[0].url，type 3 使用 medias[0].appendCover
        val covers = mutableListOf<Triple<String, String, Boolean>>()
        // Only FeedEntity items are considered; other IFeed implementations contribute nothing.
        dataList.forEach { item ->
            if (item is FeedEntity) {
                // Null when the body or media list is missing or empty, so such feeds yield no
                // URL.
                val media = item.feedContent.body?.medias?.getOrNull(0)
                val coverUrl = when (item.type) {
                    2, 21, 22 -> media?.url
                    3 -> media?.appendCover
                    else -> null
                }
                // Filtering is against earlier batches only. The same URL appearing twice in one
                // batch is requested twice.
                if (coverUrl != null && !loadedCoverCacheSet.contains(coverUrl)) {
                    // This flag is destructured below as isBigWidth and only selects the size type
                    // for the request.
                    val isTallCover = DualFeedCoverHelper.isLongPic(item, media)
                    covers.add(Triple(item.id, coverUrl, isTallCover))
                }
            }
        }
        if (covers.isEmpty()) {
            return
        }

        // 预加载封面到本地缓存
        covers.forEach { (feedId, coverUrl, isBigWidth) ->
            val sizeType = DualFeedCoverHelper.sizeTypeFor(isBigWidth)
            // Each request loads as a file with the AUTOMATIC disk strategy. It reports to a
            // listener tagged with the feed id and delivers into a target that ignores the result.
            GLImageLoader.build(AppContextHolder.getContext())
                .options()
                .setAsFile()
                .setNosSizeType(sizeType)
                .setStrategy(DiskCacheStrategy.AUTOMATIC)
                .setRequestListener(
                    PreloadRequestListener(
                        feedId,
                    )
                )
                .load(coverUrl)
                .into(CoverFileTarget())
        }

        // URLs are recorded as soon as the requests are issued, not when they finish. Later calls
        // skip them whatever the download outcome.
        val urls = ArrayList<String>(covers.size)
        covers.forEach {
            urls.add(it.second)
        }
        addLoadedCovers(urls)
    }

    /**
     * 预加载封面文件Target
     *
     * 只下载文件到缓存，不加载到内存
     */
    private class CoverFileTarget : CustomTarget<File>() {
        /**
         * Nothing to do here; the target only exists to drive the download into the cache.
         */
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            // 文件已下载到缓存，Glide 会自动管理缓存
        }

        /**
         * No view or bitmap is held, so there is nothing to release.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }
}
