/*
 * Binds one ranking entry into a card showing its 1-based rank, title, first corner mark, first
 * tag, average score, scorer count and icon. findViews runs the one-time setup: the shared
 * typeface, the block-type colours and the corner-mark background. onBindViewHolder then
 * recomputes the rank and score text on every bind, colouring ranks 1, 2 and 3 differently from
 * the rest.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemScoreBoardCardBinding
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.assets.GlAssetsFontLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.xcrash.Util
import java.util.Locale

class ScoreBoardViewHolder constructor(parent: ViewGroup, layout: Int, private val isBlockType: Boolean = false) : BaseViewHolder<SquareRankingItemInfo>(parent, layout) {
    private val binding = ItemScoreBoardCardBinding.bind(itemView)

    /**
     * Loaded lazily on first use in findViews and shared by the score and rank views.
     */
    private val typeface by lazy {
        GlAssetsFontLoader.loadAssetFont(Util.d(""))
    }

    private fun showIndex() {
        // adapterPosition is 0-based, so the first row shows 1.
        val pos = adapterPosition + 1
        binding.tvIndex.text = pos.toString()
        when (pos) {
            1 -> {
                binding.tvIndex.setTextColor(Util.d("").parseToColor())
            }
            2 -> {
                binding.tvIndex.setTextColor(Util.d("").parseToColor())
            }
            3 -> {
                binding.tvIndex.setTextColor(Util.d("").parseToColor())
            }
            else -> {
                binding.tvIndex.setTextColor(Util.d("").parseToColor())
            }
        }
    }

    private fun buildScoreInfo(info: SquareRankingItemInfo?) {
        binding.tvThemeName.text = info?.rankingItem?.title
        // Only the first corner mark and the first tag are shown; a missing or empty list hides
        // that view.
        val cornerMark = info?.rankingItem?.cornerMark?.getOrNull(0) ?: ""
        binding.tvThemeDesc.text = cornerMark
        binding.tvThemeDesc.visibility = if (cornerMark.isNotEmpty()) View.VISIBLE else View.GONE
        val tag = info?.rankingItem?.showTagList?.getOrNull(0) ?: ""
        binding.tvTag.visibility = if (tag.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvTag.text = tag
        val totalScore = info?.ratingCount?.totalScore ?: 0
        val totalScorer = info?.ratingCount?.totalScorer ?: 0
        val statisticThreshold = info?.ratingCount?.statisticThreshold ?: 0
        // Below the scorer threshold, or with no scorers at all, fixed text replaces the score,
        // which also avoids dividing by zero.
        if (totalScorer < statisticThreshold || totalScorer == 0) {
            binding.tvScore.text = Util.d("")
            binding.tvScoreCount.text = Util.d("")
        } else {
            // Example: totalScore 85 over 10 scorers gives 8.5, which is formatted; an average of
            // 10 or more gets fixed text instead.
            val scoreAverage = totalScore.toFloat() / totalScorer
            val avgText = if (scoreAverage >= 10) {
                Util.d("")
            } else {
                String.format(Locale.ROOT, Util.d(""), scoreAverage)
            }
            binding.tvScore.text = avgText
            // Counts above 999 show fixed text; 999 still shows the number followed by a suffix.
            binding.tvScoreCount.text = if (totalScorer > 999) Util.d("") else "${totalScorer}${Util.d("")}"
        }

        GLImageLoader.build(context).displayImage(info?.rankingItem?.icon).into(binding.ivTheme)
    }

    private fun setThemeDescBackground() {
        binding.tvThemeDesc.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DisplayUtil.dip2pxFloat(context, 2f)
            setColor(if (isBlockType) Util.d("").parseToColor() else Util.d("").parseToColor())
        }
    }

    override fun findViews() {
        binding.tvScore.typeface = typeface
        binding.tvIndex.typeface = typeface
        // Block-type colours are set once here rather than on each bind; isBlockType is fixed for
        // the holder's whole life.
        if (isBlockType) {
            binding.tvIndex.setTextColor(-1)
            binding.tvThemeName.setTextColor(-1)
            binding.tvTag.setTextColor(-1711276033)
            binding.tvTag.setBackgroundResource(R.drawable.sh_board_tag_background_2)
            binding.tvScoreCount.setTextColor(-1711276033)
        }
        setThemeDescBackground()
    }

    override fun onBindViewHolder(info: SquareRankingItemInfo?, payloads: List<Any?>?) {
        // showIndex sets the rank colour on every bind, replacing the colour findViews gave
        // tvIndex.
        showIndex()
        buildScoreInfo(info)
    }
}
