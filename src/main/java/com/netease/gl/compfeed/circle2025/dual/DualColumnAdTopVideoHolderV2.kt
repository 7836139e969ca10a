/*
 * Shows an ad card's list of feed entities as horizontally paged covers in a ViewPager, one page
 * per feed, with a position indicator. onBindViewHolder copies the card's feeds into the inner
 * ItemAdapter. Its instantiateItem builds an ItemViewHolder for each page, which loads the cover,
 * title and rank and opens the video stream screen on click. Logging is centred on logFeedLogInfo,
 * which describes the card by its first feed. logExposure sends one card_exposure per feed, and
 * each page click sends card_click with that page's feed id. findViews must run before any bind so
 * the pager already has its adapter and page listener.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.activity.TopVideoListActivity
import com.netease.gl.compfeed.circle.log.TopVideoLogHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderDualTopVideoLayoutV2Binding
import com.netease.gl.compfeed.databinding.ItemDualAdTopVideoContentV2Binding
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.feed.list.adapter.holder.special.ad.AdBaseViewHolder
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredItem
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdTopVideosData
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.xcrash.Util

/**
 * 1个必看的卡片，展示必看视频
 */
class DualColumnAdTopVideoHolderV2(parent: ViewGroup, fragment: GLFragment) :
    AdBaseViewHolder<Any>(parent, R.layout.holder_dual_top_video_layout_v2, fragment),
    IStaggeredItem {

    /**
     * Created on first use and kept for the holder's lifetime, so every rebind reuses one adapter
     * and only swaps its data list.
     */
    private val itemAdapter by lazy { ItemAdapter() }
    private val binding by lazy { HolderDualTopVideoLayoutV2Binding.bind(itemView) }

    /**
     * Builds a JSON string with two properties: the feed's card content and this holder's
     * adapterPosition. Any exception while building or serialising is printed and yields null.
     */
    private fun getCardInfoLog(feed: FeedEntity?): String? {
        return try {
            val json = JsonObject()
            json.addProperty(Util.d(""), CardLogger.getCardContent(feed))
            json.addProperty(Util.d(""), adapterPosition)
            JsonUtil.toJsonString(json)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Attaches the adapter once and keeps the indicator in step with swipes. The indicator's count
     * and starting position are set later, in onBindViewHolder.
     */
    override fun findViews() {
        super.findViews()
        binding.viewPager.adapter = itemAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.indicatorView.setPosition(position)
            }
        })
    }

    /**
     * Collects the cover of each page currently attached as a child of the pager. ViewPager keeps
     * only pages near the current one attached, so pages that are not instantiated are not in the
     * list.
     */
    override fun getTrackableImageViews(): List<ImageView> {
        val trackableImages = mutableListOf<ImageView>()
        for (i in 0 until binding.viewPager.childCount) {
            val itemView = binding.viewPager.getChildAt(i)
            itemView?.findViewById<ImageView>(R.id.ivCover)?.let { imageView ->
                trackableImages.add(imageView)
            }
        }
        return trackableImages
    }

    /**
     * One log info object is reused for every feed. Before each card_exposure call its id and type
     * are overwritten, so three feeds give three events that differ only in those fields. If
     * logFeedLogInfo returns null, the calls still happen, with null.
     */
    override fun logExposure() {
        val logInfo = logFeedLogInfo()?.apply {
            cardType = Util.d("")
        }
        mBindData.obj.let { data ->
            (data as? AdTopVideosData)?.feeds?.forEach { feedEntity ->
                logInfo?.id = feedEntity?.id
                // Calling toString on a null type gives the text "null", not a null value.
                logInfo?.type = feedEntity?.type.toString()
                CardLogger.card_exposure(logInfo, PageUtils.findPageId(glFragment))
            }
        }
    }

    /**
     * Starts from the base info and describes the card by its first feed. reqId, airecStrategys
     * and cardInfo are filled from that feed only when the base left them null or empty, so values
     * already set upstream are kept.
     */
    override fun logFeedLogInfo(): FeedLogInfo? {
        val logInfo = super.logFeedLogInfo()
        logInfo?.apply {
            val data = mBindData.obj as? AdTopVideosData
            val feed = data?.feeds?.takeIf { data != null }?.firstOrNull()
            id = feed?.id
            type = feed?.type.toString()
            if (reqId.isNullOrEmpty()) {
                reqId = feed?.feedProtoExt?.reqId
            }
            if (airecStrategys.isNullOrEmpty()) {
                airecStrategys = JsonUtil.toJsonString(feed?.feedRecommentData?.airecStrategys)
            }
            if (cardInfo.isNullOrEmpty()) {
                cardInfo = getCardInfoLog(feed)
            }
        }
        return logInfo
    }

    /**
     * Replaces the pager's pages with a copy of the card's feeds. A null card, an obj of another
     * type or null feeds all give an empty list, which means zero pages and a hidden indicator.
     */
    override fun onBindViewHolder(adData: AdCard<Any>?, payloads: MutableList<Any>?) {
        binding.root.setBackgroundResource(R.drawable.bg_f4f4f4_round_12)
        val data = (adData?.obj as? AdTopVideosData)?.feeds?.toMutableList() ?: mutableListOf()
        itemAdapter.updateData(data)
        // Opens the list screen with the fragment's attached square id, or with null when the
        // fragment is not a FeedListBaseFragment.
        binding.tvMore.setOnClickListener {
            TopVideoLogHelper.clk_into_mustsee(glFragment.context, false)
            TopVideoListActivity.start(
                context,
                (glFragment as? FeedListBaseFragment<*, *>)?.attachedSquareId
            )
        }

        // With zero or one feed there is nothing to swipe, so the indicator is hidden. Otherwise
        // its count equals data.size, because updateData has just copied the list. For example,
        // three feeds give a count of 3, starting at the pager's current item.
        if (data.size > 1) {
            binding.indicatorView.visibility = View.VISIBLE
            binding.indicatorView.setCount(itemAdapter.count)
            binding.indicatorView.setPosition(binding.viewPager.currentItem)
        } else {
            binding.indicatorView.visibility = View.GONE
        }

        // Fires on every bind, separately from the per-feed events sent by logExposure.
        TopVideoLogHelper.exposure_mustsee_card_general(PageUtils.findPageId(glFragment))
    }


    /**
     * Pages are keyed by their ItemViewHolder: instantiateItem returns the holder, and
     * isViewFromObject matches a page view against that holder's itemView.
     */
    inner class ItemAdapter : PagerAdapter() {

        val data: MutableList<FeedEntity> = mutableListOf()

        /**
         * Each call inflates a fresh page and binds it against the shared data list. destroyItem
         * only detaches the view again.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding =
                ItemDualAdTopVideoContentV2Binding.inflate(LayoutInflater.from(container.context))
            val holder = ItemViewHolder(binding)
            holder.bindData(position, data)
            container.addView(holder.itemView)
            return holder
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (obj is ItemViewHolder) {
                container.removeView(obj.itemView)
            }
        }

        override fun getCount(): Int {
            return data.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == ((obj as? ItemViewHolder)?.itemView)
        }

        /**
         * Copies the items into the adapter's own list instead of keeping the caller's list.
         * notifyDataSetChanged then makes the pager read the new count.
         */
        fun updateData(data: List<FeedEntity>): ItemAdapter {
            this.data.clear()
            this.data.addAll(data)
            this.notifyDataSetChanged()
            return this
        }

    }

    /**
     * Extends RecyclerView.ViewHolder only to carry itemView; it lives inside the ViewPager, not a
     * RecyclerView.
     */
    inner class ItemViewHolder(val binding: ItemDualAdTopVideoContentV2Binding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The rank is set first so it shows even for an entry without media. A missing feed, or a
         * feed with no media, gets a grey cover and no click handler.
         */
        fun bindData(position: Int, feedList: List<FeedEntity>?) {

            displayRank(position)

            val feedEntity = feedList?.getOrNull(position)
            val media = feedEntity?.medias?.firstOrNull()

            // Clearing first keeps an earlier image load for this view from landing on the new
            // cover.
            GLImageLoader.clearRequest(binding.ivCover)

            if (media == null) {
                binding.ivCover.setImageDrawable(ColorDrawable(Color.GRAY))
                binding.ivCover.setOnClickListener(null)
                return
            }
            GLImageLoader.build(glFragment)
                .displayImage(media.cover)
                .setPlaceHolder(R.drawable.placeholder_pic_rectangle)
                .into(binding.ivCover)

            // The title uses the media's text first, then the feed's body text, and treats blank
            // strings as missing. If both are missing, the square's cached name (or an empty
            // string) is shown with a fixed suffix.
            val titleContent: String? = if (!media.text.isNullOrBlank())
                media.text
            else if (!feedEntity?.bodyText.isNullOrBlank()) feedEntity?.bodyText
            else null

            if (titleContent != null) {
                val content = FeedClientContent.Builder()
                    .fragment(glFragment)
                    .context(context)
                    .source(SpannableString(titleContent))
                    .mask(FeedContentUtil.createDefaultMask())
                    .contentClickColorId(R.color.feed_at_color)
                    .linkDrawableId(R.drawable.ic_feed_link_icon)
                    .feedEntity(feedEntity)
                    .isLinkTagShowTitle(true)
                    .build()
                // Only the first element of the returned pair is shown.
                val cssAndSource = FeedContentUtil.getGlContent(content)
                binding.tvTitle.text = cssAndSource.first
            } else {
                val square = Sdks.serviceFeedSdk.squareCache().getSquare(feedEntity?.squareId)
                binding.tvTitle.text = (square?.name ?: "") + Util.d("")
            }

            // Read at bind time and captured, so a click uses the square id the fragment had when
            // the page was built.
            val attachedSquareId = (glFragment as? FeedListBaseFragment<*, *>)?.attachedSquareId
            binding.ivCover.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Passes the whole feed list to the stream screen, with this page's index as
                    // the starting position.
                    GlVideoStreamActivityV2
                        .Builder()
                        .setFeedEntity(feedEntity)
                        .setFeedList(feedList)
                        .setListType(4)
                        .setFetchMore(true)
                        .setExtParams(Util.d(""))
                        .setDataStart(position)
                        .setSquareId(attachedSquareId)
                        .startDiscoveryStream(context)
                    // The click log reuses the card-level info and overrides only the id with the
                    // clicked feed's id. reqId and cardInfo therefore still come from the first
                    // feed.
                    val logInfo = logFeedLogInfo()?.apply {
                        cardType = Util.d("")
                        clickType = Util.d("")
                        id = feedEntity?.id
                    }
                    CardLogger.card_click(logInfo, PageUtils.findPageId(glFragment))
                }
            })
        }

        /**
         * Positions 0, 1 and 2 each get their own label, and from 3 on the rank view is hidden.
         * For example, page index 4 shows no rank.
         */
        fun displayRank(position: Int) {
            if (position < 3) {
                binding.tvRank.visibility = View.VISIBLE
                binding.tvRank.text = when (position) {
                    0 -> Util.d("")
                    1 -> Util.d("")
                    else -> Util.d("")
                }
            } else {
                binding.tvRank.visibility = View.GONE
            }
        }
    }

}
