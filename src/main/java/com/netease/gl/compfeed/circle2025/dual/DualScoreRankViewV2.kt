/*
 * Shows one ranking entry through the V2 data-binding layout with its 1-based rank, its title and
 * an average score. resizeHeight and setData share the lazily inflated binding, so either can be
 * called first. setData leaves every view unchanged when the entry or its ranking item is null.
 * When the scorer count is zero or below the threshold, fixed text replaces the average, and a
 * click invokes the optional callback.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemDualScoreRankListV2Binding
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.xcrash.Util
import java.util.Locale

/**
 分数榜，V2，single view
 */
class DualScoreRankViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The layout attaches to this view, so binding.root takes its layout params from this
     * FrameLayout.
     */
    private val binding by lazy { DataBindingUtil.inflate<ItemDualScoreRankListV2Binding>(LayoutInflater.from(context), R.layout.item_dual_score_rank_list_v2, this, true) }
    private var fragment: GLFragment? = null
    private var position: Int = 0
    fun resizeHeight(itemWidth: Int) {
        var screenWidth = itemWidth
        val layoutParams = binding.root.layoutParams
        // Height comes from the item width plus two 8dp gaps, scaled by 4/3 and the fixed factor,
        // less 24dp, then divided by 3 and truncated.
        screenWidth = (((screenWidth + ScreenUtil.dip2px(8f) * 2) / 3 * 4 * 0.64084506f - ScreenUtil.dip2px(24f)) / 3).toInt()
        layoutParams.height =  screenWidth
        binding.root.layoutParams = layoutParams
    }

    @SuppressLint("")
    fun setData(info: SquareRankingItemInfo?, fragment: GLFragment, position: Int, function: ((Any) -> Unit)?) {
        if (info == null || info.rankingItem == null) {
            return
        }

        this.fragment = fragment
        this.position = position

        // Adds 1 because position counts from 0.
        binding.tvRank.text = (position + 1).toString()
        binding.tvTitle.text = info.rankingItem?.title ?: ""

        binding.tvScore.visibility = View.VISIBLE
        Sdks.serviceAssetsSdk.font().setGaiaFont(binding.tvScore, Util.d(""))

        val totalScore = info.ratingCount?.totalScore ?: 0
        val scorerCount = info.ratingCount?.totalScorer ?: 0
        val statisticThreshold = info.ratingCount?.statisticThreshold ?: 0
        // Checking for zero scorers keeps the average below from dividing by zero when the
        // threshold is 0 or missing.
        if (scorerCount < statisticThreshold || scorerCount == 0) {
            // 评分人数不足，展示占位文案
            binding.tvScore.text = Util.d("")
        } else {
            // For example, 45 points from 6 scorers gives 7.5; a result of 10 or more skips
            // formatting and uses fixed text.
            val score = totalScore.toFloat() / scorerCount
            var scoreText = if (score >= 10f) Util.d("") else String.format(Locale.ROOT, Util.d(""), score)
            binding.tvScore.text = scoreText
        }

        // The listener passes 0 whatever the position, and a null callback leaves the click
        // without effect.
        setOnClickListener {
            function?.invoke(0)
        }
    }


}
