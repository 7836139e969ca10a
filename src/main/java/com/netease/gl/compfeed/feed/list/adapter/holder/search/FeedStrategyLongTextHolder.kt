/*
 * Binds a long-article card in search or strategy lists, showing the content text, a tag, a
 * highlighted title and a cover image. Each bind times the base bind together with initView.
 * initView copies the title and the first media URL into fields, then chooses how the title and
 * image are shown. Taps on the image or on the whole card go to toLongTextActivity. That method
 * opens the detail screen with FeedLongTextActivity as the target and logs a card click.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.search

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemStrategyFeedLongTextBinding
import com.netease.gl.compfeed.feed.LogTimer
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.util.SearchMatchHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.xcrash.Util

class FeedStrategyLongTextHolder(parent: ViewGroup, glFragment: GLFragment, type: Int) : FeedSearchBaseHolder<ItemStrategyFeedLongTextBinding>(parent, R.layout.item_strategy_feed_long_text, glFragment, type) {

    companion object {
        const val LONG_TEXT = "" //长文章
    }

    /**
     * title and url are filled in initView and reassigned only when the feed body exists; url also
     * needs at least one media.
     */
    private var title: String? = null //内容标题
    private var url: String? = null //内容图的地址

    override fun onBindViewHolder(data: FeedEntity?, payloads: List<Any>?) {
        val key = Util.d("")
        LogTimer.start(this, key)
        super.onBindViewHolder(data, payloads)
        initView()
        LogTimer.end(this, key)
    }

    private fun initView() {
        commonSetFeedText((rootBinding as ItemStrategyFeedLongTextBinding).tvContent) //set text and highlight
        feedEntity?.feedContent?.let {
            if (it.body != null) {
                // Only the first media item supplies the cover URL.
                if (it.body!!.medias != null && it.body!!.medias!!.isNotEmpty()) {
                    url = it.body!!.medias!![0].url
                }
                title = it.body!!.title
            }
        }
        // The same first media is read again, null-safely, only for its mediumBlock flag.
        val media: Media? = feedEntity?.feedContent?.body?.medias?.getOrNull(0)

        (rootBinding as ItemStrategyFeedLongTextBinding).tvTag.text = Util.d("")
        //标题
        val spannableString = SearchMatchHelper.getMultiHighlightKeyword(context, title, feedEntity?.keyWordList)
        // The highlighted text is built before this check. An empty title hides tvTitle, and a
        // non-empty one sets the highlighted text.
        if (title.isNullOrEmpty()) {
            (rootBinding as ItemStrategyFeedLongTextBinding).tvTitle.visibility = View.GONE
        } else {
            (rootBinding as ItemStrategyFeedLongTextBinding).tvTitle.text = spannableString
        }

        // A blocked medium wins over the URL. For example, with mediumBlock true and a URL
        // present, the centered block icon is shown and nothing is loaded.
        if (media?.mediumBlock == true) {
            (rootBinding as ItemStrategyFeedLongTextBinding).ivImage.scaleType = ImageView.ScaleType.CENTER
            (rootBinding as ItemStrategyFeedLongTextBinding).ivImage.setImageResource(R.drawable.ic_medium_block)
        } else {
            // With no URL, a rectangle placeholder drawable is shown.
            if (url.isNullOrEmpty()) {
                (rootBinding as ItemStrategyFeedLongTextBinding).ivImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.placeholder_pic_rectangle))
            } else {
                // The image load is built from glFragment.
                GLImageLoader.build(glFragment)
                        .displayFeedImage(url, 8)
                        .into((rootBinding as ItemStrategyFeedLongTextBinding).ivImage)
            }
        }

        (rootBinding as ItemStrategyFeedLongTextBinding).ivImage.setOnClickListener(object : View.OnClickListener {
            // The image and the card root both route to the same navigation.
            override fun onClick(v: View) {
                toLongTextActivity()
            }
        })
        (rootBinding as ItemStrategyFeedLongTextBinding).root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                toLongTextActivity()
            }
        })
    }

    /**
     * 打开长文Activity
     */
    private fun toLongTextActivity() {
        // Navigation needs a bound entity, so the method returns early when feedEntity is null.
        if (feedEntity == null) {
            return
        }
        // reqId falls back to an empty string when feedProtoExt is null.
        val reqId = if (this@FeedStrategyLongTextHolder.feedEntity!!.feedProtoExt != null)
            this@FeedStrategyLongTextHolder.feedEntity!!.feedProtoExt.reqId else ""
        val lastServerSquareId = Sdks.serviceIMSdk.getLastServerSquareId()
        // logFeedLogInfo is called twice here, so result_no and info come from separate calls.
        FeedDetailActivityVM.start(context, feedEntity!!, Util.d(""), reqId, lastServerSquareId,
                FeedListBaseUtils.isCircleTabFragment(glFragment), logFeedLogInfo()?.result_no, logFeedLogInfo()?.info, FeedLongTextActivity::class.java)
        // The long-feed view is logged only when the host fragment is a FeedListBaseFragment.
        if (glFragment is FeedListBaseFragment<*, *>) {
            FeedLogger.log_view_longfeed(PageUtils.findPageId(glFragment), feedEntity!!.id)
        }
        //卡片点击
        val logInfo = logFeedLogInfo()
        // clickType is set on a fresh log info before the card click is reported with the page id.
        logInfo?.clickType = Util.d("")
        CardLogger.card_click(logInfo, PageUtils.findPageId(glFragment))
    }

    /**
     * The cover is cleared on recycle so that a reused holder does not show the previous card's
     * image before its next bind.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        (rootBinding as ItemStrategyFeedLongTextBinding).ivImage.setImageDrawable(null)
    }

    /**
     * The override only returns the base class result.
     */
    override fun logFeedLogInfo(): FeedLogInfo {
        val feedLogInfo = super.logFeedLogInfo()
        return feedLogInfo
    }

    /**
     * The base class gets the bottom action bar from this layout's binding.
     */
    override fun createBottomActionHolder(): BottomActions {
        return FeedSearchBaseHolder.DefaultBottomActions((rootBinding as ItemStrategyFeedLongTextBinding).bottomActions)
    }

    override fun createItemAdvertisingView(): ItemAdvertisingViewSearch {
        return (rootBinding as ItemStrategyFeedLongTextBinding).advertisingView
    }

    override fun createItemLiveView(): ItemLiveView {
        return (rootBinding as ItemStrategyFeedLongTextBinding).ccLiveView
    }

}
