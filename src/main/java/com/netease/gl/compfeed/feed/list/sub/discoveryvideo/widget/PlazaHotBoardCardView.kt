/*
 * Renders a ranking card with a title, a background image and a list of at most six entries.
 * setData caches the ranking result and a page-id callback, and every later click and exposure
 * handler reads that cached state. Tapping an entry opens that entry's link and logs a single-item
 * click. Tapping the card logs a card click and opens a detail page. triggerExposure reports the
 * card and up to six entries once per setData or resetExposure. No tracking is sent until setData
 * has run and the result carries a ranking.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentPlazaHotBoardBinding
import com.netease.gl.compfeed.databinding.ItemHotBoardCardBinding
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemListResult
import com.netease.xcrash.Util

class PlazaHotBoardCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true makes the layout this view's child, so no separate
     * addView is needed.
     */
    private val binding: FragmentPlazaHotBoardBinding =
        FragmentPlazaHotBoardBinding.inflate(LayoutInflater.from(context), this, true)

    private var hotResult: SquareRankingItemListResult? = null
    private var pageIdProvider: (() -> String)? = null
    /**
     * Guards triggerExposure so repeated calls, such as on every scroll, report only once until
     * cleared.
     */
    private var hasExposed = false

    init {
        // The list gets a vertical linear layout once here, and each setData call only replaces
        // its adapter.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.overScrollMode = OVER_SCROLL_NEVER
    }

    // ======================== 数据初始化 ========================

    fun setData(
        hotResult: SquareRankingItemListResult,
        bgUrl: String?,
        hideWave: Boolean,
        pageIdProvider: () -> String
    ) {
        // 缓存数据与页面 ID 回调，供曝光/点击复用
        this.hotResult = hotResult
        this.pageIdProvider = pageIdProvider
        // Clearing the flag means a card rebound with new data is reported again on its next
        // triggerExposure.
        hasExposed = false

        //  设置标题
        binding.tvTitle.text = hotResult.ranking?.rankingName ?: Util.d("")

        // 设置背景图，无背景 URL 时使用默认背景
        if (!bgUrl.isNullOrBlank()) {
            // Loads with a corner radius of 20 and a transparent placeholder, and falls back to
            // the same default drawable as the blank-URL branch on error.
            GLImageLoader.build(binding.ivBackground)
                .displayRoundImage(bgUrl, 20)
                .setPlaceHolder(R.drawable.bg_transparent)
                .setErrorPlaceHolder(R.drawable.bg_plaza_hot_topic)
                .into(binding.ivBackground)
        } else {
            binding.ivBackground.setImageResource(R.drawable.bg_plaza_hot_topic)
        }

        //  列表适配
        binding.recyclerView.adapter = HotBoardAdapter(
            items = hotResult.rankingList ?: emptyList(),
            onItemClick = { position, ranking -> clkHotBoardItem(ranking, position) }
        )

        // 卡片整体点击打开榜单详情页
        binding.root.setOnClickListener { clkHotBoardGeneral() }
    }

    /**
     * 触发一次卡片与单项曝光。
     */
    fun triggerExposure() {
        // The flag is set before logging, so a second call returns at once even if the logging
        // calls return early.
        if (hasExposed) return
        hasExposed = true
        exposeGeneral()
        exposeSingleItem()
    }

    /**
     * 重置曝光标志。
     */
    fun resetExposure() {
        hasExposed = false
    }

    // ======================== 点击事件 ========================

    /**
     * 点击热榜话题项，打开其链接并记录埋点。
     */
    private fun clkHotBoardItem(ranking: SquareRankingItemInfo?, position: Int) {
        // A null entry is ignored, so no link is launched and nothing is logged.
        if (ranking == null) return
        Sdks.serviceH5Sdk.webLaunchUtil().launch(
            context, ranking.rankingItem?.link
        )
        // The page id is read only after the link is launched, so a missing provider or ranking
        // skips logging but not navigation.
        val pageId = pageIdProvider?.invoke()

        // The position is the adapter position, so the first row gets singleSort "1".
        val promo = getSinglePromoteInfo(position, ranking)
        if (promo != null && pageId != null) {
            CardLogger.clk_promote_card_single(promo, pageId)
        }
    }

    /**
     * 点击整块热榜卡片，打开完整榜单页面并记录卡片点击埋点。
     */
    private fun clkHotBoardGeneral() {
        val pageId = pageIdProvider?.invoke()

        val promo = getBlockPromoteInfo()
        if (promo != null && pageId != null) {
            CardLogger.clk_promote_card_general(promo, pageId)
        }

        // Navigation runs whether or not the click log was sent.
        navigateToDetailPage()
    }

    /**
     * 构建热榜详情页 H5 URL 并跳转。
     */
    private fun navigateToDetailPage() {
        // The URL prefix is picked by the test-build flag, and the rest of the URL is the same in
        // both cases.
        val prefix = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
            Util.d("")
        } else {
            Util.d("")
        }
        val url = prefix + Util.d("") + Util.d("") + Util.d("")
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
    }

    // ======================== 曝光事件 ========================

    /**
     * 卡片级曝光：上报热榜区块整体出现。
     */
    private fun exposeGeneral() {
        // Either the page-id provider or the block info missing silently skips the card exposure.
        val pageId = pageIdProvider?.invoke() ?: return
        val promo = getBlockPromoteInfo() ?: return
        CardLogger.exposure_promote_card_general(promo, pageId)
    }

    /**
     * 单项曝光：逐条上报前 6 个热榜话题项。
     */
    private fun exposeSingleItem() {
        val data = hotResult ?: return
        val rankingList = data.rankingList ?: return
        if (rankingList.isEmpty()) return
        val pageId = pageIdProvider?.invoke() ?: return

        // take(6) matches the adapter's cap, so only rows that can be shown are reported, with
        // sort values "1" to "6".
        rankingList.take(6).forEachIndexed { index, ranking ->
            val promo = getSinglePromoteInfo(index, ranking)
            if (promo != null) {
                CardLogger.exposure_promote_card_single(promo, false, pageId)
            }
        }
    }

    // ======================== PromoteInfo 构造 ========================

    /**
     * 构造热榜区块级 PromoteInfo，包含区块 ID 与名称。
     */
    private fun getBlockPromoteInfo(): PromoteInfo? {
        // Returns null when there is no cached result or ranking, which turns off every click and
        // exposure log.
        return hotResult?.ranking?.let { ranking ->
            PromoteInfo(
                ranking.rankingId,
                ranking.rankingName,
                Util.d("")
            )
        }
    }

    /**
     * 构造单项热榜话题 PromoteInfo，在区块级基础上追加 singleId/singleName/singleUrl/singleSort 字段。
     */
    private fun getSinglePromoteInfo(
        position: Int,
        ranking: SquareRankingItemInfo
    ): PromoteInfo? {
        // Each call builds a new PromoteInfo, so the per-item fields set below never carry over
        // between entries.
        val promo = getBlockPromoteInfo() ?: return null
        promo.singleId = ranking.rankingItem?.id
        promo.singleName = ranking.rankingItem?.title
        promo.singleUrl = ranking.rankingItem?.link
        // The zero-based position becomes a one-based rank, for example position 2 gives "3".
        promo.singleSort = (position + 1).toString()
        return promo
    }

    // ======================== 内部 Adapter ========================

    /**
     * RecyclerView 适配器，展示热榜话题列表（最多 6 项）。
     */
    class HotBoardAdapter(
        private val items: List<SquareRankingItemInfo>,
        private val onItemClick: (Int, SquareRankingItemInfo) -> Unit
    ) : RecyclerView.Adapter<HotBoardViewHolder>() {

        /**
         * With 10 entries the list shows 6, and with 3 entries it shows 3.
         */
        override fun getItemCount(): Int = items.size.coerceAtMost(6)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotBoardViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_hot_board_card, parent, false)
            return HotBoardViewHolder(view, onItemClick)
        }

        override fun onBindViewHolder(holder: HotBoardViewHolder, position: Int) {
            // getItemCount caps position at 5, so indexing items stays in range.
            holder.bind(items[position], position)
        }
    }

    // ======================== 内部 ViewHolder ========================

    /**
     * 热榜列表项 ViewHolder，负责单项的数据绑定与交互。
     */
    class HotBoardViewHolder(
        itemView: View,
        private val onItemClick: (Int, SquareRankingItemInfo) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemHotBoardCardBinding.bind(itemView)
        /**
         * Each holder has its own lazy delegate, so the font is requested once per holder, on
         * first use.
         */
        private val miSemiboldTypefaceDelegate = lazy {
            com.netease.gl.compfeed.component.Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d(""))
        }

        private val miSemiboldTypeface: Typeface
            get() {
                return miSemiboldTypefaceDelegate.value
            }

        init {
            // The typeface is set once at creation, because recycled holders keep it across binds.
            binding.tvIndex.typeface = miSemiboldTypeface
        }

        /**
         * 绑定单条热榜数据：设置排名序号（含前 3 名配色）和话题标题。
         */
        fun bind(item: SquareRankingItemInfo, position: Int) {
            val rank = position + 1

            // 排名序号颜色：前 3 名使用单独颜色
            binding.tvIndex.text = rank.toString()
            // Positions 0 to 2, which are ranks 1 to 3, get the first colour, and all later rows
            // get the second.
            if (position <= 2) {
                binding.tvIndex.setTextColor(Color.parseColor(Util.d("")))
            } else {
                binding.tvIndex.setTextColor(Color.parseColor(Util.d("")))
            }

            // 设置话题标题
            binding.tvTitle.text = item.rankingItem?.title ?: ""

            // 点击进入详情
            itemView.setOnClickListener {
                // The listener is replaced on every bind, so a recycled row reports its current
                // item and position.
                onItemClick(position, item)
            }
        }
    }

}
