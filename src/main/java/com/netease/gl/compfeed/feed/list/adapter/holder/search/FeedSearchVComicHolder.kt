/*
 * Shows a search result row for a long-text feed that carries a vertical comic. The base holder
 * inflates item_search_feed_long_text_and_vcomic and takes this layout's bottom actions, live view
 * and advertising view from the create overrides. A full bind fills the text, title, tag and
 * cover, and sets click listeners on both the cover image and the whole row. Each of those clicks
 * logs a tracking event and then opens FeedVComicActivity. Recycling clears the cover so a reused
 * row shows no old image.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.search

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSearchFeedLongTextAndVcomicBinding
import com.netease.gl.compfeed.feed.LogTimer
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.feed.detail.activity.FeedVComicActivity
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/**
 * 长文字带vcomic
 */
class FeedSearchVComicHolder(parent: ViewGroup,
                             glFragment: GLFragment,
                             type: Int
) : FeedSearchBaseHolder<ItemSearchFeedLongTextAndVcomicBinding>(parent, R.layout.item_search_feed_long_text_and_vcomic, glFragment, type = type) {

    companion object {
        const val COMIC = ""
    }

    override fun createBottomActionHolder(): BottomActions {
        with(rootBinding as ItemSearchFeedLongTextAndVcomicBinding) {
            return FeedSearchBaseHolder.DefaultBottomActions(this.bottomActions)
        }
    }

    override fun createItemLiveView(): ItemLiveView {
        with(rootBinding as ItemSearchFeedLongTextAndVcomicBinding) {
            return this.ccLiveView
        }
    }

    override fun createItemAdvertisingView(): ItemAdvertisingViewSearch {
        with(rootBinding as ItemSearchFeedLongTextAndVcomicBinding) {
            return this.advertisingView
        }
    }

    /**
     * Returns the feed id only when it is non-null and non-empty; otherwise it returns the Util.d
     * result, so callers always get a non-null String.
     */
    private fun getFeedId(feedEntity: com.netease.gl.servicefeed.feed.db.entity.FeedEntity?): String {
        if (feedEntity != null && feedEntity.id != null && !TextUtils.isEmpty(feedEntity.id)) {
            return feedEntity.id
        }
        return Util.d("")
    }

    /**
     * Walks feedContent, then body, then verticalComicId, and stops at the first null. An empty id
     * also falls back to the Util.d result.
     */
    private fun getVComicId(feedEntity: com.netease.gl.servicefeed.feed.db.entity.FeedEntity?): String {
        if (feedEntity != null && feedEntity.feedContent != null && feedEntity.feedContent.body != null && !TextUtils.isEmpty(feedEntity.feedContent.body.verticalComicId)) {
            return feedEntity.feedContent.body.verticalComicId
        }
        return Util.d("")
    }

    override fun onBindViewHolder(data: FeedEntity?, payloads: List<Any>?) {
        val logTag = Util.d("")
        LogTimer.start(this, logTag)
        super.onBindViewHolder(data, payloads)
        // A bind with payloads is a partial update, so it keeps the base result and skips
        // rebuilding the title, cover and listeners. Payloads must be non-null here, or the !!
        // throws.
        if (payloads!!.isNotEmpty()) {
            return
        }
        initView()
        LogTimer.end(this, logTag)
    }

    private fun initView() {
        with(rootBinding as ItemSearchFeedLongTextAndVcomicBinding) {
            commonSetFeedText(tvContent)
        }
        // Copies the feedEntity property into a local value so the null checks below hold for a
        // single reference.
        val feedEntity = feedEntity
        val feedContent = feedEntity?.feedContent
        var title: String? = null
        var cover: String? = null
        if (feedContent?.body != null) {
            val media = feedContent.body.medias
            // Only the first media supplies the cover. With medias [a, b], the cover is a.cover,
            // and a null first entry leaves the cover null.
            if (media?.isNotEmpty() == true && media[0] != null) {
                cover = media[0].cover
            }
            title = feedContent.body.title
        }
        // The title and the tag always share one visibility. A null or empty title hides both, and
        // any other title shows both.
        if (title.isNullOrEmpty()) {
            (rootBinding as ItemSearchFeedLongTextAndVcomicBinding).tvTitle.visibility = View.GONE
            (rootBinding as ItemSearchFeedLongTextAndVcomicBinding).tvTag.visibility = View.GONE
        } else {
            (rootBinding as ItemSearchFeedLongTextAndVcomicBinding).tvTitle.visibility = View.VISIBLE
            (rootBinding as ItemSearchFeedLongTextAndVcomicBinding).tvTag.visibility = View.VISIBLE
            (rootBinding as ItemSearchFeedLongTextAndVcomicBinding).tvTitle.text = title
            (rootBinding as ItemSearchFeedLongTextAndVcomicBinding).tvTag.text = Util.d("")
        }
        // A null or empty cover shows the round placeholder drawable instead of calling the image
        // loader.
        if (TextUtils.isEmpty(cover)) {
            (rootBinding as ItemSearchFeedLongTextAndVcomicBinding).ivImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.placeholder_pic_round_1_1))
        } else {
            GLImageLoader.build((rootBinding as ItemSearchFeedLongTextAndVcomicBinding).ivImage)
                    .displayFeedImage(cover, 4)
                    .into((rootBinding as ItemSearchFeedLongTextAndVcomicBinding).ivImage)
        }
        (rootBinding as ItemSearchFeedLongTextAndVcomicBinding).ivImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                toVComicActivity()
            }
        })
        (rootBinding as ItemSearchFeedLongTextAndVcomicBinding).root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                toVComicActivity()
            }
        })
    }

    /**
     * Does nothing when feedEntity is null. Otherwise it tracks an event with the feed id, the
     * vertical comic id and the page id from glFragment, then starts the detail screen. The start
     * call passes FeedVComicActivity as the target class, the request id, the last server square
     * id, and whether glFragment is a circle tab.
     */
    private fun toVComicActivity() {
        val mapBuilder = IEventTracker.MapBuilder()
        if (feedEntity != null) {
            mapBuilder.put(Util.d(""), getFeedId(feedEntity))
            mapBuilder.put(Util.d(""), getVComicId(feedEntity))
            mapBuilder.put(Util.d(""), PageUtils.findPageId(glFragment))
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
            // The request id comes from feedProtoExt, and it is an empty string when that object
            // is null.
            val reqId = if (feedEntity!!.feedProtoExt != null) feedEntity!!.feedProtoExt.reqId else ""
            val lastSquareId: String = Sdks.serviceIMSdk.getLastServerSquareId()
            FeedDetailActivityVM.start(context, feedEntity!!, Util.d(""), reqId, lastSquareId, FeedListBaseUtils.isCircleTabFragment(glFragment), FeedVComicActivity::class.java)
        }
    }

    /**
     * Setting the drawable to null lets a reused holder start blank until its next bind loads a
     * cover or the placeholder.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        (rootBinding as ItemSearchFeedLongTextAndVcomicBinding).ivImage.setImageDrawable(null)
    }
}
