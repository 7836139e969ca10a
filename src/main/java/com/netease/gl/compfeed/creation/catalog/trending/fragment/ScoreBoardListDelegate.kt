/*
 * Maps SquareRankingItemInfo rows to views for a BaseDelegate-based list. Every item gets one view
 * type, and each row holder is a SquareScoreBoardItemHolder inflated from the score board card
 * layout. The isBlockType and redBookVersion2 flags given at construction are passed to every
 * holder. Both methods first consult PatchProxy, and a supporting patch replaces the result.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.trending.holder.SquareScoreBoardItemHolder
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo

class ScoreBoardListDelegate(
        private val isBlockType: Boolean = false,
        private val redBookVersion2: Boolean
) : BaseDelegate<SquareRankingItemInfo>() {

    companion object {

        // Robust hotfix hook; when a patch supports a method, its result is used instead
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Without a patch, this returns 0 for every item and position, so all rows share one holder
     * type and recycle into each other.
     */
    override fun getItemViewType(data: SquareRankingItemInfo, position: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(data, position), this, changeQuickRedirect, false, 25427, arrayOf<Class<*>>(SquareRankingItemInfo::class.java, Int::class.java), Int::class.java)
        return if (result.isSupported) {
            result.result as Int
        } else 0
    }

    /**
     * Without a patch, viewType is ignored, because only one type exists. Every holder gets the
     * same two flags, so they cannot differ per row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SquareRankingItemInfo> {
        val result = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 25426, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java), BaseViewHolder::class.java)
        return if (result.isSupported) {
            result.result as BaseViewHolder<SquareRankingItemInfo>
        } else SquareScoreBoardItemHolder(parent, R.layout.item_square_score_board_card, isBlockType, redBookVersion2)
    }
}
