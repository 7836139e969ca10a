/*
 * Binds a search-result feed card with text and up to three image tiles, opens the shared image
 * viewer when a tile is tapped, and plays GIFs when the card is selected. onBindViewHolder runs
 * the base bind and sets the text, then initImgInfo lays out the tiles and wires one click
 * listener. hasGif rebuilds gifList and gifViewList from the first three medias, pairing each GIF
 * media with the tile at the same index. onSelected and onUnselected use those lists with the
 * GifManager taken from the hosting fragment, and when that manager is null, GIF playback is
 * skipped.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.search

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSearchFeedRichBinding
import com.netease.gl.compfeed.feed.LogTimer
import com.netease.gl.compfeed.feed.list.GifManager
import com.netease.gl.compfeed.feed.list.adapter.FeedAdapter
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView
import com.netease.gl.compfeed.feed.list.interfaces.IGifItem
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.view.SearchGridImageItem
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter
import com.netease.xcrash.Util

/**
 * 搜索场景下的feed实现
 * 图片模块支持GIF播放
 */
class FeedSearchRichHolder(parent: ViewGroup, glFragment: GLFragment, type: Int) :
        FeedSearchBaseHolder<ItemSearchFeedRichBinding>(parent, R.layout.item_search_feed_rich, glFragment, type),
        IGifItem {

    /**
     * Tiles in display order; tile i shows medias[i], and its index is the click position passed
     * to the viewer.
     */
    private val imageViewList: ArrayList<SearchGridImageItem> = arrayListOf(
            rootBinding.iv1,
            rootBinding.iv2,
            rootBinding.iv3
    )

    /**
     * Tiles holding GIFs, parallel to gifList: entry k of each list refers to the same media.
     */
    private var gifViewList: ArrayList<SearchGridImageItem>? = null

    private var gifList: ArrayList<Media>? = null

    //获取播放控制模块
    private val gifManager: GifManager? by lazy {
        // Resolved once on first use; any other fragment type yields null, so every gifManager?.
        // call below does nothing.
        val fragment_f = glFragment as? FeedListBaseFragment<*, *>
        fragment_f?.gifManager
    }

    private fun enablePlay() = gifManager?.enablePlay()

    override fun createBottomActionHolder(): FeedSearchBaseHolder.BottomActions {
        return FeedSearchBaseHolder.DefaultBottomActions(rootBinding.bottomActions)
    }

    override fun createItemLiveView(): ItemLiveView {
        return rootBinding.ccLiveView
    }

    override fun createItemAdvertisingView(): ItemAdvertisingViewSearch {
        return rootBinding.advertisingView
    }

    override fun measureView(): View {
        return rootBinding.iv1
    }

    /**
     * Adds the adapter position and this holder's identity hash, so the key changes when the
     * holder moves to another position.
     */
    override fun itemKey(): String = Util.d("") + adapterPosition + hashCode()

    override fun onBindViewHolder(data: FeedEntity?, payloads: List<Any>?) {
        val timerKey = Util.d("")
        // Started before and ended after the whole bind, so the span covers the base bind, the
        // text and the image setup.
        LogTimer.start(this, timerKey)
        super.onBindViewHolder(data, payloads)
        commonSetFeedText(rootBinding.tvContent)
        initImgInfo()
        LogTimer.end(this, timerKey)
    }

    /**
     * Type 2 marks a card whose first three medias include a GIF, 0 otherwise; calling it also
     * rebuilds gifList and gifViewList.
     */
    override fun itemType(): Int = if (hasGif()) 2 else 0

    private fun hasGif(): Boolean {
        var hasGif = false

        // Requires a bound entity; calling this before a bind throws a NullPointerException.
        val feedEntity = this.feedEntity!!
        val feedContent = feedEntity.feedContent
        val medias: MutableList<Media> = feedContent.body.medias

        gifList = ArrayList()
        gifViewList = ArrayList()
        // Only the first three medias are checked because there are three tiles; e.g. medias [jpg,
        // gif, gif, gif] gives two GIFs paired with iv2 and iv3.
        for (i in 0 until Math.min(medias.size, 3)) {
            if (medias[i].isGif) {
                gifList?.add(medias[i])
                gifViewList?.add(imageViewList[i])
                hasGif = true
            }
        }
        return hasGif
    }

    private fun initImgInfo() {
        if (feedEntity == null) {
            return
        }
        // Cleared so lists from a previous bind are not reused; onSelected rebuilds them through
        // hasGif.
        gifList = null
        gifViewList = null
        val medias = feedEntity!!.feedContent.body.medias

        val clickListener = object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                // Stays -1 if the view is none of the three tiles.
                var i = -1
                if (view == rootBinding.iv1) {
                    i = 0
                } else if (view == rootBinding.iv2) {
                    i = 1
                } else if (view == rootBinding.iv3) {
                    i = 2
                }
                //点击图片日志
                FeedLogger.logPictureClick(PageUtils.findPageId(glFragment), userInfo, feedEntity,
                        FeedContentUtil.getImageList(medias), i)

                logCardImgClick()

                // Screen rects of all three tiles, in tile order, go to the viewer together with
                // the current position.
                val rects = ArrayList<Rect>(3)
                for (_imageView in imageViewList) {
                    val rect = Sdks.serviceMediaSdk.imagePicker().transitionHelper().getSingleViewRectGlobal(_imageView)
                    rects.add(rect)
                }

                val entrance = if (context is HomePageActivity) Util.d("") else Util.d("")
                val builder = ImageViewerParamSetter.getInstance()
                // The builder is a shared instance, so reset clears values left from an earlier
                // tap before this card's fields are set.
                builder.reset()
                builder.setCurrentPosition(i)
                        .setFeedEntity(feedEntity!!)
                        .setRects(rects)
                        .setEntrance(entrance)
                        .setResultNo(logFeedLogInfo()?.result_no)
                        .setInfo(logFeedLogInfo()?.info)
                val fragment = adapter
                // The viewer opens only when the adapter is a FeedAdapter; otherwise the tap is
                // still logged but nothing opens.
                if (fragment is FeedAdapter) {
                    fragment.showImageViewer(builder)
                }
            }
        }

        if (!medias.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the space of the missing tiles, so the shown tiles
            // keep their positions.
            rootBinding.iv2.visibility = if (medias.size >= 2) View.VISIBLE else View.INVISIBLE
            rootBinding.iv3.visibility = if (medias.size >= 3) View.VISIBLE else View.INVISIBLE
            if (medias.size > 3) {
                // Counts the medias that have no tile, e.g. five medias and three tiles shows 2.
                rootBinding.tvOtherPicCount.text = "" + (medias.size - imageViewList.size)
                rootBinding.tvOtherPicCount.visibility = View.VISIBLE
            } else {
                rootBinding.tvOtherPicCount.visibility = View.GONE
            }

            // Only tiles that have a media get the listener and a new image.
            for (i in 0 until Math.min(medias.size, imageViewList.size)) {
                imageViewList[i].setOnClickListener(clickListener)
                imageViewList[i].load(medias[i], null)
            }

        } else {
            rootBinding.iv1.visibility = View.GONE
            rootBinding.iv2.visibility = View.GONE
            rootBinding.iv3.visibility = View.GONE
        }
        // The first card starts GIF playback at bind time without waiting for a selection event.
        if (isFirstItem) {
            onSelected()
        }
    }

    private fun logCardImgClick() {
        val info = logFeedLogInfo()
        info?.clickType = Util.d("")
        CardLogger.card_click(info, PageUtils.findPageId(glFragment))
    }

    override fun onSelected() {
        // Without a GifManager, enablePlay returns null, which fails the == true check.
        if (hasGif() && enablePlay() == true) {
            startPlayGif()
        }
    }

    override fun onUnselected() {
        // Release is requested only when this card itself has GIFs.
        if (hasGif()) {
            gifManager?.release()
        }
    }

    private fun startPlayGif() {
        // gifList is non-null here because onSelected, its only caller, runs hasGif just before.
        if (gifList!!.isNotEmpty()) {
            gifManager?.startPlayGif(gifList, gifViewList as ArrayList<SearchGridImageItem>)
        }
    }

}
