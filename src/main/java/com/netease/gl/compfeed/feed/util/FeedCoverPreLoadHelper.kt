/*
 * Starts file downloads of feed cover images before they are shown and remembers which URLs were
 * already requested so later pages skip them. checkPreLoadCover takes at most one URL per
 * FeedEntity, drops remembered ones, requests the rest, then records them in a LinkedHashSet. The
 * set is kept near 100 entries by removing from the front, so the oldest URLs are forgotten first
 * and can be requested again.
 */
package com.netease.gl.compfeed.feed.util

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import java.io.File
import kotlin.Triple

object FeedCoverPreLoadHelper {

    /**
     * The set keeps insertion order, so the iterator's first element is the oldest URL. Re-adding
     * a URL keeps its first position.
     */
    private val loadedCoverCacheSet: MutableSet<String> = LinkedHashSet()

    private fun addCoverCache(coverUrls: List<String>) {
        loadedCoverCacheSet.addAll(coverUrls)
        // Drop the oldest entries until at most 100 remain
        while (loadedCoverCacheSet.size > 100) {
            loadedCoverCacheSet.run {
                val iterator = iterator()
                iterator.next()
                iterator.remove()
            }
        }
    }

    /**
     * Removes at most one oldest entry, and only when size already exceeds 100, before adding, so
     * the set can hold 101.
     */
    fun addCoverCache(coverUrl: String) {
        loadedCoverCacheSet.run {
            if (size > 100) {
                val iterator = iterator()
                iterator.next()
                iterator.remove()
            }
            add(coverUrl)
        }
    }

    fun checkPreLoadCover(dataList: List<IFeed>?) {
        if(dataList.isNullOrEmpty()) return
        val imageList = ArrayList<Triple<String, String, Boolean>>()
        for (feed in dataList) {
            if(feed is FeedEntity) {
                val media = feed.feedContent.body?.medias?.getOrNull(0)
                // Only the first media counts. Types 2, 21 and 22 use its url, and type 3 uses its
                // appendCover. Any other type, or no media, gives no request.
                val url = when (feed.type) {
                    2, 21, 22 -> if (media == null) null else media.url
                    3 -> media?.appendCover
                    else -> null
                }
                // The set changes only after the loop, so two feeds sharing a URL in one batch
                // both get a request.
                if (url != null && !loadedCoverCacheSet.contains(url)) {
                    imageList.add(Triple(feed.id, url, DualFeedCoverHelper.isLongPic(feed, media)))
                }
            }
        }
        if(imageList.isEmpty()) return
        imageList.forEach {
            val feedId = it.first
            val url = it.second
            val sizeType = if (it.third) NosURLStrategy.SizeType.AutoViewCorpTop
                        else if (DualFeedCoverHelper.isImproveImageQuality()) NosURLStrategy.SizeType.ScreenWidth1Of2NoCrop
                        else NosURLStrategy.SizeType.ScreenWidth1Of4NoCrop
            // The target ignores both callbacks. The request's only effects are what the loader
            // keeps under DiskCacheStrategy.AUTOMATIC and what PreloadRequestListener does.
            GLImageLoader.build(AppProfile.getContext())
                    .options()
                    .setAsFile()
                    .setNosSizeType(sizeType)
                    .setStrategy(DiskCacheStrategy.AUTOMATIC)
                    .setRequestListener(PreloadRequestListener(feedId))
                    .load(url)
                    .into(object : CustomTarget<File>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(resource: File, transition: Transition<in File>?) {

                        }

                    })
        }
        // URLs are recorded when requests start, not when they finish. A failed download is not
        // retried here until its URL is evicted.
        addCoverCache(imageList.map { t -> t.second })
    }
}
