/*
 * Shows up to three column recommendation cards in one list row and reports which of them are
 * visible for exposure logging. setData trims the list, stores it in bindingData, and then shows
 * or hides each card slot. Each shown card gets its cover, title, trend icon and hot score, plus
 * either a rank label or a one-line description. collectVisibleExposureItems reads the same
 * bindingData, so it always reflects the last setData call. Card taps and the change button both
 * pass a fast-click check first; a card tap logs a click and opens the column stream page. pageId
 * is read when a log fires, not when a card is bound.
 */
package com.netease.gl.compfeed.comicsearch.viewholder

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comicsearch.log.ComicSearchExposureItem
import com.netease.gl.compfeed.comicsearch.log.ComicSearchExposureProvider
import com.netease.gl.compfeed.databinding.ItemComicSearchGuessBinding
import com.netease.gl.compfeed.databinding.LayoutComicSearchGuessBinding
import com.netease.gl.compfeed.entity.ComicVideoStartParam
import com.netease.gl.compfeed.immerseVideo.helper.FeedColumnVideoHelper
import com.netease.gl.compfeed.log.ColumnLogHelper
import com.netease.gl.glbase.util.Utils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnRecommendInfo
import com.netease.xcrash.Util

/**
 * 猜测推荐卡片组：最多展示三个专栏卡片，
 * "换一批"点击交由外部回调处理。
 */
