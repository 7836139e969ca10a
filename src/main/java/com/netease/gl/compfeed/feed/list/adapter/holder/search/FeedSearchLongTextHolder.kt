/*
 * Binds one search-result row for a long-text feed. It fills the row's title, content text and
 * cover image from the bound FeedEntity. It also opens the long-text detail screen when the row or
 * its image is tapped. onBindViewHolder runs the base bind, then initView, which stores the first
 * media URL and the body title in fields before choosing the cover image. onViewRecycled clears
 * that image.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.search

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSearchFeedLongTextAndVcomicBinding
import com.netease.gl.compfeed.feed.LogTimer
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingView
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.util.SearchMatchHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class FeedSearchLongTextHolder :
    FeedSearchBaseHolder<ItemSearchFeedLongTextAndVcomicBinding> {

    constructor(parent: ViewGroup, glFragment: GLFragment, type: Int) : super(
        parent,
        R.layout.item_search_feed_long_text_and_vcomic,
        glFragment,
        type
    )

    /**
     * Taken from the first media of the feed body in initView; it decides between the placeholder
     * and a loaded image.
     */
    private var url: String? = null
    private var title: String? = null
    /**
     * Wires the base holder's bottom actions to the default implementation over the layout's
     * bottomActions view.
     */
    override fun createBottomActionHolder(): FeedSearchBaseHolder.BottomActions {
        return FeedSearchBaseHolder.DefaultBottomActions(rootBinding.bottomActions)
    }

    override fun createItemAdvertisingView(): ItemAdvertisingView {

        return createItemAdvertisingViewSearch()
    }

    /**
     * The layout's advertising view is already the search variant, so the base override can return
     * it unchanged.
     */
    fun createItemAdvertisingViewSearch(): (ItemAdvertisingViewSearch) {

        return rootBinding.advertisingView
    }

    override fun createItemLiveView(): ItemLiveView {
        return rootBinding.ccLiveView
    }

    /**
     * Reads the bound feedEntity through safe calls, so a null entity, content or body leaves url
     * and title untouched and falls through to the empty-title and no-URL branches.
     */
    private fun initView() {
        val tvContent = rootBinding.tvContent
        commonSetFeedText(tvContent)
        val feedEntity = feedEntity
        val feedContent = feedEntity?.feedContent
        val feedContentBody = feedContent?.body
        if (feedContentBody != null) {
            val medias = feedContentBody.medias
            if (!medias.isNullOrEmpty()) {
                url = medias[0].url
            }
            title = feedContentBody.title
        }
        // getOrNull(0) yields null both for a missing list and an empty one, so the blocked-media
        // check needs no size test.
        val media: Media? = feedContent?.body?.medias?.getOrNull(0)
        rootBinding.tvTag.text = Util.d("")
        val context = context
        // Highlights the entity's keyWordList matches inside the title; the result is only shown
        // when the title is non-empty.
        val commonSetTitleText = SearchMatchHelper.getMultiHighlightKeyword(context, title, feedEntity?.keyWordList)
        if (title.isNullOrEmpty()) {
            rootBinding.tvTitle.visibility = View.GONE
        } else {
            rootBinding.tvTitle.text = commonSetTitleText
        }
        // Cover priority: a blocked medium shows the centered block icon, a missing URL shows the
        // rectangle placeholder, and otherwise the image is loaded through the fragment-bound
        // loader.
        if (media != null && media.mediumBlock) {
            rootBinding.ivImage.scaleType = ImageView.ScaleType.CENTER
            rootBinding.ivImage.setImageResource(R.drawable.ic_medium_block)
        } else if (url.isNullOrEmpty()) {
            rootBinding.ivImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.placeholder_pic_rectangle))
        } else {
            GLImageLoader.build(glFragment).displayFeedImage(url, 4).into(rootBinding.ivImage)
        }
        // The image and the whole row share the same action: record the click, then open the
        // detail screen.
        rootBinding.ivImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                toLongTextActivity()
            }
        })
        rootBinding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                toLongTextActivity()
            }
        })
    }

    /**
     * Does nothing without a bound feed. Otherwise it passes the request id from feedProtoExt when
     * present, plus the last server square id.
     */
    private fun toLongTextActivity() {
        if (feedEntity == null) {
            return
        }
        val feedEntity = feedEntity!!
        val reqId = if (feedEntity.feedProtoExt == null) "" else feedEntity.feedProtoExt.reqId
        val lastServerSquareId = Sdks.serviceIMSdk.getLastServerSquareId()
        // Opens the detail flow with FeedLongTextActivity as the target screen, reading the log
        // info twice for its result number and info.
        FeedDetailActivityVM.start(context,
            feedEntity,
            Util.d(""),
            reqId,
            lastServerSquareId,
            FeedListBaseUtils.isCircleTabFragment(glFragment),
            logFeedLogInfo()?.result_no,
            logFeedLogInfo()?.info,
            FeedLongTextActivity::class.java)
        // The long-feed view log is only written when the host fragment is a FeedListBaseFragment,
        // because the page id comes from that fragment.
        if (glFragment is FeedListBaseFragment<*, *>) {
            FeedLogger.log_view_longfeed(PageUtils.findPageId(glFragment), feedEntity.id)
        }
    }

    /**
     * Times the whole bind, so the base bind and initView both fall inside the start/end pair
     * under one tag.
     */
    override fun onBindViewHolder(data: FeedEntity?, payloads: List<Any>?) {
        val tag = Util.d("")
        LogTimer.start(this, tag)
        super.onBindViewHolder(data, payloads)
        initView()
        LogTimer.end(this, tag)
    }

    /**
     * Drops the drawable so a reused row does not briefly show the previous feed's cover.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        rootBinding.ivImage.setImageDrawable(null)
    }

    companion object {
        const val LONG_TEXT = ""
    }
}
