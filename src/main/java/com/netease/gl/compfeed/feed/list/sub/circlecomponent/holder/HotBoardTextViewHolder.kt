/*
 * Fills one row of a ranking list from a SquareRankingItemInfo. Each bind sets three things: the
 * rank number from the adapter position, a flame icon picked by hot count, and a title with an
 * optional corner mark and, for view type 1, a leading tag. Child views are looked up lazily from
 * itemView, so findViews can recolour text before the first bind. Each branch either sets or
 * clears its images and visibility, so a recycled holder never keeps the previous row's look.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.xcrash.Util

class HotBoardTextViewHolder(
    parent: ViewGroup?,
    val viewType: Int,
    private val isBlockType: Boolean,
) : BaseViewHolder<SquareRankingItemInfo>(parent, R.layout.item_square_hot_board_card_text) {

    override fun findViews() {
        // A block type gets a white title and an opaque orange-tinted index. The ARGB literal is a
        // Long in Kotlin because it exceeds Int.MAX_VALUE, so toInt() is needed to get the signed
        // colour int.
        if (isBlockType) {
            tvTitle.setTextColor(Color.WHITE)
            tvIndex.setTextColor(0xFFFF940B.toInt())
        }
    }

    override fun onBindViewHolder(info: SquareRankingItemInfo?, payloads: MutableList<Any>?) {
        showIndex()
        showHotIcon(info)
        showTitle(info)
    }

    /**
     * Each view is found once per holder, on first access, and is reused on every later bind.
     */
    private val ivBg by lazy { itemView.findViewById<ImageView>(R.id.iv_bg) }

    private val ivCorner by lazy { itemView.findViewById<ImageView>(R.id.iv_corner) }
    private val ivHot by lazy { itemView.findViewById<ImageView>(R.id.iv_hot) }
    private val ivIndex by lazy { itemView.findViewById<ImageView>(R.id.iv_index) }
    private val tvCorner by lazy { itemView.findViewById<TextView>(R.id.tv_corner) }
    private val tvIndex by lazy { itemView.findViewById<TextView>(R.id.tv_index) }
    private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }

    private fun showHotIcon(info: SquareRankingItemInfo?) {
        // A missing info or hot count counts as 0, which hides the icon.
        val hotCount = info?.hotCount?.hotCount ?: 0f
        ivHot.visibility = if (hotCount > 0) View.VISIBLE else View.GONE
        // Matching is exact float equality, so only 1, 1.5, 2, 2.5 and 3 get a flame. Another
        // positive value such as 1.2 leaves the icon visible but cleared with resource 0.
        when (hotCount) {
            1f -> ivHot.setImageResource(R.drawable.ic_hot_board_fire_1)
            1.5f -> ivHot.setImageResource(R.drawable.ic_hot_board_fire_2)
            2f -> ivHot.setImageResource(R.drawable.ic_hot_board_fire_3)
            2.5f -> ivHot.setImageResource(R.drawable.ic_hot_board_fire_4)
            3f -> ivHot.setImageResource(R.drawable.ic_hot_board_fire_5)
            else -> ivHot.setImageResource(0)
        }
    }

    private fun showIndex() {
        // adapterPosition is zero-based, so the first row shows 1. Only ranks 1 to 3 get a badge
        // and a background. Every other rank clears both, so a recycled top-three holder does not
        // keep its images.
        val index = adapterPosition + 1
        tvIndex.text = index.toString()
        when (index) {
            1 -> {
                ivIndex.setImageResource(R.drawable.ic_board_index_1)
                ivBg.setImageResource(R.drawable.ic_board_index_bg_1)
            }
            2 -> {
                ivIndex.setImageResource(R.drawable.ic_board_index_2)
                ivBg.setImageResource(R.drawable.ic_board_index_bg_2)
            }
            3 -> {
                ivIndex.setImageResource(R.drawable.ic_board_index_3)
                ivBg.setImageResource(R.drawable.ic_board_index_bg_3)
            }
            else -> {
                ivIndex.setImageResource(0)
                ivBg.setImageResource(0)
            }
        }
    }

    private fun showTitle(info: SquareRankingItemInfo?) {
        // The corner mark shows at most two characters
        val cornerMark = info?.rankingItem?.cornerMark?.getOrNull(0)?.take(2)
        val title = info?.rankingItem?.title ?: ""
        // Two characters get the wider corner image and one character gets the narrower one. For
        // example, a mark "ab" uses corner_2.
        if (cornerMark != null) {
            ivCorner.visibility = View.VISIBLE
            tvCorner.visibility = View.VISIBLE
            tvCorner.text = cornerMark
            if (cornerMark.length > 1) {
                ivCorner.setImageResource(R.drawable.ic_hot_board_corner_2)
            } else {
                ivCorner.setImageResource(R.drawable.ic_hot_board_corner_1)
            }
        } else {
            ivCorner.visibility = View.GONE
            tvCorner.visibility = View.GONE
        }
        val span = SpanUtils()
        // Only view type 1 puts the first showTagList entry in front of the title, in its own
        // colour. A null or empty tag is skipped.
        if (viewType == 1) {
            val tag = info?.rankingItem?.showTagList?.getOrNull(0)
            if (!tag.isNullOrEmpty()) {
                span.append(tag)
                    .setForegroundColor(android.graphics.Color.parseColor(Util.d("")))
            }
        }
        // A missing title becomes empty text, so tvTitle is always replaced and never shows stale
        // text.
        span.append(title)
        tvTitle.text = span.create()
    }
}
