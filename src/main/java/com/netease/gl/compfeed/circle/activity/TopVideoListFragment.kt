/*
 * Shows a ranked list of top videos for one square config, paging data through SquareFeedViewModel
 * and rendering rows via a delegate that maps view types to TopVideoViewHolder, TipViewHolder or
 * SpecialCardViewHolder. The view model gets its square id and tag in onCreate or later in
 * updateConfig, which also reloads the list. Each video card reads the fragment's config for its
 * fallback title and stream square id. On click, a card asks the fragment for the page around its
 * position, loads that page's feeds and opens the vertical video stream with them. Nicknames load
 * asynchronously per bind and are cancelled on rebind.
 */
package com.netease.gl.compfeed.circle.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.viewmodel.SquareFeedViewModel
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.databinding.FragmentTopVideoFeedListBinding
import com.netease.gl.compfeed.databinding.ItemTopVideoListBinding
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.feed.list.adapter.holder.special.SpecialCardViewHolder
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.repo.FeedRepo
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import io.reactivex.disposables.Disposable
import tracking.ImageTrackable
import com.netease.gl.compfeed.log.interfaces.CardLogFeed
import com.netease.gl.glbase.log.page.param.Param

/**
 * isShowAll and config together decide whether onCreate sets square info; the no-arg constructor
 * uses true and null, so it sets square info with null id and tag.
 */
