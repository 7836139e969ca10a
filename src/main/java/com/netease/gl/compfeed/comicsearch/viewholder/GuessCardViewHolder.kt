/*
 * Shows a row of recommended comic-column cards with an optional change button, and reports which
 * cards are visible for exposure logging. setItems keeps the whole list and binds its first
 * gridColumns entries; setGridColumns can later change the count and rebind from that saved list.
 * updateCardCount adds or removes card views in the row, and bindCards fills them, hiding any
 * surplus card as an invisible placeholder. Card taps log a click and open the video page, while
 * getExposureItems pairs the visible cards with the saved list by index.
 */
package com.netease.gl.compfeed.comicsearch.viewholder

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comicsearch.log.ComicSearchExposureItem
import com.netease.gl.compfeed.comicsearch.log.ExposureProvider
import com.netease.gl.compfeed.databinding.ItemComicSearchGuessBinding
import com.netease.gl.compfeed.databinding.LayoutComicSearchGuessBinding
import com.netease.gl.compfeed.entity.ComicVideoStartParam
import com.netease.gl.compfeed.immerseVideo.helper.ComicVideoLauncher
import com.netease.gl.compfeed.log.ComicLog
import com.netease.gl.glbase.util.FastClickUtil
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnRecommendInfo

/**
 * Owns the inflated card bindings in cards and keeps them in step with the child views of
 * llGuessCards.
 */
