/*
 * Shows one module made of a title, one large game card and two small ad cards, and hides the
 * whole module when it has no data or both card lists are empty. bind works out a card width from
 * the screen width, derives the large card's height and a scale factor from the design size, and
 * passes the data and scale to the child cards. rebindContent later refreshes an already visible
 * module, either in place or through a full child bind. Click callbacks live in fields that are
 * read at click time, so listeners may be set before or after bind.
 */
package com.netease.gl.compfeed.game.discovery.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ViewPlayingGameModuleBinding
import com.netease.gl.compfeed.game.recommend.entity.ForYouWrapData
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.model.GameAdSmallCardData
import com.netease.gl.servicefeed.feed.model.PlayingGameCardData
import com.netease.gl.servicefeed.feed.model.PlayingGameModuleData

/**
 * 正在玩的游戏模块 — 包裹大卡片 + 2个小卡片的完整模块视图
 */
class PlayingGameModuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPlayingGameModuleBinding

    /**
     * Read only when a click happens, through the lambdas given to the big card in bind and
     * rebindContent, so replacing it later still takes effect.
     */
    private var onGameCardClick: ((PlayingGameCardData) -> Unit)? = null
    private var onAdCardClick: ((GameAdSmallCardData) -> Unit)? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_playing_game_module,
            this,
            true
        )
        // Wired once at inflation; the lambda looks up onAdCardClick on each click, so
        // setOnAdCardClickListener may be called at any time.
        binding.adSmallCard1.setOnCardClickListener { onAdCardClick?.invoke(it) }
        binding.adSmallCard2.setOnCardClickListener { onAdCardClick?.invoke(it) }
    }

    fun setOnGameCardClickListener(onGameCardClick: (PlayingGameCardData) -> Unit) {
        this.onGameCardClick = onGameCardClick
    }

    fun setOnAdCardClickListener(onAdCardClick: (GameAdSmallCardData) -> Unit) {
        this.onAdCardClick = onAdCardClick
    }

    fun bind(data: PlayingGameModuleData?, fragment: GLFragment? = null) {
        if (data == null) {
            visibility = View.GONE
            return
        }

        // Only hides when both lists are empty; either list alone keeps the module and its title
        // visible.
        if (data.gameCards.isEmpty() && data.adSmallCards.isEmpty()) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        binding.tvModuleTitle.text = data.title

        // 计算比例化缩放因子：左右两张卡片等分屏幕宽度（两侧边距 16dp，中间间距 12dp）
        val cardWidthPx = (resources.displayMetrics.widthPixels - (DisplayUtil.dip2px(context, 16f) * 2 + DisplayUtil.dip2px(context, 12f))) / 2

        // 比例缩放因子：实际卡片宽度 / 设计卡片宽度
        val scaleFactor = cardWidthPx.toFloat() / DisplayUtil.dip2px(context, DESIGN_WIDTH_DP)

        // 大卡高度 = 卡片宽度 * 218/179
        val bigCardHeightPx = (cardWidthPx.toFloat() * DESIGN_HEIGHT_DP / DESIGN_WIDTH_DP).toInt()

        // Worked example, assuming dip2px multiplies by 3 on a 1080px-wide screen: (1080 - (48*2 +
        // 36)) / 2 = 474px per card, scale 474/537 ≈ 0.883, big card height 474*218/179 ≈ 577px.
        val bigCardView: View = binding.bigCardView
        val params = bigCardView.layoutParams
        params.height = bigCardHeightPx
        bigCardView.layoutParams = params
        binding.bigCardView.bind(data.gameCards, fragment, { onGameCardClick?.invoke(it) }, scaleFactor)

        binding.adSmallCard1.setScaleFactor(scaleFactor)
        binding.adSmallCard2.setScaleFactor(scaleFactor)
        // With fewer than two ads, getOrNull passes null to the slot that has no ad, and the child
        // bind receives it.
        binding.adSmallCard1.bind(data.adSmallCards.getOrNull(0), fragment)
        binding.adSmallCard2.bind(data.adSmallCards.getOrNull(1), fragment)
    }

    /**
     * Forwards exposure only to children whose visibility is VISIBLE at call time.
     */
    fun performExpose() {
        if (binding.bigCardView.visibility == View.VISIBLE) {
            binding.bigCardView.performExpose()
        }
        if (binding.adSmallCard1.visibility == View.VISIBLE) {
            binding.adSmallCard1.performExpose()
        }
        if (binding.adSmallCard2.visibility == View.VISIBLE) {
            binding.adSmallCard2.performExpose()
        }
    }

    /**
     * Refreshes content without resizing: neither path recomputes the big card height or passes a
     * scale factor. Each flag picks a lighter rebindContent on the child or a full bind.
     */
    fun rebindContent(
        data: ForYouWrapData,
        fragment: GLFragment? = null,
        gameCardsSameAppKey: Boolean = true,
        adCardsSameAppKey: Boolean = true
    ) {
        // A module that bind left GONE ignores new data here, even if that data now holds cards.
        if (visibility == View.VISIBLE) {
            if (gameCardsSameAppKey) {
                binding.bigCardView.rebindContent(data.gameCards, fragment)
            } else {
                binding.bigCardView.bind(
                    data.gameCards,
                    fragment,
                    { onGameCardClick?.invoke(it) }
                )
            }
            if (adCardsSameAppKey) {
                binding.adSmallCard1.rebindContent(data.adSmallCards.getOrNull(0), fragment)
                binding.adSmallCard2.rebindContent(data.adSmallCards.getOrNull(1), fragment)
            } else {
                binding.adSmallCard1.bind(data.adSmallCards.getOrNull(0), fragment)
                binding.adSmallCard2.bind(data.adSmallCards.getOrNull(1), fragment)
            }
        }
    }

    /**
     * The height-to-width ratio 218/179 ≈ 1.218 keeps the big card's design shape at any screen
     * width.
     */
    private companion object {
        // 设计规格：每个卡片宽 179dp，大卡高度 218dp
        const val DESIGN_WIDTH_DP = 179f
        const val DESIGN_HEIGHT_DP = 218f  // 大卡高度(dp)
    }
}
