/*
 * Shows a list of media items as ViewPager pages, one page per item: video items get a
 * MapDetailVideoView and image items get a MapDetailImageView. When a page is destroyed, its view
 * is kept for reuse: one video view at a time, and image views in a small pool. instantiateItem
 * builds pages from that cache through createView. setPrimaryItem turns visibility on and off
 * through IMapDetailView.onVisibleChange. Tapping an image opens the remote image preview on the
 * list of image URLs, starting at the tapped image's index among the image items only. setData
 * must be called to fill the pager, and activity should be set before any video page is created.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.netease.gl.compfeed.creation.catalog.u5party.IMapDetailView
import com.netease.gl.compfeed.creation.catalog.u5party.view.MapDetailImageView
import com.netease.gl.compfeed.creation.catalog.u5party.view.MapDetailVideoView
import com.netease.gl.compfeed.feed.imagerviewer.page.RemoteImagePreviewActivity
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter

class MapDetailMediaPagerAdapter(val context: Context) : PagerAdapter() {

    companion object {
        const val POSITION_NONE = -1
        const val LIMIT = 3
    }

    /**
     * The page most recently made primary; it stays null until setPrimaryItem receives an
     * IMapDetailView.
     */
    val currentView: IMapDetailView?
        get() {
            return mCurrentView
        }

    /**
     * Passed to each newly built MapDetailVideoView, so it must be set before the first video page
     * is instantiated, otherwise null is passed.
     */
    var activity: GLActivity? = null

    /**
     * Holds a single video view taken from a destroyed page; createView clears it when handing it
     * out, so no two pages share it.
     */
    private var mVideoView: MapDetailVideoView? = null
    private var mCurrentView: IMapDetailView? = null
    /**
     * Starts at POSITION_NONE, so the first setPrimaryItem call, even for position 0, counts as a
     * change and marks that page visible.
     */
    private var mCurrentPosition: Int = POSITION_NONE
    private val mMedias = mutableListOf<Media>()
    private var mImageViews = mutableListOf<MapDetailImageView>()

    private fun cacheView(view: View?) {
        if (view == null) {
            return
        }
        // Views of any other type are simply dropped.
        when (view) {
            is MapDetailVideoView -> {
                mVideoView = view
            }

            is MapDetailImageView -> {
                cacheImageViews(view)
            }
        }
    }

    private fun createView(position: Int): View? {
        // ViewPager asks only for positions from 0 to getCount() - 1, so this index is in range.
        val media = mMedias[position]
        return when {
            media.isVideo() -> {
                // A cached video view is reused and resumed; otherwise a new one is set up.
                val videoView = mVideoView?.apply {
                    checkPlay()
                } ?: MapDetailVideoView(context, null, 0, activity).apply {
                    initVideoReceiverView()
                    initVideoData(media, true)
                }
                // Clearing the cache makes a later video page build its own view instead of
                // sharing this one.
                mVideoView = null
                videoView
            }

            media.isImage() -> {
                val imageView: MapDetailImageView =
                    mImageViews.firstOrNull() ?: MapDetailImageView(context, null, 0)
                imageView.also {
                    // The reused view is taken out of the pool so it cannot be handed to a second
                    // page.
                    mImageViews.firstOrNull()?.let {
                        removeImageView(it)
                    }
                    it.setData(media)
                    // Setting the listener again on a reused view replaces the old one, so a click
                    // always refers to the media bound now.
                    it.setOnClickListener {
                        val param = ImageViewerParamSetter.getInstance()
                        param.reset()
                        param.setImageUrls(imageUrs)
                            .setCurrentPosition(getCurrentPosition(media))
                            .setNeedPreLoad(true)
                        RemoteImagePreviewActivity.start(
                            imageView.context,
                            param,
                            null,
                            null
                        )
                        EggPartyLogHelper.clk_u5_banner_map_detail(PageUtils.findPageId(imageView.context), false)
                    }
                }
            }

            else -> {
                null
            }
        }
    }

    /**
     * Finds the media's index among image items only, matched by URL; for example, with [video,
     * imgA, imgB] and imgB the filtered list is [imgA, imgB], giving 1. A null media, an empty
     * list or no match all give 0.
     */
    private fun getCurrentPosition(media: Media?): Int {
        return media?.let {
            if (mMedias.isNotEmpty()) {
                val list = mutableListOf<Media>().also { newList ->
                    mMedias.forEach {
                        if (it.isImage()) {
                            newList.add(it)
                        }
                    }
                }
                list.indexOfFirst { TextUtils.equals(it.url, media.url) }
                    .takeIf { it != POSITION_NONE } ?: 0
            } else {
                0
            }
        } ?: 0
    }

    private fun cacheImageViews(view: MapDetailImageView?) {
        // Adds only while the pool holds LIMIT views or fewer, so it can reach LIMIT + 1, that is
        // four views.
        if (mImageViews.size <= LIMIT) {
            view?.let {
                mImageViews.add(it)
            }
        }
    }

    /**
     * URLs of image items with a non-empty URL, in list order; null when there is no media at all.
     */
    private val imageUrs: List<String>?
        get() {
            if (mMedias.isEmpty()) {
                return null
            }
            val images = mMedias.filter {
                it.isImage() && it.url.isNotEmpty()
            }
            val result = mutableListOf<String>()
            images.forEach {
                result.add(it.url)
            }
            return result
        }

    private fun removeImageView(view: MapDetailImageView) {
        if (mImageViews.contains(view)) {
            mImageViews.remove(view)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        (item as? View)?.let {
            // Caching before removal lets the next instantiateItem reuse this view.
            cacheView(it)
            container.removeView(it)
        }
    }

    override fun getCount(): Int {
        return mMedias.size
    }

    override fun getItemPosition(item: Any): Int {
        return POSITION_NONE
    }

    /**
     * Unit is returned when createView gives null, and nothing is added to the container.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Unit stands in for a page whose media is neither video nor image.
        return createView(position)?.let {
            container.addView(it)
            it
        } ?: Unit
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        // A Unit item never matches a view, so such a page shows nothing.
        return item is View && item == view
    }

    /**
     * The list is copied into mMedias, and notifyDataSetChanged makes the pager ask for its count
     * and pages again.
     */
    fun setData(medias: List<Media>) {
        this.mMedias.clear()
        this.mMedias.addAll(medias)
        notifyDataSetChanged()
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, view: Any) {
        // Runs only when the position changes, so repeated calls for the same page do not fire
        // onVisibleChange again; the old page is hidden before the new one is shown. A page that
        // is not an IMapDetailView leaves the stored view and position unchanged.
        if (mCurrentPosition != position) {
            mCurrentView?.onVisibleChange(false)
            if (view is IMapDetailView) {
                view.onVisibleChange(true)
                mCurrentView = view
                mCurrentPosition = position
            }
        }
        super.setPrimaryItem(container, position, view)
    }
}
