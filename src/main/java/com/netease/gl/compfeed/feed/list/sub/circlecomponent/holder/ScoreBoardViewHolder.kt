/*
 * Binds one ranking entry into a list row, showing its rank, title, first corner mark, first tag,
 * average rating and icon. The row's views are looked up lazily, on first access. findViews
 * restyles the text once for the block variant. Each bind then calls showIndex and buildScoreInfo
 * in turn. The rank comes from the adapter position, not from the item data.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.xcrash.Util

import java.util.Locale

/**
 * isBlockType is read only in findViews, so the light-on-dark styling is fixed for the holder's
 * lifetime.
 */
class ScoreBoardViewHolder(parent: ViewGroup?, layout: Int, private val isBlockType: Boolean = false) :
    BaseViewHolder<SquareRankingItemInfo>(parent, layout) {

    private val ivTheme by lazy {
        itemView.findViewById<ImageView>(R.id.iv_theme)
    }

    private val ivIndex by lazy {
        itemView.findViewById<ImageView>(R.id.iv_index)
    }

    private val tvIndex by lazy {
        itemView.findViewById<TextView>(R.id.tv_index)
    }

    private val tvThemeName by lazy {
        itemView.findViewById<TextView>(R.id.tv_theme_name)
    }

    private val tvThemeDesc by lazy {
        itemView.findViewById<TextView>(R.id.tv_theme_desc)
    }

    private val tvTag by lazy {
        itemView.findViewById<TextView>(R.id.tv_tag)
    }

    private val tvScore by lazy {
        itemView.findViewById<TextView>(R.id.tv_score)
    }

    private val tvScoreCount by lazy {
        itemView.findViewById<TextView>(R.id.tv_score_count)
    }

    /**
     * Each field falls back to an empty string or zero when info or a nested part is null, so a
     * recycled row is overwritten rather than keeping the previous item's text.
     */
    private fun buildScoreInfo(info: SquareRankingItemInfo?) {
        tvThemeName.text = info?.rankingItem?.title

        val desc = (info?.rankingItem?.cornerMark?.getOrNull(0) ?: "")
        tvThemeDesc.text = desc
        // An empty corner mark hides the view entirely, so it takes no space in the layout.
        tvThemeDesc.visibility = if (desc.isNotEmpty()) View.VISIBLE else View.GONE

        val tagName = info?.rankingItem?.showTagList?.getOrNull(0) ?: ""
        tvTag.visibility = if (tagName.isNotEmpty()) View.VISIBLE else View.GONE
        tvTag.text = tagName

        val totalScore = info?.ratingCount?.totalScore ?: 0
        val totalScorer = info?.ratingCount?.totalScorer ?: 0
        // A missing threshold becomes 0, so in that case any positive rater count is enough to
        // show the average.
        val threshold = info?.ratingCount?.statisticThreshold ?: 0
        // The average score is only shown once enough people have rated
        if (totalScorer >= threshold && totalScorer != 0) {
            // The condition above excludes zero raters, so this never divides by zero; for
            // example, 87 points from 10 raters gives 8.7.
            val per: Float = totalScore.toFloat() / totalScorer
            // An average of 10 or more gets a fixed text instead of the formatted number.
            tvScore.text = if (per >= 10) {
                Util.d("")
            } else {
                // Locale.ROOT keeps the decimal separator a dot whatever the device language is.
                String.format(Locale.ROOT, Util.d(""), per)
            }

            // Counts above 999 get a fixed text instead of the exact number.
            tvScoreCount.text = if (totalScorer > 999) {
                Util.d("")
            } else {
                totalScorer.toString() + Util.d("")
            }
        } else {
            tvScore.text = Util.d("")
            tvScoreCount.text = Util.d("")
        }

        GLImageLoader
            .build(context)
            .displayImage(info?.rankingItem?.icon)
            .into(ivTheme)
    }

    private fun showIndex() {
        // adapterPosition is zero-based, so the first row shows 1.
        val index = adapterPosition + 1
        tvIndex.text = index.toString()

        when (index) {
            1 -> ivIndex.setImageResource(R.drawable.ic_board_index_1)
            2 -> ivIndex.setImageResource(R.drawable.ic_board_index_2)
            3 -> ivIndex.setImageResource(R.drawable.ic_board_index_3)
            else -> ivIndex.setImageResource(0)
        }
    }

    override fun findViews() {
        // Non-block rows keep the colours defined in the layout.
        if (!isBlockType) return

        tvThemeName.setTextColor(Color.WHITE)
        // The literal is a Long because it exceeds Int range, hence toInt(); it is white at about
        // 60% alpha.
        tvTag.setTextColor(0x99FFFFFF.toInt())
        tvTag.setBackgroundResource(R.drawable.sh_board_tag_background_2)
        tvScoreCount.setTextColor(0x99FFFFFF.toInt())
    }

    override fun onBindViewHolder(info: SquareRankingItemInfo?, payloads: MutableList<Any>?) {
        showIndex()
        buildScoreInfo(info)
    }

}
