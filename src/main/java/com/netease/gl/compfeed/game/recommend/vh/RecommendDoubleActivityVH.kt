/*
 * Draws a recommend-feed row of one or two activity cards side by side and logs their exposure.
 * onBindViewHolder first stores the item in lastBoundData. It hides the whole row when there are
 * no cards. Otherwise it creates one card view per side on first use and rebinds the same views on
 * later binds. logExposure reads lastBoundData rather than the views, so it reports whatever was
 * bound last. binding stays null until findViews runs, and while it is null no card is drawn.
 */
package com.netease.gl.compfeed.game.recommend.vh

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ItemBlockRecommendDoubleActivityBinding
import com.netease.gl.compfeed.game.recommend.entity.GameRecommendItem
import com.netease.gl.compfeed.game.recommend.log.RecommendTabLogger
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.model.CpsRecItem

internal class RecommendDoubleActivityVH(parent: ViewGroup) : BaseViewHolder<GameRecommendItem.DoubleActivity>(parent, R.layout.item_block_recommend_double_activity), CommonCardLog {

    /**
     * Null until findViews binds the item view; every use goes through let, so a missing binding
     * skips drawing instead of crashing.
     */
    private var binding: ItemBlockRecommendDoubleActivityBinding? = null
    var glFragment: GLFragment? = null

    /**
     * Created once and reused across rebinds, so each frame layout never gets a second card child.
     */
    private var leftCardView: RecommendDoubleActivityCardView? = null
    private var rightCardView: RecommendDoubleActivityCardView? = null

    /**
     * Assigned before any null check in onBindViewHolder, so a null item also clears it and
     * logExposure then logs nothing.
     */
    private var lastBoundData: GameRecommendItem.DoubleActivity? = null

    override fun findViews() {
        // ViewDataBinding will handle findViewById
        binding = DataBindingUtil.bind(itemView)
    }

    override fun onBindViewHolder(data: GameRecommendItem.DoubleActivity?, payloads: List<Any>?) {
        lastBoundData = data
        val item = data ?: return
        val wrapData = item.data ?: return
        val cardItems = wrapData.cardItems

        val fragment = glFragment

        // A recycled holder hidden here is made visible again by the next bind that has cards.
        if (cardItems.isEmpty()) {
            itemView.visibility = View.GONE
            return
        } else {
            itemView.visibility = View.VISIBLE
        }

        binding?.let { binding ->
            // 绑定左侧卡片
            val pageId = PageUtils.findPageId(fragment)
            if (leftCardView == null) {
                leftCardView = RecommendDoubleActivityCardView(binding.flLeftCard.context)
                binding.flLeftCard.addView(leftCardView)
            }
            // Index 0 is always present, because the empty list returned above.
            leftCardView?.bind(cardItems[0], fragment, pageId)

            // 绑定右侧卡片 (如果有)
            if (cardItems.size >= 2) {
                if (rightCardView == null) {
                    rightCardView = RecommendDoubleActivityCardView(binding.flRightCard.context)
                    binding.flRightCard.addView(rightCardView)
                }
                rightCardView?.bind(cardItems[1], fragment, pageId)
                binding.flRightCard.visibility = View.VISIBLE
            } else {
                binding.flRightCard.visibility = View.GONE
            }
        }
    }

    //-----------------------log--------------------------
    override fun logExposure() {
        // Logs every card in the list, not only the two on screen; a card with an empty squareId
        // is skipped.
        lastBoundData?.data?.let { data ->
            val pageId = PageUtils.findPageId(glFragment)
            for (item in data.cardItems) {
                 val uuid = item.squareId
                 if (uuid.isNotEmpty()) {
                     val itemInfo = buildCardInfo(item)
                     // A null experiment or a null serialization result both give an empty string.
                     val exp = item.experiment?.let { JsonUtil.toJsonString(it) ?: "" } ?: ""
                     RecommendTabLogger.exposureRecommendModule(
                         pageId,
                         uuid,
                         itemInfo,
                         exp
                     )
                 }
            }
        }
    }

    override fun logConsume(time: Long) {}

    override fun isVailLogUnit(): Boolean = FeedContentUtil.isVailLogUnit(itemView)

    private fun buildCardInfo(card: CpsRecItem): String {
        // A null serialization of the card's raw JSON becomes an empty string.
        return JsonUtil.toJsonString(card.rawJson) ?: ""
    }
}
