/*
 * Supplies ranking-card rows to a list: every item reports view type 0, and each holder is a
 * ScoreBoardViewHolder inflated from the score board card layout, with isBlockType passed through
 * to select its colour scheme.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo

class ScoreBoardDelegate constructor(private val isBlockType: Boolean = false) : BaseDelegate<SquareRankingItemInfo>() {
    override fun getItemViewType(model: SquareRankingItemInfo, pos: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
        return ScoreBoardViewHolder(parent, R.layout.item_score_board_card, isBlockType)
    }
}
