/*
 * Shows a feed card that pages horizontally through the video feeds of an AdTopVideosData payload,
 * with a rank badge on the first three pages and a page indicator when there are two or more.
 * onBindViewHolder copies the feeds into the inner pager adapter, which builds one ItemViewHolder
 * per page; each page loads its cover, picks a title, and on a cover tap opens the video stream at
 * that page and logs a click. Exposure and click logs both start from logFeedLogInfo, which fills
 * missing fields from the first feed. findViews must run before binding so the pager has its
 * adapter and the indicator follows swipes.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.activity.TopVideoListActivity
import com.netease.gl.compfeed.circle.log.TopVideoLogHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderDualTopVideoLayoutBinding
import com.netease.gl.compfeed.databinding.ItemDualAdTopVideoContentBinding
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

class DualColumnAdTopVideoHolder(parent: ViewGroup, fragment: GLFragment) :
    AdBaseViewHolder<Any?>(parent, R.layout.holder_dual_top_video_layout, fragment),
    IStaggeredItem {

    /**
     * Created once per holder and reused across binds; updateData replaces its contents each time.
     */
    private val itemAdapter by lazy { ItemAdapter() }

    private val bindingDelegate: HolderDualTopVideoLayoutBinding by lazy { HolderDualTopVideoLayoutBinding.bind(itemView) }
    private val binding: HolderDualTopVideoLayoutBinding get() = bindingDelegate

    override fun findViews() {
        super.findViews()
        // The adapter and page listener are attached once here, not in onBindViewHolder, so
        // repeated binds do not stack listeners.
        binding.viewPager.adapter = itemAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Keeps the indicator in step with swipes; onBindViewHolder sets its starting
                // position.
                binding.indicatorView.setPosition(position)
            }
        })
    }

    /**
     * Only pages the ViewPager currently holds as children are scanned, so covers of pages not yet
     * instantiated are not returned.
     */
    override fun getTrackableImageViews(): List<ImageView> {
        val list = arrayListOf<ImageView>()
        for (i in 0 until binding.viewPager.childCount) {
            binding.viewPager.getChildAt(i)?.findViewById<ImageView>(R.id.ivCover)?.let { list.add(it) }
        }
        return list
    }

    /**
     * Sends one card_exposure per feed; the same FeedLogInfo object is mutated before each call,
     * so each call sees its own feed's id and type at call time. A null info still produces one
     * call per feed.
     */
    override fun logExposure() {
        val feedLogInfo = logFeedLogInfo()
        feedLogInfo?.cardType = Util.d("")
        (mBindData.obj as? AdTopVideosData)?.feeds?.forEach { feedEntity ->
            CardLogger.card_exposure(feedLogInfo?.apply {
                id = feedEntity?.id
                type = feedEntity?.type.toString()
            }, PageUtils.findPageId(glFragment)) }

    }

    /**
     * On any exception the stack trace is printed and null is returned, which leaves cardInfo null
     * in logFeedLogInfo.
     */
    private fun getCardInfoLog(feed: FeedEntity?): String? {
        try {
            val json = JsonObject()
            json.addProperty(Util.d(""), CardLogger.getCardContent(feed))
            json.addProperty(Util.d(""), adapterPosition)
            return JsonUtil.toJsonString(json)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns null when the base info is null. id and type always come from the first feed; with
     * no feed, type becomes the string "null". The other fields are filled only when the base left
     * them empty.
     */
    override fun logFeedLogInfo(): FeedLogInfo? {
        val feedLogInfo = super.logFeedLogInfo() ?: return null
        val feed = (mBindData.obj as? AdTopVideosData)?.feeds?.firstOrNull()
        feedLogInfo.id = feed?.id
        feedLogInfo.type = feed?.type.toString()
        if (feedLogInfo.reqId.isNullOrEmpty()) {
            feedLogInfo.reqId = feed?.feedProtoExt?.reqId
        }
        if (feedLogInfo.airecStrategys.isNullOrEmpty()) {
            feedLogInfo.airecStrategys =
                JsonUtil.toJsonString(feed?.feedRecommentData?.airecStrategys)
        }
        if (feedLogInfo.cardInfo.isNullOrEmpty()) {
            feedLogInfo.cardInfo = getCardInfoLog(feed)
        }
        return feedLogInfo
    }

    /**
     * A null or non-AdTopVideosData payload gives an empty list, so the pager has no pages and the
     * indicator is hidden.
     */
    override fun onBindViewHolder(adData: AdCard<Any?>?, payloads: MutableList<Any?>) {
        binding.root.setBackgroundResource(R.drawable.bg_white_round_4)
        val feedList : List<FeedEntity> = (adData?.obj as? AdTopVideosData)?.feeds?.toList() ?: arrayListOf()
        itemAdapter.updateData(feedList)

        // Replaced on every bind, so the latest fragment's square id is used.
        binding.tvMore.setOnClickListener {
            // 跳转到必看列表页
            TopVideoLogHelper.clk_into_mustsee(glFragment.context, false)
            TopVideoListActivity.start(context, (glFragment as? FeedListBaseFragment<*, *>)?.getAttachedSquareId())
        }

        // For example, 3 feeds show an indicator with count 3 at the pager's current item; 1 or 0
        // feeds hide it.
        if (feedList.size > 1) {
            binding.indicatorView.isVisible = true
            binding.indicatorView.setCount(itemAdapter.count)
            binding.indicatorView.setPosition(binding.viewPager.currentItem)
        } else {
            binding.indicatorView.isVisible = false
        }

        // Card-level exposure is logged on every bind, separately from the per-feed logExposure.
        TopVideoLogHelper.exposure_mustsee_card_general(PageUtils.findPageId(glFragment))
    }

    /**
     * Page objects are ItemViewHolder instances rather than views, so destroyItem and
     * isViewFromObject unwrap itemView to match them.
     */
    inner class ItemAdapter : PagerAdapter() {

        private val dataList = arrayListOf<FeedEntity>()

        val data : List<FeedEntity> get() = dataList

        fun updateData(data: List<FeedEntity>): ItemAdapter {
            dataList.clear()
            dataList.addAll(data)
            notifyDataSetChanged()
            return this
        }

        override fun getCount() = dataList.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated without a parent; instantiateItem adds the view to the container itself.
            val binding = ItemDualAdTopVideoContentBinding.inflate(LayoutInflater.from(container.context))
            val holder = ItemViewHolder(binding)
            // The whole list is passed so a tap can open the stream with every feed, not just this
            // one.
            holder.bindData(position, dataList)
            container.addView(holder.itemView)
            return holder
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView((obj as? ItemViewHolder)?.itemView)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == (obj as? ItemViewHolder)?.itemView
        }
    }

    /**
     * RecyclerView.ViewHolder is used here just as a wrapper that exposes binding.root as
     * itemView.
     */
    inner class ItemViewHolder(val binding: ItemDualAdTopVideoContentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(position: Int, feedList: List<FeedEntity>?) {
            // The rank is set before the media check, so gray placeholder pages still get their
            // badge.
            displayRank(position)
            val feedEntity = feedList?.getOrNull(position)
            val media = feedEntity?.medias?.firstOrNull()
            // Cancels any earlier load on this ImageView before a new image or the gray fill is
            // set.
            GLImageLoader.clearRequest(binding.ivCover)
            // Without media the page shows gray, is not clickable, and its title stays as
            // inflated.
            if (null == media) {
                binding.ivCover.setImageDrawable(ColorDrawable(Color.GRAY))
                binding.ivCover.setOnClickListener(null)
                return
            } else {
                GLImageLoader.build(glFragment).displayImage(media.cover)
                    .setPlaceHolder(R.drawable.placeholder_pic_rectangle)
                    .into(binding.ivCover)
            }

            // Title priority: the media text, then the feed's body text, otherwise null, which
            // triggers the square-name fallback.
            val feedText = if (!media.text.isNullOrBlank()) {
                media.text
            } else if (!feedEntity?.bodyText.isNullOrBlank()) {
                feedEntity?.bodyText
            } else {
                null
            }

            if (feedText != null) {
                // The text is formatted with the default mask and link styling; only the first
                // element of getGlContent's result is shown.
                val content = FeedClientContent.Builder()
                    .fragment(glFragment)
                    .context(context)
                    .source(SpannableString(feedText!!))
                    .mask(FeedContentUtil.createDefaultMask())
                    .contentClickColorId(R.color.feed_at_color)
                    .linkDrawableId(R.drawable.ic_feed_link_icon)
                    .feedEntity(feedEntity)
                    .isLinkTagShowTitle(true)
                    .build()
                binding.tvTitle.text = FeedContentUtil.getGlContent(content).first
            } else {
                // Falls back to the cached square name (empty if not cached) followed by a fixed
                // suffix.
                val square = Sdks.serviceFeedSdk.squareCache().getSquare(feedEntity?.squareId)
                val circleName = square?.name ?: ""
                binding.tvTitle.text = "$circleName${Util.d("")}"
            }

            // Read at bind time and captured by the click listener below.
            val squareId = (glFragment as? FeedListBaseFragment<*, *>)?.getAttachedSquareId()

            binding.ivCover.setOnClickListener {
                // Opens the stream with the full list starting at this page's index, with list
                // type 4 and fetching more enabled.
                GlVideoStreamActivityV2.Builder()
                    .setFeedEntity(feedEntity)
                    .setFeedList(feedList)
                    .setListType(4)
                    .setFetchMore(true)
                    .setExtParams(Util.d(""))
                    .setDataStart(position)
                    .setSquareId(squareId)
                    .startVideoStream(context)

                // Starts from the holder-level log info and replaces its id with the tapped feed's
                // id.
                val logInfo = logFeedLogInfo()
                logInfo?.cardType = Util.d("")
                logInfo?.clickType = Util.d("")
                logInfo?.id = feedEntity?.id
                CardLogger.card_click(logInfo, PageUtils.findPageId(glFragment))
            }
        }

        /**
         * Positions 0, 1 and 2 get badges 1, 2 and 3; position 4, for example, hides the badge.
         */
        fun displayRank(position: Int) {
            if (position < 3) {
                binding.ivRank.isVisible = true
                binding.ivRank.setImageResource(when (position) {
                    0 -> R.drawable.ic_dual_top_video_1
                    1 -> R.drawable.ic_dual_top_video_2
                    else -> R.drawable.ic_dual_top_video_3
                })
            } else {
                binding.ivRank.isVisible = false
            }
        }
    }
}
