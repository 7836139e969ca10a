/*
 * Shows a feed card with a horizontally paging carousel of video feeds and a "more" entry that
 * opens a full list. onBindViewHolder sets the divider and logs exposure. It then passes the
 * non-null feeds from the bound AdTopVideosData to the inner PagerAdapter, which inflates one
 * inner ViewHolder per page. Each page binds a cover, rank badge, like count, duration and title,
 * and a tap on its cover opens the video stream at that page's position. Page size comes from the
 * window width minus fixed side margins, at a 319:218 ratio.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.activity.TopVideoListActivity
import com.netease.gl.compfeed.circle.log.TopVideoLogHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemAdCardTopVideoContentNewBinding
import com.netease.gl.compfeed.databinding.ItemAdCardTopVideosNewBinding
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdTopVideosData
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.xcrash.Util

/**
 * 热榜视频广告卡
 */
class FeedAdTopVideosNewHolder private constructor(private val binding: ItemAdCardTopVideosNewBinding, fragment: GLFragment) : AdBaseViewHolder<Any>(binding.root, fragment) {

    companion object {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            fragment: GLFragment,
        ): FeedAdTopVideosNewHolder {

            // attachToRoot is false because the RecyclerView attaches the item view itself.
            val binding = ItemAdCardTopVideosNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FeedAdTopVideosNewHolder(
                binding = binding,
                fragment = fragment
            )
        }

        /**
         * The left inset is 16dp and the right inset is 40dp, so more of the next page shows on
         * the right.
         */
        fun getCardLeftMargin(context: Context): Int {
            return DisplayUtil.dip2px(context, 16f)
        }

        fun getCardRightMargin(context: Context): Int {
            return DisplayUtil.dip2px(context, 40f)
        }

