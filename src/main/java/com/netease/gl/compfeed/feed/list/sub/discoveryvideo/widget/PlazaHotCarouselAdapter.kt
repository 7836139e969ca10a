/*
 * Shows up to two ranking cards in a horizontal list, built from one wrapped data object. setData
 * rebuilds the item list: a score board card first, then a hot board card, each added only when
 * its ranking list is non-empty. It then triggers a full redraw. Each item maps to a view type,
 * which picks the holder and card view to create. Binding passes the ranking result, the wrap's
 * fromCache flag and the page id provider to the card. triggerExposure restarts exposure tracking
 * on the card found at a given adapter position.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.widget

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.holder.PlazaHotDataWrap
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.servicefeed.feed.model.SquareRankingItemListResult
import com.netease.xcrash.Util

import callback.ActionCallback

/**
 * 热榜走马灯适配器
 *
 * 用于管理热榜和成绩榜两个卡片的展示
 *
 * 使用 sealed class 确保类型安全和穷尽性检查
 */
internal class PlazaHotCarouselAdapter(
    private val pageIdProvider: ActionCallback<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view type values are used only inside this adapter to choose which holder
     * onCreateViewHolder builds.
     */
    companion object {
        private const val TYPE_SCORE_BOARD = 0
        private const val TYPE_HOT_BOARD = 1
    }

    /**
     * 卡片数据项的类型安全包装
     */
    sealed class CardItem {
        /**
         * 成绩榜卡片项
         */
        data class ScoreBoard(
            val result: SquareRankingItemListResult
        ) : CardItem()

        /**
         * 热榜卡片项
         */
        data class HotBoard(
            val result: SquareRankingItemListResult,
            val background: String?
        ) : CardItem()
    }

    /**
     * 数据列表
     */
    private val items = mutableListOf<CardItem>()

    /**
     * 原始数据
     */
    private var data: PlazaHotDataWrap? = null

    /**
     * The count is 0, 1 or 2, depending on how many ranking lists setData found non-empty.
     */
    override fun getItemCount(): Int = items.size

    /**
     * The when covers every CardItem subclass of the sealed class, so it needs no else branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CardItem.ScoreBoard -> TYPE_SCORE_BOARD
            is CardItem.HotBoard -> TYPE_HOT_BOARD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Card width is the display width minus two paddings for one card, or three for two. For
        // example, with an 8dp padding of 24px on a 1080px screen, two cards each get 1080 - 72 =
        // 1008px. The width is read from items.size when the holder is created.
        val padding = DisplayUtil.dip2px(parent.context, 8f)
        // 有两个卡片时需要额外预留一份间距
        val width = ScreenUtil.getDisplayWidth(parent.context) - if (items.size > 1) (padding*3) else (padding*2)

        return when (viewType) {
            TYPE_SCORE_BOARD -> {
                val cardView = PlazaScoreBoardCardView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
                }
                ScoreBoardViewHolder(cardView)
            }
            TYPE_HOT_BOARD -> {
                val cardView = PlazaHotBoardCardView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
                }
                HotBoardViewHolder(cardView)
            }
            else -> throw IllegalArgumentException(Util.d("") + viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The property is read once into a local. If setData has not run yet, fromCache falls back
        // to false.
        val data = this.data

        val fromCache = data?.fromCache ?: false

        // 使用 when 表达式进行类型匹配
        when (val item = items[position]) {
            is CardItem.ScoreBoard -> {
                (holder as ScoreBoardViewHolder).bind(
                    result = item.result,
                    fromCache = fromCache,
                    pageIdProvider = pageIdProvider
                )
            }
            is CardItem.HotBoard -> {
                (holder as HotBoardViewHolder).bind(
                    result = item.result,
                    background = item.background,
                    fromCache = fromCache,
                    pageIdProvider = pageIdProvider
                )
            }
        }
    }

    /**
     * 设置数据
     * 
     * @param newData 榜单数据
     */
    fun setData(newData: PlazaHotDataWrap) {
        // The wrap is kept so that later binds can read its fromCache flag.
        this.data = newData

        // 重建列表
        items.clear()

        // 成绩榜优先（如果有数据）
        newData.scoreRankingResult?.let { scoreResult ->
            if (scoreResult.rankingList?.isNotEmpty() == true) {
                // Added before the hot board, so the score card is at position 0 whenever it is
                // present.
                items.add(CardItem.ScoreBoard(scoreResult))
            }
        }

        // 热榜其次（如果有数据）
        newData.hotRankingResult?.let { hotResult ->
            if (hotResult.rankingList?.isNotEmpty() == true) {
                // The background may be null and is passed to the card unchanged.
                items.add(CardItem.HotBoard(hotResult, newData.hotCardBackground))
            }
        }

        // The whole list was rebuilt, so every position is refreshed rather than sending
        // fine-grained change events.
        notifyDataSetChanged()
    }

    /**
     * 触发曝光统计
     */
    fun triggerExposure(position: Int, recyclerView: RecyclerView) {
        // This returns null when no holder is laid out for the position, and the when below then
        // does nothing.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        
        when (viewHolder) {
            is ScoreBoardViewHolder -> {
                // The state is reset before triggering, so a card that was already exposed goes
                // through the trigger again.
                viewHolder.resetExposure()
                viewHolder.triggerExposure()
            }
            is HotBoardViewHolder -> {
                viewHolder.resetExposure()
                viewHolder.triggerExposure()
            }
        }
    }

    /**
     * 热榜卡片 ViewHolder
     */
    class HotBoardViewHolder(
        private val cardView: PlazaHotBoardCardView
    ) : RecyclerView.ViewHolder(cardView) {

        fun bind(
            result: SquareRankingItemListResult,
            background: String?,
            fromCache: Boolean,
            pageIdProvider: ActionCallback<String>
        ) {
            // The card receives a lambda rather than a fixed id, so pageIdProvider is asked each
            // time the card calls it.
            cardView.setData(result, background, fromCache) { pageIdProvider() }
        }

        fun resetExposure() {
            cardView.resetExposure()
        }

        fun triggerExposure() {
            cardView.triggerExposure()
        }
    }

    /**
     * 成绩榜卡片 ViewHolder
     */
    class ScoreBoardViewHolder(
        private val cardView: PlazaScoreBoardCardView
    ) : RecyclerView.ViewHolder(cardView) {

        fun bind(
            result: SquareRankingItemListResult,
            fromCache: Boolean,
            pageIdProvider: ActionCallback<String>
        ) {
            // This matches the hot board bind but has no background. The page id is still fetched
            // lazily through the lambda.
            cardView.setData(result, fromCache) { pageIdProvider() }
        }

        fun resetExposure() {
            cardView.resetExposure()
        }

        fun triggerExposure() {
            cardView.triggerExposure()
        }
    }
}
