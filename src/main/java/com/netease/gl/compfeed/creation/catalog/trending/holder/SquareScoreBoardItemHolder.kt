/*
 * Binds one ranking entry to a score-board card row: its 1-based rank, title, a subtitle chosen
 * from comments or a corner mark, an average score and a rounded icon. findViews sets text colors
 * and fonts from the isBlockType and redBookVersion2 flags, and onBindViewHolder then runs
 * showIndex and buildScoreInfo on each bind. buildScoreInfo calls handleCornerMark before reading
 * the subtitle's visibility, because the title's bottom constraint depends on the visibility that
 * call leaves behind.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSquareScoreBoardCardBinding
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.xcrash.Util
import java.util.Locale

class SquareScoreBoardItemHolder(
    parent: ViewGroup,
    @LayoutRes layout: Int,
    private val isBlockType: Boolean = false,
    private val redBookVersion2: Boolean,
) : BaseViewHolder<SquareRankingItemInfo>(parent, layout) {

    private val binding: ItemSquareScoreBoardCardBinding = ItemSquareScoreBoardCardBinding.bind(itemView)

    /**
     * Loaded on first access, which happens in findViews, and then reused for tvIndex.
     */
    private val miSemiboldBoldTypeface by lazy {
        Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d(""))
    }

    private fun buildScoreInfo(data: SquareRankingItemInfo?) {
        binding.tvThemeName.text = data?.rankingItem?.title
        // Must run before the constraint below, since it decides whether tvThemeDesc is visible.
        handleCornerMark(data)
        // Anchor the title to the bottom only when there is no description below it
        val params = binding.tvThemeName.layoutParams as ConstraintLayout.LayoutParams
        params.bottomToBottom =
            if (binding.tvThemeDesc.isVisible) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID
        binding.tvThemeName.layoutParams = params
        // Going by use, score is the summed rating and totalScore the number of raters. The
        // average shows only when raters reach statisticThreshold and are nonzero, which also
        // keeps the division from dividing by zero. For example, 85 over 10 raters with a
        // threshold of 5 gives 8.5, while 4 raters falls through to the else text.
        val score = data?.ratingCount?.totalScore ?: 0
        val totalScore = data?.ratingCount?.totalScorer ?: 0
        val baseCount = data?.ratingCount?.statisticThreshold ?: 0
        if (totalScore >= baseCount && totalScore != 0) {
            val realScore = (score.toFloat() / totalScore)
            // An average of 10 or more gets a fixed string instead of the format pattern.
            // Locale.ROOT keeps the decimal separator the same on every device locale.
            val formatScore = if (realScore >= 10)
                Util.d("")
            else
                String.format(Locale.ROOT, Util.d(""), realScore)
            binding.tvScore.text = formatScore
        } else {
            binding.tvScore.text = Util.d("")
        }

        GLImageLoader.build(context)
            .displayRoundImage(data?.rankingItem?.icon, 12)
            .setPlaceHolder(R.drawable.ic_score_rank_default)
            .into(binding.ivTheme)
    }

    private fun handleCornerMark(data: SquareRankingItemInfo?) {
        val excellentComment = data?.firstExcellentComment?.content
        val officialComment = data?.firstOfficialComment?.content
        val rationale = data?.rankingItem?.cornerMark?.getOrNull(0)

        // Recycled holders keep their old visibility, so every marker is hidden first and only the
        // chosen branch shows its own.
        binding.ivExcellentIcon.isGone = true
        binding.ivOfficialReplyIcon.isGone = true
        binding.tvOfficialReplyPrefix.isGone = true

        // Priority is excellent comment, then official comment, then the first corner mark entry.
        // Each branch sets tvThemeDesc's visibility, so no subtitle state carries over from a
        // previous bind.
        if (!excellentComment.isNullOrEmpty()) {
            showSubtitle(excellentComment)
            binding.ivExcellentIcon.isVisible = true
            binding.ivExcellentIcon.setImageResource(if (isBlockType) R.drawable.ic_score_excellent_small_dark else R.drawable.ic_score_excellent_small)
        } else if (!officialComment.isNullOrEmpty()) {
            showSubtitle(officialComment)
            binding.ivOfficialReplyIcon.isVisible = true
            binding.tvOfficialReplyPrefix.isVisible = true
            binding.tvOfficialReplyPrefix.text = Util.d("")
        } else if (!rationale.isNullOrEmpty()) {
            showSubtitle(rationale)
        } else {
            binding.tvThemeDesc.isGone = true
        }
    }

    private fun showIndex() {
        // adapterPosition is zero-based, so the first row shows 1.
        binding.tvIndex.text = "${adapterPosition + 1}"
    }

    private fun showSubtitle(desc: String?) {
        binding.tvThemeDesc.isVisible = true
        binding.tvThemeDesc.text = desc
    }

    override fun findViews() {
        val mainTextColor = ContextCompat
            .getColor(
                AppProfile.getContext(),
                if (isBlockType) R.color.gl_color_white
                else if (redBookVersion2) {
                    R.color.gl_color_black
                } else R.color.color_17171B
            )
        // These ARGB literals exceed the Int range and are Longs, hence toInt. The lower alpha
        // byte dims the description against the main text.
        val descTextColor = if (isBlockType) 0x99FFFFFF.toInt() else if (redBookVersion2) {
            0x993C3C43.toInt()
        } else 0x80283248.toInt()
        // The prefix color depends only on isBlockType, not on redBookVersion2.
        val prefixColor = if (isBlockType) 0xFFE59B00.toInt() else 0xFFA67000.toInt()

        binding.tvIndex.setTextColor(mainTextColor)
        binding.tvScore.setTextColor(mainTextColor)
        binding.tvThemeName.setTextColor(mainTextColor)
        binding.tvThemeDesc.setTextColor(descTextColor)
        binding.tvOfficialReplyPrefix.setTextColor(prefixColor)

        binding.tvIndex.typeface = miSemiboldBoldTypeface
        Sdks.serviceAssetsSdk.font().setGaiaFont(binding.tvScore, Util.d(""))
    }

    /**
     * Payloads are ignored, so every bind redraws the whole row.
     */
    override fun onBindViewHolder(data: SquareRankingItemInfo?, payloads: MutableList<Any>) {
        showIndex()
        buildScoreInfo(data)
    }
}
