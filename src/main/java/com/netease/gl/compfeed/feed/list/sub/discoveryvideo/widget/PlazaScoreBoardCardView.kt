/*
 * Shows a ranking card with a themed background, the ranking title and up to three rated entries,
 * and logs click and exposure events for it. setData stores the result and the page id provider,
 * clears the exposure flag, picks theme colors from the first entry, and sets a nested adapter
 * whose item clicks come back to onItemClicked. A card click logs a block event and opens a web
 * page whose URL carries the theme colors. An item click opens the score detail activity and logs
 * a single-entry event. triggerExposure logs at most once per setData or resetExposure, and every
 * log is skipped when the provider returns null.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.trending.activity.SquareScoreDetailActivity
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailStartParam
import com.netease.gl.compfeed.databinding.FragmentPlazaScoreBoardBinding
import com.netease.gl.compfeed.databinding.ItemPlazaScoreCardBinding
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemListResult
import com.netease.gl.servicefeed.feed.model.ThemeColorExt
import com.netease.xcrash.Util
import java.net.URLEncoder
import java.util.Locale

/**
 * 广场评分榜卡片视图
 */
class PlazaScoreBoardCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this ConstraintLayout.
     */
    private val binding: FragmentPlazaScoreBoardBinding =
        FragmentPlazaScoreBoardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until setData runs; the exposure and promote-info builders read it.
     */
    private var scoreResult: SquareRankingItemListResult? = null
    /**
     * Called each time an event is logged, not when data is set, so the host can supply the
     * current page id; a null result suppresses that log.
     */
    private var pageIdProvider: (() -> String?)? = null
    /**
     * Makes triggerExposure log at most once per binding; setData and resetExposure clear it.
     */
    private var hasExposed = false

    init {
        // 设置列表
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // 关闭过度滚动效果
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    /**
     * 设置数据
     * @param scoreResult 评分榜数据
     */
    fun setData(scoreResult: SquareRankingItemListResult, isFromPlaza: Boolean, pageIdProvider: () -> String?) {
        this.scoreResult = scoreResult
        this.pageIdProvider = pageIdProvider
        // New data may be exposed again even if the previous data already was.
        hasExposed = false
        // Colors come from the config whose themeColor equals the first entry's themeColor.
        val themeColorExt: ThemeColorExt? = getThemeColorExt(scoreResult)

        // 背景颜色
        binding.ivBackground.apply {
            setCornerRadius(20f)
            // A missing card background color falls back to an empty string.
            setThemeColor(themeColorExt?.hotModuleCardBgColor ?: "", Util.d(""))
            setGradientColors(themeColorExt?.getHotModuleCardOverlayColor())
        }

        // The background image is the first entry's icon, so it is null when the ranking list is
        // empty.
        binding.ivBackground.loadImage(scoreResult.rankingList?.firstOrNull()?.rankingItem?.icon)

        // 标题
        binding.tvTitle.text = scoreResult.ranking?.rankingName ?: Util.d("")

        // 列表
        binding.recyclerView.adapter = ScoreBoardAdapter(scoreResult.rankingList ?: emptyList()) { position, data ->
            onItemClicked(data, position)
        }

        // 卡片点击
        binding.root.setOnClickListener {
            // Uses the colors resolved in this setData call, not ones read at click time.
            onCardClicked(themeColorExt)
        }
    }

    /**
     * 评分榜列表，最多展示 3 条
     */
    class ScoreBoardAdapter(
        private val items: List<SquareRankingItemInfo>,
        private val onItemClick: (Int, SquareRankingItemInfo) -> Unit
    ) : RecyclerView.Adapter<ScoreBoardViewHolder>() {

        /**
         * Inflated without attaching, because the RecyclerView attaches the item view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreBoardViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_plaza_score_card, parent, false)
            return ScoreBoardViewHolder(view, onItemClick)
        }

        override fun onBindViewHolder(holder: ScoreBoardViewHolder, position: Int) {
            // The position is passed so the holder can show the rank number and report which row
            // was clicked.
            holder.bind(items[position], position)
        }

        override fun getItemCount(): Int {
            // Caps the rows at three: five items show three and two items show two.
            // exposeSingleItem applies the same cap with take(3).
            return items.size.coerceAtMost(3)
        }
    }

    /**
     * 评分榜列表项
     */
    class ScoreBoardViewHolder(
        view: View,
        private val onItemClick: (Int, SquareRankingItemInfo) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val binding: ItemPlazaScoreCardBinding =
            ItemPlazaScoreCardBinding.bind(view)

        /**
         * Lazy per holder, but init reads it right away, so the font is loaded once per holder
         * when it is created.
         */
        private val miSemiboldTypeface by lazy {
            com.netease.gl.compfeed.component.Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d(""))
        }

        init {
            binding.tvIndex.typeface = miSemiboldTypeface
            binding.tvScore.typeface = miSemiboldTypeface
        }

        fun bind(item: SquareRankingItemInfo, position: Int) {
            // 排名数字
            binding.tvIndex.text = (position + 1).toString()

            // 主题名称
            binding.tvThemeName.text = item.rankingItem?.title

            // 主题描述
            val themeDesc = item.rankingItem?.cornerMark?.getOrNull(0) ?: ""
            // An empty corner mark hides the view with GONE so it takes no space.
            binding.tvThemeDesc.apply {
                text = themeDesc
                visibility = if (themeDesc.isNotEmpty()) View.VISIBLE else View.GONE
            }

            // 分数
            val totalScore = item.ratingCount?.totalScore ?: 0f
            val totalScorer = item.ratingCount?.totalScorer ?: 0
            val statisticThreshold = item.ratingCount?.statisticThreshold ?: 0
            // Shows an average only when the scorer count reaches the threshold and is non-zero.
            // For example, totalScore 87 with 10 scorers and threshold 5 gives 8.7, formatted.
            // With 3 scorers and threshold 5, the fallback text is shown. An average of 10 or more
            // gets its own text. The non-zero check also prevents division by zero when the
            // threshold is 0.
            val score = if (totalScorer >= statisticThreshold && totalScorer != 0) {
                val avg = totalScore / totalScorer
                if (avg >= 10f) Util.d("") else String.format(Locale.ROOT, Util.d(""), avg)
            } else {
                Util.d("")
            }
            binding.tvScore.text = score

            // 图标
            GLImageLoader.build(itemView.context)
                .displayRoundImage(item.rankingItem?.icon, 12)
                .setPlaceHolder(com.netease.gl.compfeed.R.drawable.ic_score_rank_default)
                .into(binding.ivTheme)

            // 点击事件
            itemView.setOnClickListener {
                // Captures the position from this bind; each bind replaces the listener.
                onItemClick(position, item)
            }
        }
    }

    /**
     * 提取颜色扩展
     */
    private fun getThemeColorExt(result: SquareRankingItemListResult?): ThemeColorExt? {
        // The lookup key is the first entry's theme color; it is null when the result or its list
        // is empty.
        val themeColor = result?.rankingList?.firstOrNull()?.rankingItem?.themeColor
        val json = result?.themeColorConfigs?.find { it.themeColor == themeColor }?.themeColorExt
        return JsonUtil.fromJson(json, ThemeColorExt::class.java)
    }

    /**
     * 卡片点击
     */
    private fun onCardClicked(themeColorExt: ThemeColorExt?) {
        // 点击通用卡片打点
        val provider = pageIdProvider
        // The page id is read at click time.
        val pageId: String? = provider?.invoke() // 由宿主提供 pageId
        // Block info is null when the ranking is missing, and then nothing is logged.
        getBlockPromoteInfo()?.let {
            if (pageId != null) {
                CardLogger.clk_promote_card_general(it, pageId)
            }
        }
        // 跳转到详情页
        navigateToDetailPage(themeColorExt)
    }

    /**
     * 跳转详情页面
     */
    private fun navigateToDetailPage(themeColorExt: ThemeColorExt?) {
        // Blank or missing colors fall back to the Util.d text.
        val backgroundColor = themeColorExt?.hotModuleDetailTopColor?.takeIf { it.isNotBlank() } ?: Util.d("")
        val textColor = themeColorExt?.hotModuleTextColor?.takeIf { it.isNotBlank() } ?: Util.d("")
        // The base URL depends on whether the build is a test build.
        val router = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d("")
        // The colors are URL-encoded so characters such as '#' or '&' cannot break the query
        // string.
        val backgroundColorEncoded = URLEncoder.encode(backgroundColor ?: "", Util.d(""))
        val textColorEncoded = URLEncoder.encode(textColor ?: "", Util.d(""))
        // Joins the base, the fixed segments and the two encoded colors in a fixed order.
        val finalUrl = router + Util.d("") + Util.d("") + Util.d("") + backgroundColorEncoded + Util.d("") + textColorEncoded + Util.d("")
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, finalUrl)
    }

    /**
     * 列表项点击
     */
    private fun onItemClicked(data: SquareRankingItemInfo?, position: Int) {
        // 开新页
        data?.rankingItem?.id?.let {
            // Entries without an id do nothing: no navigation and no log.
            val startParam = ScoreDetailStartParam(it)
            startParam.fromPageSource = Util.d("")
            // Navigation comes first and does not depend on the page id. Only the log below
            // requires one.
            SquareScoreDetailActivity.start(context, startParam)

            // 点击单条打点
            val provider = pageIdProvider
            val pageId: String? = provider?.invoke() // 由宿主提供 pageId
            getSinglePromoteInfo(position, data)?.let { info ->
                if (pageId != null) {
                    CardLogger.clk_promote_card_single(info, pageId)
                }
            }
        }
    }

    /**
     * 触发曝光
     */
    fun triggerExposure() {
        if (hasExposed) return
        // Set before logging, so a null page id in the calls below still counts as exposed for
        // this binding.
        hasExposed = true
        exposeGeneral()
        exposeSingleItem()
    }

    /**
     * 重置曝光状态
     */
    fun resetExposure() {
        // Lets the next triggerExposure log again for the same data.
        hasExposed = false
    }

    private fun exposeGeneral() {
        val provider = pageIdProvider
        // With no page id, the block exposure is dropped. triggerExposure has already set the
        // flag, so it is not retried.
        val pageId: String = provider?.invoke() ?: return
        getBlockPromoteInfo()?.let { CardLogger.exposure_promote_card_general(it, pageId) }
    }

    private fun exposeSingleItem() {
        val data = scoreResult ?: return
        val list = data.rankingList ?: return
        if (list.isEmpty()) return
        val provider = pageIdProvider
        val pageId: String = provider?.invoke() ?: return
        // Covers the same first three entries as the adapter, and index matches the row position
        // used for click logs.
        list.take(3).forEachIndexed { index, item ->
            getSinglePromoteInfo(index, item)?.let { CardLogger.exposure_promote_card_single(it, false, pageId) }
        }
    }

    /**
     * 构造块级埋点信息
     */
    private fun getBlockPromoteInfo(): PromoteInfo? {
        // A missing ranking makes both block and single info null.
        val result = scoreResult?.ranking ?: return null
        val promote =
            PromoteInfo(result.rankingId, result.rankingName, Util.d(""))
        promote.rankType = if (result.isUserCreate()) Util.d("") else Util.d("")
        return promote
    }

    /**
     * 构造单条埋点信息
     */
    private fun getSinglePromoteInfo(index: Int, data: SquareRankingItemInfo): PromoteInfo? {
        // Starts from fresh block info and adds the entry-specific fields.
        val result = getBlockPromoteInfo() ?: return null
        result.singleId = data.rankingItem?.id
        result.singleName = data.rankingItem?.title
        result.topicType = if (data.rankingItem?.isUserCreate() == true) Util.d("") else Util.d("")
        val totalScore = data.ratingCount?.totalScore ?: 0f
        val totalScorer = data.ratingCount?.totalScorer ?: 0
        val statisticThreshold = data.ratingCount?.statisticThreshold ?: 0
        // Uses the same threshold and average rules as bind, so the logged value matches the
        // displayed score.
        val score = if (totalScorer >= statisticThreshold && totalScorer != 0) {
            val avg = totalScore / totalScorer
            if (avg >= 10f) Util.d("") else String.format(Locale.ROOT, Util.d(""), avg)
        } else {
            Util.d("")
        }
        result.singleValue = score
        result.singleText = data.rankingItem?.cornerMark?.getOrNull(0).orEmpty()
        // 1-based, matching the rank number shown in the row.
        result.singleSort = (index + 1).toString()
        return result
    }
}
