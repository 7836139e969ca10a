/*
 * Creates score board holders for SquareRankingItemInfo items. The squareWidget flag picks the
 * square or full card layout, and isBlockType is passed to every holder. getItemViewType returns 0
 * for every item, so all items share one view type and one holder kind.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo

class ScoreBoardDelegate(
    private val squareWidget: Boolean = false,
    private val isBlockType: Boolean = false,
) :
    BaseDelegate<SquareRankingItemInfo>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
        if (squareWidget) {
            return ScoreBoardViewHolder(parent, R.layout.item_score_board_card_square, isBlockType)
        } else {
            return ScoreBoardViewHolder(parent, R.layout.item_score_board_card_all, isBlockType)
        }
    }

    override fun getItemViewType(data: SquareRankingItemInfo, position: Int): Int {
        return 0
    }
}
