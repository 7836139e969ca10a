/*
 * Holds the game recommendation sections shown in a RecyclerView and maps each GameRecommendItem
 * subtype to a numeric view type. Binding is handed to GameRecommendDelegateExt, which also
 * receives the hosting fragment. submitList diffs the new list against the current one and
 * dispatches the resulting updates. refreshWelfareModules issues payload change notifications for
 * the Quality and AICategory rows.
 */
package com.netease.gl.compfeed.game.recommend.adapter

import androidx.recyclerview.widget.DiffUtil
import com.netease.gl.compfeed.game.recommend.entity.GameRecommendItem
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

class GameRecommendAdapter : AdvancedAdapter() {
    /**
     * The delegate is built with this adapter and registered in init before any data arrives.
     */
    private val delegateExt = GameRecommendDelegateExt(this)

    init {
        setDelegate(delegateExt)
    }

    fun setGLFragment(fragment: GLFragment?) {
        delegateExt.glFragment = fragment
    }

    //只刷新福利模块
    fun refreshWelfareModules() {
        dataList.forEachIndexed { index, item ->
            val gameRecommendItem = item.data as? GameRecommendItem
            if (gameRecommendItem != null
                && (gameRecommendItem is GameRecommendItem.Quality || gameRecommendItem is GameRecommendItem.AICategory)
            ) {
                // A payload notification lets the bound holder update the row in place instead of
                // fully rebinding it.
                notifyItemChanged(index, Util.d(""))
            }
        }
    }

    fun submitList(list: List<GameRecommendItem>) {
        val targetData = list.map {
            // The when has no else branch, so a new GameRecommendItem subtype will not compile
            // until it gets a view type here. For example, a DoubleActivity becomes
            // BaseViewHolderData(1005, item).
            val type = when (it) {
                is GameRecommendItem.ForYou -> {
                    1001
                }
                is GameRecommendItem.Quality -> {
                    1002
                }
                is GameRecommendItem.AICategory -> {
                    1003
                }
                is GameRecommendItem.BigActivity -> {
                    1004
                }
                is GameRecommendItem.DoubleActivity -> {
                    1005
                }
            }
            BaseViewHolderData(type, it)
        }
        // The old list is copied before dataList is cleared, so the callback compares the old
        // contents. Data is replaced before dispatchUpdatesTo, so the adapter already holds the
        // new list when notified.
        DiffUtil.calculateDiff(GameRecommendDiffCallback(ArrayList(dataList), targetData))
            .apply {
                dataList.clear()
                dataList.addAll(targetData)
            }.dispatchUpdatesTo(this)
    }

    companion object {
        //精品游戏，ai推荐需要刷新数据
        const val PAYLOAD_WELFARE = "payload_welfare"
    }
}