class GuessCardViewHolder(
    private val binding: LayoutComicSearchGuessBinding,
) : RecyclerView.ViewHolder(binding.root), ExposureProvider {

    companion object {
        /** 默认列数（未调用 [setGridColumns] 时使用） */
        private const val DEFAULT_GRID_COLUMNS = 3

        /** 卡片之间间距（dp） */
        private const val CARD_GAP_DP = 8

        /** 列数上限 */
        private const val MAX_GUESS_COUNT = 7

        fun create(parent: ViewGroup): GuessCardViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding = DataBindingUtil.inflate<LayoutComicSearchGuessBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_comic_search_guess,
                parent,
                false
            )
            return GuessCardViewHolder(binding)
        }
    }

    private var onChangeClick: (() -> Unit)? = null
    private var pageId: String? = null
    /** 当前列数，用于只取前 N 项并补占位 */
    private var gridColumns: Int = DEFAULT_GRID_COLUMNS
    /** 已创建的卡片 binding，数量与当前列数一致，无数据的卡片通过 visibility 补占位 */
    private val cards: MutableList<ItemComicSearchGuessBinding> = ArrayList()

    /**
     * The change-button handler is read through getOnChangeClick when the click happens, so a
     * callback set after construction is still used; the click is tracked even when FastClickUtil
     * then drops it.
     */
    init {
        binding.tvChange.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            if (FastClickUtil.isFastClick()) return@setOnClickListener
            getOnChangeClick()?.invoke()
        }
    }

    fun getOnChangeClick(): (() -> Unit)? {
        return onChangeClick
    }

    /**
     * The full list is stored, not the truncated one, so a later setGridColumns can show more
     * items without new data.
     */
    fun setItems(items: kotlin.collections.List<ColumnDetailEntity>, showChangeButton: Boolean) {
        binding.tvChange.isVisible = showChangeButton
        bindingData = items
        bindCards(items.take(gridColumns))
    }

    /**
     * Also read by getExposureItems, which indexes it in the same order as cards.
     */
    private var bindingData: kotlin.collections.List<ColumnDetailEntity>? = null

    /**
     * 设置当前列数（限制在 1..[MAX_GUESS_COUNT]），仅展示前 [columns] 个，其余补占位。
     */
    fun setGridColumns(columns: Int) {
        // For example, 0 becomes 1 and 10 becomes 7.
        val n = columns.coerceIn(1, MAX_GUESS_COUNT)
        // An unchanged count returns without rebinding, so the current cards stay as they are.
        if (n == gridColumns) return
        gridColumns = n
        // With no data yet, only the count is stored, and the next setItems binds with it.
        val items = bindingData ?: return
        bindCards(items.take(n))
    }

    fun setOnChangeClick(onChangeClick: (() -> Unit)?) {
        this.onChangeClick = onChangeClick
    }

    fun setPageId(pageId: String?) {
        this.pageId = pageId
    }

    /**
     * 确保 [cards] 数量为 [count]，新增卡片时为除第一个外的每项设置起始间距。
     */
    private fun updateCardCount(count: Int) {
        val context: Context = binding.llGuessCards.context
        // At a density of 2.75, 8 dp gives 22 px; toInt truncates any fraction.
        val gapPx = (CARD_GAP_DP * context.resources.displayMetrics.density).toInt()
        // 数量不足时补充卡片
        while (cards.size < count) {
            val item = DataBindingUtil.inflate<ItemComicSearchGuessBinding>(
                LayoutInflater.from(context),
                R.layout.item_comic_search_guess,
                binding.llGuessCards,
                false
            )
            // Zero width with weight 1 makes the cards share the row width equally.
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            // Only the first card has no start margin. Because removal below always takes from the
            // end, the remaining first card is still the one without a margin.
            if (cards.isNotEmpty()) {
                params.marginStart = gapPx
            }
            binding.llGuessCards.addView(item.root, params)
            cards.add(item)
        }
        // 当前数量多于目标 count 时，取走最后几项并移除
        while (cards.size > count) {
            // Removing the last card keeps the indexes of the cards before it unchanged.
            val drop = cards.removeAt(cards.size - 1)
            binding.llGuessCards.removeView(drop.root)
        }
    }

    /** 将 [items] 依次绑定到卡片上，没有数据的卡片设为 INVISIBLE 以补占位 */
    private fun bindCards(items: kotlin.collections.List<ColumnDetailEntity>) {
        // The card count follows gridColumns, not items.size. With 3 columns and 2 items, the
        // third card is INVISIBLE, so it keeps its width and the two real cards keep their size.
        val n = gridColumns
        updateCardCount(n)
        cards.forEachIndexed { index, item ->
            val data = items.getOrNull(index)
            if (data != null) {
                item.root.visibility = View.VISIBLE
                bindCard(item, data, index)
            } else {
                item.root.visibility = View.INVISIBLE
            }
        }
    }

    private fun bindCard(item: ItemComicSearchGuessBinding, data: ColumnDetailEntity, cardLocation: Int) {
        // A solid colour fills the cover until the image loads.
        val defaultDp = ColorDrawable(0xFF0F0F0F.toInt())
        ImageLoader.with(item.ivCover).load(data.columnInfo?.icon, 11)
            .placeholder(defaultDp)
            .sizeType(NosURLStrategy.SizeType.AutoView)
            .into(item.ivCover)
        // A null name clears any title left over from an earlier bind of this recycled card.
        item.tvTitle.text = data.columnInfo?.columnName ?: ""

        bindTagIcon(item.ivTag, data.recommendInfo)
        bindHotText(item.tvHotText, data.recommendInfo)
        val hasRankLabel = bindRankLabel(item.tvRankLabel, data.recommendInfo)

        // 副标题固定单行省略（rankLabel 存在时整行隐藏）。
        item.tvSubtitle.apply {
            // The rank label and the subtitle never show together; the label takes priority.
            if (hasRankLabel) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                ellipsize = android.text.TextUtils.TruncateAt.END
                maxLines = 1
                // A null or empty subtitle falls back to the fixed default text.
                text = data.subtitle?.takeIf { it.isNotEmpty() } ?: "精选好剧"
            }
        }

        // The listener is replaced on each bind, so it always opens the data and position last
        // bound to this card.
        item.root.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            if (FastClickUtil.isFastClick()) return@setOnClickListener
            openComicVideo(data, cardLocation)
        }
    }

    private fun bindTagIcon(ivTag: ImageView?, columnRecommendInfo: ColumnRecommendInfo?) {
        // 仅取第一个 columnTrend，按 icon 展示，有则展示，无则隐藏。
        val columnTrend = columnRecommendInfo?.columnTrend?.firstOrNull()
        // Any other value, or an empty or missing trend list, yields null and hides the tag.
        val iconRes = when (columnTrend) {
            "hot" -> R.drawable.ic_comic_theater_hot2
            "popular" -> R.drawable.ic_comic_theater_popular2
            "new" -> R.drawable.ic_comic_theater_new2
            else -> null
        }

        // A missing view is skipped, leaving only the resource lookup done.
        if (ivTag != null) {
            if (iconRes != null) {
                ivTag.setImageResource(iconRes)
                ivTag.visibility = View.VISIBLE
            } else {
                ivTag.visibility = View.GONE
            }
        }
    }

    /**
     * 绑定热度文案：columnHot > 0 时展示，否则隐藏（>=1W 显示为 xx万）。
     */
    private fun bindHotText(tvHotText: TextView?, columnRecommendInfo: ColumnRecommendInfo?) {
        val columnHot = columnRecommendInfo?.columnHot
        if (columnHot == null || columnHot <= 0) {
            tvHotText?.visibility = View.GONE
        } else {
            tvHotText?.visibility = View.VISIBLE
            // Values of 10000 and above are shown in 万 units; for an integer value such as 25800
            // the quotient is 2.
            val formatted = if (columnHot >= 10000) {
                val w = columnHot / 10000
                "${w}万"
            } else {
                columnHot.toString()
            }
            // The formatted value is put into the column_hot_score string resource.
            tvHotText?.text = itemView.context.getString(R.string.column_hot_score, formatted)
        }
    }

    /**
     * 绑定排行标签：columnRankList 有值时展示第一个非空项，否则隐藏。
     */
    private fun bindRankLabel(tvRankLabel: TextView?, columnRecommendInfo: ColumnRecommendInfo?): Boolean {
        // Blank entries are skipped, and the first non-blank one is trimmed, so "  Top 1 " becomes
        // "Top 1".
        val rankLabel = columnRecommendInfo?.columnRankList
            ?.firstOrNull { !it.isNullOrBlank() }
            ?.trim()

        if (tvRankLabel != null) {
            if (rankLabel.isNullOrEmpty()) {
                tvRankLabel.text = ""
                tvRankLabel.visibility = View.GONE
            } else {
                tvRankLabel.text = rankLabel
                tvRankLabel.visibility = View.VISIBLE
            }
        }

        // The result depends only on the label text, not on whether the view exists, and bindCard
        // uses it to hide the subtitle.
        return !rankLabel.isNullOrEmpty()
    }

    private fun openComicVideo(data: ColumnDetailEntity?, cardLocation: Int) {
        // Without columnInfo, neither the click log nor the launch happens.
        data?.columnInfo?.let {
            // The click is logged before the video page is launched, with the card's position in
            // the row.
            ComicLog.logColumnClick(data, pageId, "猜你想搜", cardLocation)
            val columnId = it.id
            ComicVideoLauncher.launch(
                ComicVideoStartParam.builder(itemView.context)
                    .columnId(columnId)
                    .sourceCode("8")
                    .fromType(ComicVideoStartParam.FromType.ComicSearchEntry)
                    .autoPlay(false)
                    .moduleName("猜你想搜")
                    .build()
            )
        }
    }

    /**
     * This is called only from the deferred callbacks built in getExposureItems, not during
     * binding.
     */
    private fun trackGuessExposure(data: ColumnDetailEntity?, cardLocation: Int) {
        ComicLog.logColumnExposure(data, pageId, "猜你想搜", cardLocation)
    }

    /**
     * Each card is matched to bindingData by its index. Because there are only gridColumns cards,
     * items beyond that count are never reported.
     */
    override fun getExposureItems(): List<ComicSearchExposureItem> {
        val items = bindingData
        if (items.isNullOrEmpty()) return emptyList()

        val results = mutableListOf<ComicSearchExposureItem>()
        cards.forEachIndexed { index, card ->
            val data = items.getOrNull(index)
            val info = data?.columnInfo ?: return@forEachIndexed
            // INVISIBLE placeholder cards are excluded, and so are entries without columnInfo.
            if (card.root.visibility != View.VISIBLE) return@forEachIndexed

            // The key is built from the column id, so the same column gives the same key across
            // rebinds.
            val cardKey = "guess_${info.id}"
            results.add(
                ComicSearchExposureItem(cardKey) {
                    // The logging is deferred; it runs only when the exposure framework calls the
                    // item's callback, using the pageId current at that moment.
                    trackGuessExposure(data, index)
                }
            )
        }
        return results
    }
}