class TopVideoListFragment(
    private val isShowAll: Boolean,
    config: AppConfigEntity?
) : FeedListBaseFragment<FragmentTopVideoFeedListBinding, SquareFeedViewModel>() {

    /**
     * Only updateConfig changes this after construction; view holders read it for the fallback
     * title and the stream's square id.
     */
    var config: AppConfigEntity? = config
        private set

    constructor() : this(true, null)

    /**
     * Gives a slice of the view model's current items, used by a card click to hand the visible
     * page to the video stream.
     */
    fun loadVideoPage(offset: Int, pageSize: Int): List<IFeed> {
        return dataSourceViewModel.getPageItems(offset, pageSize)
    }

    /**
     * The config is stored before the view model and refresh run, so buildPageInfo and holders
     * bound during the refresh already see the new square.
     */
    fun updateConfig(config: AppConfigEntity?) {
        this.config = config
        dataSourceViewModel.setSquareInfo(config?.id, config?.tag)
        refreshData(false)
    }

    override fun modelClass(): Class<SquareFeedViewModel> {
        return SquareFeedViewModel::class.java
    }

    override fun buildPageInfo(): PageViewInfo {
        // With no config the page name falls back to a fixed default label.
        val name = config?.name ?: "全部"
        return PageViewInfo(TabPageInfo("129", name))
    }

    override fun getType(): Int = FeedListType.GC_VIDEO.type

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If config is null and isShowAll is false, the view model gets no square info here and
        // waits for updateConfig.
        if (config != null || isShowAll) {
            dataSourceViewModel.setSquareInfo(config?.id, config?.tag)
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_top_video_feed_list
    }

    /**
     * 19726 matches TipItem.getViewType, so tip items bind to TipViewHolder; any view type not
     * listed yields null.
     */
    override fun getSpecialDelegate(): AdvancedDelegate {
        return object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                return when (viewType) {
                    19725 -> TopVideoViewHolder.create(this@TopVideoListFragment, parent)
                    19726 -> TipViewHolder.create(parent.context)
                    569101 -> SpecialCardViewHolder(parent)
                    else -> null
                }
            }
        }
    }

    override fun getFooterTips(): Map<Int, String> {
        return hashMapOf(6 to "已经到底了")
    }

    /**
     * The pair is read as the first and last position of the page containing the given adapter
     * position.
     */
    fun getVisibleRange(position: Int): Pair<Int, Int> {
        return dataSourceViewModel.findPageOfPosition(position)
    }

    class TopVideoViewHolder(
        val fragment: TopVideoListFragment,
        private val binding: ItemTopVideoListBinding
    ) : AdapterViewHolder<FeedEntity>(binding.root), ImageTrackable, CardLogFeed {

        /**
         * Kept from the last bind because logging runs later, on exposure or click.
         */
        private var feedId: String? = null
        /**
         * Holds the pending nickname request so the next bind can cancel it.
         */
        private var nickDisposable: Disposable? = null

        override fun findViews() {
        }

        override fun isVailLogUnit(): Boolean {
            return FeedContentUtil.isVailLogUnit(itemView)
        }

        override fun onBindViewHolder(feed: FeedEntity?, payloads: List<Any?>?) {
            // Cancelling the old request and image load first stops a recycled holder from showing
            // the previous feed's nickname or cover.
            nickDisposable?.dispose()
            ImageLoader.clear(binding.ivCover)
            feedId = feed?.id
            // A null feed or one without media hides the whole row and returns before the click,
            // nickname and rank are set; a later bind with media makes it visible again.
            val m = feed?.medias?.firstOrNull() ?: run {
                binding.root.visibility = View.GONE
                return
            }
            binding.root.visibility = View.VISIBLE
            ImageLoader.with(fragment)
                .load(m.cover, 6)
                .placeholder(R.drawable.default_transparent)
                .into(binding.ivCover)
            // Title comes from the first media's text, then the feed body, e.g. blank media text
            // and body "abc" give "abc"; both blank leaves null.
            val title = if (!m.text.isNullOrBlank()) {
                m.text
            } else if (!feed?.bodyText.isNullOrBlank()) {
                feed?.bodyText
            } else null
            if (title != null) {
                val textBean = FeedClientContent.Builder()
                    .fragment(fragment)
                    .context(context)
                    .source(SpannableString(title))
                    .mask(FeedContentUtil.createDefaultMask())
                    .contentAtColorId(R.color.feed_at_color)
                    .linkDrawableId(R.drawable.ic_feed_link_icon)
                    .feedEntity(feed)
                    .isLinkShowDrawable(true)
                    .build()
                binding.tvTitle.text = FeedContentUtil.getGlContent(textBean).first
            } else {
                // With no title, the square name from the cache for the current config id builds a
                // square-based title, or a fixed placeholder when the name is missing or empty.
                val squareName =
                    ComponentRegistry.get().getSquareCache().getSquareConfig(fragment.config?.id)?.name ?: ""
                if (squareName.isEmpty()) {
                    binding.tvTitle.text = "暂无更多描述"
                } else {
                    binding.tvTitle.text = "《${squareName}》热门视频"
                }
            }
            binding.tvLikeCount.text = feed!!.record.likeCount.toString()
            binding.tvDuration.text = TimeUtil.getVideoDuration(m.duration)
            // The range is looked up at click time from adapterPosition, e.g. a range of (20, 39)
            // loads loadVideoPage(20, 40), passes "20" as ext params and 39 as data start, and
            // only FeedEntity items reach the stream.
            binding.root.setOnClickListener {
                val range = fragment.getVisibleRange(adapterPosition)
                val pageStart: Int = range.first
                val pageEnd: Int = range.second
                val list: List<IFeed> = fragment.loadVideoPage(pageStart, pageEnd + 1)
                GlVideoStreamActivityV2.Builder().setFeedList(list.filterIsInstance<FeedEntity>())
                    .setFromPageKey("129")
                    .setListType(4)
                    .setExtParams(pageStart.toString())
                    .setDataStart(pageEnd)
                    .setFetchMore(true)
                    .setSquareId(fragment.config?.id)
                    .startDiscoveryStream(context)
                CardLogger.card_click(logFeedLogInfo(), PageLogUtil.getPageId(fragment))
            }
            // The listener is removed until the nickname arrives, so a tap during loading does
            // nothing; bindNickname adds it back.
            binding.tvNick.setOnClickListener(null)
            // Without a feed repo the nickname stays empty and no request is made.
            val repo: FeedRepo? = RepoHelper.getFeedRepo()
            if (repo == null) {
                binding.tvNick.text = ""
            } else {
                // The lookup runs on the io scheduler and delivers on the main thread; success and
                // error both end in bindNickname, so the view always gets a text value.
                nickDisposable = repo.getUserInfoWithCC(feed?.uid)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(FunctionConsumer<android.util.Pair<*, *>> { this.onNickPairLoaded(it) },
                        FunctionConsumer<Throwable> { this.onNickLoadFailed(it) })
            }
            // Rank badge is shown only for the first three positions
            val rankView = binding.vRank
            // Positions 0 to 3 become visible here, then the when hides every position other than
            // 1, 2 and 3, each of which gets its own badge drawable.
            if (adapterPosition <= 3) rankView.visibility = View.VISIBLE
            when (adapterPosition) {
                1 -> rankView.setBackgroundResource(R.drawable.ic_top_video_1)
                2 -> rankView.setBackgroundResource(R.drawable.ic_top_video_2)
                3 -> rankView.setBackgroundResource(R.drawable.ic_top_video_3)
                else -> rankView.visibility = View.GONE
            }
        }

        /**
         * Only the first element of the pair is used, cast to UserInfoEntity; a null first element
         * clears the nickname.
         */
        private fun onNickPairLoaded(pair: android.util.Pair<*, *>) {
            bindNickname(pair.first as UserInfoEntity?)
        }

        private fun onNickLoadFailed(throwable: Throwable) {
            bindNickname(null)
        }

        /**
         * A user shows the formatted nickname and opens that user's home page on tap; null clears
         * both the text and the listener.
         */
        private fun bindNickname(userInfo: UserInfoEntity?) {
            if (userInfo != null) {
                binding.tvNick.text = ComponentRegistry.get().getUserFormatter().formatNickname(userInfo)
                binding.tvNick.setOnClickListener {
                    context?.let { ctx ->
                        HomePageActivity.start(ctx, userInfo.uid, 2)
                    }
                }
            } else {
                binding.tvNick.text = ""
                binding.tvNick.setOnClickListener(null)
            }
        }

        override fun logExposure() {
            CardLogger.card_exposure(logFeedLogInfo(), PageLogUtil.getPageId(fragment))
        }

        override fun logConsume(time: Long) {
        }

        /**
         * Built fresh on each call with a fixed card type and the feed id from the last bind, so
         * exposure and click logs refer to the same feed.
         */
        override fun logFeedLogInfo(): FeedLogInfo {
            val feedLogInfo = FeedLogInfo()
            feedLogInfo.cardType = "mustsee_feed"
            feedLogInfo.id = feedId
            return feedLogInfo
        }

        companion object {
            fun create(
                fragment: TopVideoListFragment,
                parent: ViewGroup
            ): TopVideoViewHolder {
                return TopVideoViewHolder(
                    fragment, ItemTopVideoListBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
        }
    }

    /**
     * Shows only static text set at creation, so binding has nothing to update.
     */
    class TipViewHolder(view: TextView) : AdapterViewHolder<Any?>(view) {
        override fun findViews() {
        }

        override fun onBindViewHolder(o: Any?, objects: List<Any?>?) {
        }

        companion object {
            fun create(
                context: Context
            ): TipViewHolder {
                // The view is built in code: 16dp side padding, 10dp bottom padding, a single line
                // of 12sp grey text and full width.
                val textView = TextView(context)
                val padding = DisplayUtil.dp2px(context, 16f)
                textView.setPadding(padding, 0, padding, DisplayUtil.dp2px(context, 10f))
                textView.setSingleLine()
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    12f
                )
                textView.setTextColor(Color.parseColor("#999999"))
                textView.text = "近3日内发布，每30分钟更新一次"
                textView.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return TipViewHolder(textView)
            }
        }
    }

    /**
     * Page-log parameters carrying the page key plus the tab name, which is serialized under
     * "tab_name".
     */
    class TabPageInfo constructor(
        pageKey: String,
        @SerializedName("tab_name")
        private var tabName: String?
    ) :
        Param(pageKey)
}
