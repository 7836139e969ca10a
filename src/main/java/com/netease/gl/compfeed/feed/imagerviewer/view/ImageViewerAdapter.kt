/*
 * Supplies one SingleFeedImagesViewerFragment page per feed, with the feed the user entered from
 * marked by enterFeedIndex. setData replaces the feed and image lists, locates the entry feed and
 * refreshes the pager. setFragmentParams stores the settings that getItem passes to each page it
 * builds. Pages before the entry feed open on their last image and pages after it open on their
 * first, so swiping continues across feed boundaries. When no feed list is given but an entry feed
 * is, a single page shows the entry feed with the separate image list.
 */
package com.netease.gl.compfeed.feed.imagerviewer.view

import mathutil.FloatMath

import android.graphics.Rect
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.feed.imagerviewer.page.OnBackgroundAlphaChangeListener
import com.netease.gl.compfeed.feed.imagerviewer.page.SingleFeedImagesViewerFragment
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

class ImageViewerAdapter(activity: FragmentActivity) :
    FragmentPagerAdapter(activity.supportFragmentManager) {
    /**
     * Feeds shown as pages, in pager order; refilled by setData.
     */
    private val datas = ArrayList<FeedEntity>()
    private val images = ArrayList<YixinMedia>()
    /**
     * Feed the viewer was opened from; getItem uses it for a position beyond datas.
     */
    private var entryFeed: FeedEntity? = null
    private var initPositionForEntryFeed = 0
    private var rects: List<Rect>? = null
    private var playMusic: Boolean = false
    /**
     * Page index of entryFeed in datas. It is -1 when no match is found, and 0 when setData
     * receives no list.
     */
    var enterFeedIndex = -1
    private var visitLocation: String = Util.d("")
    private var entrance: String? = Util.d("")
    private var isHideTitleCount: Boolean = false
    private var squareId: String? = null
    private var syncImagePosition: Boolean = false

    var backgroundAlphaChangeListener: OnBackgroundAlphaChangeListener? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private fun getMediaCount(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 39670, arrayOf<Class<*>>(Integer.TYPE), Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        val feed = if (position >= 0 && datas.size > position) datas[position] else null
        return getMediaCount(feed)
    }

    private fun getMediaCount(feed: FeedEntity?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(feed), this, changeQuickRedirect, false, 39669, arrayOf<Class<*>>(FeedEntity::class.java), Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        return feed?.medias?.size ?: 0
    }

    override fun getCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39668, arrayOf<Class<*>>(), Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        // Combines datas.size with 1 when an entry feed exists, or 0 otherwise, through
        // FloatMath.coerceAtLeast.
        return FloatMath.coerceAtLeast(datas.size, if (entryFeed != null) 1 else 0)
    }

    override fun getItem(position: Int): Fragment {
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 39671, arrayOf<Class<*>>(Integer.TYPE), Fragment::class.java)
        if (result.isSupported) {
            return result.result as Fragment
        }
        // When CollectionUtil.hasCapacity rejects datas for position + 1 items and there is no
        // entry feed, a blank Fragment is returned instead of a viewer page.
        if (!CollectionUtil.hasCapacity(datas, position + 1) && entryFeed == null) {
            return Fragment()
        }
        val defaultPosition: Int
        // Example with enterFeedIndex 2: page 2 opens at initPositionForEntryFeed, page 1 with 4
        // medias opens at index 3, and page 3 opens at 0. With enterFeedIndex -1, every page opens
        // at 0.
        if (enterFeedIndex == position) {
            defaultPosition = initPositionForEntryFeed
        } else if (enterFeedIndex > position) {
            defaultPosition = getMediaCount(position) - 1
        } else {
            defaultPosition = 0
        }
        // Inside datas, the page gets its feed and no image list. Past the end, it gets entryFeed
        // plus images. Only the entry page receives the transition rects.
        val fragment = SingleFeedImagesViewerFragment.newInstance(
            if (datas.size > position) datas[position] else entryFeed,
            if (datas.size > position) null else images,
            defaultPosition,
            if (enterFeedIndex == position) rects else null,
            visitLocation, entrance, isHideTitleCount, squareId, playMusic, syncImagePosition
        )
        // Each newly built page reports background alpha changes to the listener held at that
        // moment.
        fragment.setBackgroundAlphaChangeListener(backgroundAlphaChangeListener)
        return fragment
    }

    /**
     * Copies the given lists into the adapter's own lists, so later changes to the caller's lists
     * do not reach the pager.
     */
    fun setData(
        feedList: List<FeedEntity>?,
        entryFeed: FeedEntity?,
        images: List<YixinMedia>?
    ): ImageViewerAdapter {
        val result = PatchProxy.proxy(arrayOf<Any?>(feedList, entryFeed, images), this, changeQuickRedirect, false, 39667, arrayOf<Class<*>>(List::class.java, FeedEntity::class.java, List::class.java), ImageViewerAdapter::class.java)
        if (result.isSupported) {
            return result.result as ImageViewerAdapter
        }
        this.datas.clear()
        this.images.clear()
        images?.let { this.images.addAll(it) }
        this.entryFeed = entryFeed
        enterFeedIndex = 0
        feedList?.let {
            this.datas.addAll(it)
            // indexOf matches by equals. When that finds nothing, the loop below tries matching by
            // id.
            enterFeedIndex = it.indexOf(entryFeed)

            if (enterFeedIndex < 0 && entryFeed != null) {
                // Fall back to matching the entry feed by id
                var index = 0
                for (feed in it) {
                    if (TextUtils.equals(
                            feed?.id,
                            entryFeed.id
                        )
                    ) {
                        enterFeedIndex = index
                        continue
                    }
                    index++
                }
            }
        }
        // Lets the pager rebuild its pages from the new lists and enterFeedIndex.
        notifyDataSetChanged()
        return this
    }

    /**
     * Does not call notifyDataSetChanged, so the values reach only pages built by later getItem
     * calls. Calling it before setData lets the first pages pick them up.
     */
    fun setFragmentParams(
        initPositionForEntryFeed: Int,
        rects: List<Rect>?,
        visitLocation: String?,
        entrance: String?,
        isHideTitleCount: Boolean,
        squareId: String?,
        playMusic: Boolean,
        syncImagePosition: Boolean
    ) {
        this.initPositionForEntryFeed = initPositionForEntryFeed
        this.rects = rects
        this.visitLocation = visitLocation ?: Util.d("")
        this.entrance = entrance
        this.isHideTitleCount = isHideTitleCount
        this.squareId = squareId
        this.playMusic = playMusic
        this.syncImagePosition = syncImagePosition
    }
}