class ComicSearchGuessViewHolder(
    private val binding: LayoutComicSearchGuessBinding
) : RecyclerView.ViewHolder(binding.root),
    ComicSearchExposureProvider {

    /**
     * Fixed slot order: a card's index matches the index of its entity in bindingData and is also
     * the card position sent to the logs.
     */
    private val cards = listOf(binding.card1, binding.card2, binding.card3)
    /**
     * Null until the first setData call; after that it holds at most MAX_GUESS_COUNT entries.
     */
    private var bindingData: List<ColumnDetailEntity>? = null

    var pageId: String? = null

    /**
     * 换一批点击回调，可为 null。
     */
    var onChangeClick: (() -> Unit)? = null

    /**
     * Pairs each card with the entity at the same index. A card is skipped if it is hidden or its
     * entity has no column. For example, two items leave card3 invisible, so at most two items are
     * returned. The log call sits inside a lambda, so it runs only when the exposure item is
     * fired.
     */
    override fun collectVisibleExposureItems(): List<ComicSearchExposureItem> {
        val data = bindingData
        if (data.isNullOrEmpty()) {
            return emptyList()
        }
        val items = ArrayList<ComicSearchExposureItem>()
        cards.forEachIndexed { index, card ->
            val column = data.getOrNull(index)?.column
            if (column != null && card.root.isVisible) {
                val exposureItem = data.getOrNull(index)
                items.add(
                    ComicSearchExposureItem(Util.d("") + column.id) {
                        ColumnLogHelper.exposureColumnCard(
                            exposureItem,
                            pageId,
                            Util.d(""),
                            index
                        )
                    }
                )
            }
        }
        return items
    }

    init {
        // Registered once per holder. onChangeClick is read at click time, so it can be assigned
        // after construction; if it is null, the tap does nothing.
        binding.tvChange.setOnClickListener {
            if (!Utils.isFastClick()) {
                onChangeClick?.invoke()
            }
        }
    }

    /**
     * For example, five items bind the first three, and one item leaves cards 2 and 3 invisible.
     * Invisible cards still take up layout space, so the row keeps its shape.
     */
    fun setData(items: List<ColumnDetailEntity>, showChangeButton: Boolean) {
        binding.tvChange.isVisible = showChangeButton
        val limited = items.take(MAX_GUESS_COUNT)
        bindingData = limited
        cards.forEachIndexed { index, card ->
            if (index < limited.size) {
                card.root.isVisible = true
                bindCard(card, limited[index], index)
            } else {
                card.root.isInvisible = true
            }
        }
    }

    /**
     * cardLocation is the zero-based slot index, forwarded to the click log.
     */
    private fun bindCard(card: ItemComicSearchGuessBinding, data: ColumnDetailEntity, cardLocation: Int) {
        GLImageLoader.build(card.ivCover).displayRoundImage(data.column?.icon, 11)
            .setPlaceHolder(ColorDrawable(0xFF0F0F0F.toInt()))
            .setNosSizeType(NosURLStrategy.SizeType.AutoView)
            .into(card.ivCover)

        card.tvTitle.text = data.column?.columnName ?: ""

        updateTrendTag(card.ivTag, data.recommend)
        updateHotDisplay(card.tvHotText, data.recommend)
        // The rank label and the subtitle are exclusive: when a rank label is shown, the
        // description is hidden.
        val hasRank = updateRankLabel(card.tvRankLabel, data.recommend)

        if (hasRank) {
            card.tvSubtitle.isVisible = false
        } else {
            card.tvSubtitle.isVisible = true
            card.tvSubtitle.ellipsize = TextUtils.TruncateAt.END
            card.tvSubtitle.maxLines = 1
            card.tvSubtitle.text = if (data.description.isNullOrEmpty()) {
                Util.d("")
            } else {
                data.description
            }
        }

        // The listener is replaced on every bind so it captures the current entity and slot when
        // the holder is reused.
        card.root.setOnClickListener {
            if (!Utils.isFastClick()) {
                handleItemClick(data, cardLocation)
            }
        }
    }

    private fun handleItemClick(data: ColumnDetailEntity?, cardLocation: Int) {
        // An entity without a column produces neither a log nor a navigation.
        val column = data?.column ?: return
        val source = Util.d("")
        ColumnLogHelper.clickColumnCard(
            data,
            pageId,
            source,
            cardLocation
        )
        val columnId = column.id
        // The same source value goes to the click log and to the UTM source of the opened page.
        val param = ComicVideoStartParam.builder(itemView.context)
            .setColumnId(columnId)
            .setPageKey(Util.d(""))
            .setFrom(ComicVideoStartParam.FromType.ComicSearchEntry)
            .setFromCircle(false)
            .setUtmSource(source)
            .build()
        FeedColumnVideoHelper.openColumnStreamPage(param)
    }

    /**
     * A null info object or a hot value of 0 or less hides the text. A positive value is formatted
     * by ComicSearchHotViewHolder and placed into the column_hot_score string.
     */
    private fun updateHotDisplay(tvHotText: TextView?, columnRecommendInfo: ColumnRecommendInfo?) {
        val hotValue = columnRecommendInfo?.columnHot ?: 0
        if (hotValue <= 0) {
            tvHotText?.isVisible = false
        } else {
            tvHotText?.isVisible = true
            val hotText = ComicSearchHotViewHolder.formatHotValue(hotValue)
            tvHotText?.text = itemView.context.getString(R.string.column_hot_score, hotText)
        }
    }

    /**
     * Takes the first non-blank entry and trims it; for example, [" ", " Top 3 "] gives "Top 3".
     * The result is returned even if the view is null, so the caller can still decide whether to
     * show the subtitle.
     */
    private fun updateRankLabel(tvRankLabel: TextView?, columnRecommendInfo: ColumnRecommendInfo?): Boolean {
        val rankLabel = columnRecommendInfo?.columnRankList
            ?.firstOrNull { !it.isNullOrBlank() }
            ?.trim()

        tvRankLabel?.let {
            if (rankLabel.isNullOrEmpty()) {
                it.text = ""
                it.isVisible = false
            } else {
                it.text = rankLabel
                it.isVisible = true
            }
        }

        return !rankLabel.isNullOrEmpty()
    }

    /**
     * Only the first trend entry is checked. A missing or unmatched trend hides the icon instead
     * of leaving an old image in place.
     */
    private fun updateTrendTag(ivTag: ImageView?, columnRecommendInfo: ColumnRecommendInfo?) {
        val trend = columnRecommendInfo?.columnTrend?.firstOrNull()
        val resId = when (trend) {
            Util.d("") -> R.drawable.ic_comic_theater_hot
            Util.d("") -> R.drawable.ic_comic_theater_new
            Util.d("") -> R.drawable.ic_comic_theater_popular
            else -> null
        }
        ivTag?.let {
            if (resId == null) {
                it.isVisible = false
            } else {
                it.setImageResource(resId)
                it.isVisible = true
            }
        }
    }

    companion object {
        private const val MAX_GUESS_COUNT = 3

        /**
         * Inflates the layout without attaching it to the parent, because RecyclerView attaches
         * item views itself.
         */
        fun create(parent: ViewGroup): ComicSearchGuessViewHolder {
            val binding = DataBindingUtil.inflate<LayoutComicSearchGuessBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_comic_search_guess,
                parent,
                false
            )
            return ComicSearchGuessViewHolder(binding)
        }
    }
}