        /**
         * 宽高比319:218
         */
        fun getCardSize(context: Context): Pair<Int, Int> {
            // For example, a 1080px window at density 3 gives 1080 - 48 - 120 = 912px wide, and
            // 912 * 218 / 319 = 623.25, which truncates to 623px high.
            val width = DisplayUtil.getWindowWidth(context) - getCardLeftMargin(context) - getCardRightMargin(context)
            val height = (width * 218f / 319).toInt()
            return Pair(width, height)
        }
    }

    /**
     * Lazy creation lets the init block reach the adapter through the getter below.
     */
    private val adapterDelegate = lazy { Adapter() }

    private val adapter: Adapter
        get() = adapterDelegate.value

    init {
        binding.viewPager.apply {
            adapter = this@FeedAdTopVideosNewHolder.adapter
            // The pager is exactly one card high, so pages are neither cropped nor padded
            // vertically.
            layoutParams.height = getCardSize(binding.viewPager.context).second
            pageMargin = DisplayUtil.dip2px(binding.viewPager.context, 9f)
            // The side padding matches the card margins, and with clipping turned off below,
            // neighbouring pages draw inside that padding.
            setPadding(getCardLeftMargin(binding.viewPager.context), 0, getCardRightMargin(binding.viewPager.context), 0)
            clipToPadding = false
            clipChildren = false
        }
    }

    /**
     * Packs the card content and this holder's adapter position into a JSON string, or returns
     * null if anything throws, so logging goes on without cardInfo.
     */
    private fun getCardInfoLog(feed: FeedEntity?): String? {
        return try {
            val obj = JsonObject()
            obj.addProperty(Util.d(""), CardLogger.getCardContent(feed))
            obj.addProperty(Util.d(""), getAdapterPosition())
            JsonUtil.toJsonString(obj)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Sends one exposure event per feed, reusing a single info object and overwriting its id and
     * type on each pass. A null feed entry still sends an event, with a null id and a type of
     * "null".
     */
    override fun logExposure() {
        val info = logFeedLogInfo()
        info?.cardType = Util.d("")
        ((mBindData.obj as? AdTopVideosData)?.feeds?.forEach { feed ->
            info?.id = feed?.id
            info?.type = feed?.type.toString()
            CardLogger.card_exposure(info, PageUtils.findPageId(glFragment))
        })
    }

    /**
     * Starts from the base info and always overwrites id and type from the first feed. It fills
     * reqId, strategies and cardInfo only when the base left them empty. With no feeds, id is null
     * and type becomes the text "null".
     */
    override fun logFeedLogInfo(): FeedLogInfo? {
        val info = super.logFeedLogInfo()
        info?.apply {
            val feed = (mBindData.obj as? AdTopVideosData)?.feeds?.firstOrNull()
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
        return info
    }

    /**
     * Exposure is logged here only when the item is not directly inside a MediaList.
     */
    override fun onBindViewHolder(adDataAdCard: AdCard<Any>?, list: List<Any>?) {
        setDivider()
        if (itemView.parent !is MediaList) {
            logExposure()
        }
        // A null card or a payload that is not AdTopVideosData yields an empty list, which leaves
        // the pager with zero pages.
        adapter.updateData((adDataAdCard?.obj as? AdTopVideosData)?.feeds?.filterNotNull() ?: mutableListOf())

        // The listener is set again on every bind and replaces the previous one.
        binding.tvMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                TopVideoLogHelper.clk_into_mustsee(this@FeedAdTopVideosNewHolder.glFragment.context, false)
                TopVideoListActivity.Companion.start(context, (glFragment as? FeedListBaseFragment<*, *>)?.attachedSquareId)
            }
        })
        // Unlike the card exposure above, this general exposure is logged on every bind.
        TopVideoLogHelper.exposure_mustsee_card_general(PageUtils.findPageId(glFragment))
    }

    // 瀑布流中占满整行并显示上方分隔线，否则隐藏分隔线
    fun setDivider() {
        // Only a staggered grid gets a full-span card and the top divider. vDivider2 stays hidden
        // in both branches.
        val layoutParams = this.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
            // The params are assigned again so that the full-span change triggers a new layout.
            this.itemView.layoutParams = layoutParams
            binding.vDivider.visibility = View.VISIBLE
            binding.vDivider2.visibility = View.GONE
        } else {
            binding.vDivider2.visibility = View.GONE
            binding.vDivider.visibility = View.GONE
        }
    }

    inner class Adapter : PagerAdapter() {
        /**
         * Owned by the adapter, and replaced wholesale by updateData.
         */
        val data = mutableListOf<FeedEntity>()

        override fun getCount(): Int {
            return data.size
        }

        /**
         * instantiateItem returns the ViewHolder as the page key, so a match means the view is
         * that holder's root.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == (obj as? ViewHolder)?.itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView((obj as? ViewHolder)?.itemView)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            // The view is inflated without a parent, so its layoutParams start out null and the
            // block below creates them.
            val binding = ItemAdCardTopVideoContentNewBinding.inflate(LayoutInflater.from(container.context))
            val holder = ViewHolder(binding)
            holder.bindData(position, data)
            holder.itemView.apply {
                val pair = getCardSize(container.context)
                val width = pair.first
                val height = pair.second
                // Either reuses the existing params or creates new ones, and forces both sides to
                // the computed card size.
                val params = (layoutParams ?: ViewGroup.LayoutParams(width, height)).apply {
                    this.width = width
                    this.height = height
                }
                setLayoutParams(params)
            }
            container.addView(holder.itemView)
            return holder
        }

        /**
         * Clears the list before adding, so stale feeds never stay in front of the new ones.
         * Returns the adapter so calls can be chained.
         */
        fun updateData(data: List<FeedEntity>): Adapter {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
            return this
        }

    }

    inner class ViewHolder(val binding: ItemAdCardTopVideoContentNewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun displayRank(position: Int) {

            // Positions 0, 1 and 2 show badges 1, 2 and 3 (position 2 uses ic_top_video_3).
            // Position 3 and beyond hides the badge.
            if (position < 3) {
                binding.ivRank.visibility = View.VISIBLE
                binding.ivRank.setImageResource(
                    when (position) {
                        0 -> R.drawable.ic_top_video_1
                        1 -> R.drawable.ic_top_video_2
                        else -> R.drawable.ic_top_video_3
                    }
                )
            } else {
                binding.ivRank.visibility = View.GONE
            }
        }

        fun bindData(position: Int, feedList: List<FeedEntity>?) {
            // Tags the page root with a location node for logging.
            PageLocationUtils.putInfo(binding.root, LocationNode(Util.d("")))
            displayRank(position)
            // getOrNull means a null list or an out-of-range position takes the no-media branch.
            val feed = feedList?.getOrNull(position)
            val media = feed?.medias?.firstOrNull()
            // Any pending image request on the cover is cancelled before a new image loads or the
            // gray fallback is set.
            binding.ivCover.let {
                GLImageLoader.clearRequest(it)
            }

            if (media != null) {
                GLImageLoader.build(glFragment).displayImage(
                    media.cover
                ).setPlaceHolder(R.drawable.placeholder_pic_rectangle).into(binding.ivCover)
                // A missing record or like count is shown as 0.
                binding.tvLikeCount.setText(ProfileNumberFormatUtil.formatPostInfoNumber(feed?.record?.likeCount ?: 0))

                val duration: Long = media.duration
                binding.tvDuration.setText(TimeUtil.getVideoTimeStr(duration))

                // The title prefers the media text and then the feed body. Blank or null strings
                // count as absent.
                val text = media.text.takeUnless { it.isNullOrBlank() } ?: feed?.bodyText.takeUnless { it.isNullOrBlank() }

                text?.let { text ->
                    val glClientContent = FeedContentUtil.getGlContent(
                        FeedClientContent.Builder()
                            .fragment(glFragment)
                            .context(context)
                            .source(SpannableString(text))
                            .mask(FeedContentUtil.createDefaultMask())
                            .contentClickColorId(R.color.feed_at_color)
                            .linkDrawableId(R.drawable.ic_feed_link_icon)
                            .feedEntity(feed)
                            .isLinkTagShowTitle(true)
                            .build()
                    )
                    binding.tvTitle.setText(glClientContent.first)
                } ?: run {
                    // With no usable text, the title is the cached square's name (empty if it is
                    // not cached) followed by a fixed suffix.
                    binding.tvTitle.setText(
                        Sdks.serviceFeedSdk.squareCache().getSquare(
                            feed?.squareId ?: ""
                        )?.name.orEmpty() + Util.d("")
                    )
                }
                // The square id is read once at bind time and captured by the click listener.
                val squareId = (glFragment as? FeedListBaseFragment<*, *>)?.attachedSquareId
                binding.ivCover.setOnClickListener {
                    // Video params are pushed from the page root before the stream opens. The
                    // stream gets the whole feed list and starts at this page's position.
                    VideoParamHelper.pushVideoParam(binding.root)
                    GlVideoStreamActivityV2.Builder()
                        .setFeedEntity(feed)
                        .setFeedList(feedList)
                        .setListType(4)
                        .setFetchMore(true)
                        .setExtParams(Util.d(""))
                        .setDataStart(position)
                        .setSquareId(squareId)
                        .startVideoStream(context)
                    // The click log starts from the card-level info and then points its id at the
                    // clicked feed rather than the first one.
                    val info = logFeedLogInfo()
                    info?.cardType = Util.d("")
                    info?.clickType = Util.d("")
                    info?.id = feed?.id
                    CardLogger.card_click(info, PageUtils.findPageId(glFragment))
                }
            } else {
                // Without media, the cover turns gray, loses its click action, and the duration
                // and like count are cleared. The title is not set in this branch.
                binding.ivCover.setImageDrawable(ColorDrawable(Color.GRAY))
                binding.ivCover.setOnClickListener(null)
                binding.tvDuration.setText(Util.d(""))
                binding.tvLikeCount.setText(Util.d(""))
            }
        }
    }
}
