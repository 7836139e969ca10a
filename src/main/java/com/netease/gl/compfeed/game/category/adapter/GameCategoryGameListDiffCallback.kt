/*
 * Compares two snapshots of game list items for DiffUtil. Rows are matched by their game's
 * squareId, and a matched row is redrawn only when one of the compared fields differs.
 */
package com.netease.gl.compfeed.game.category.adapter

import androidx.recyclerview.widget.DiffUtil
import com.netease.gl.compfeed.game.category.model.GameCategoryGameItem

class GameCategoryGameListDiffCallback(
    private val oldList: List<GameCategoryGameItem>,
    private val newList: List<GameCategoryGameItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity is squareId alone, so a row that keeps its squareId but gets a new appKey
        // counts as the same item with changed contents.
        return oldList[oldItemPosition].game.squareId == newList[newItemPosition].game.squareId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Checks game equality and then each extra field. Because of the safe calls, missing
        // friend or welfare info on both sides compares as equal.
        return oldItem.game == newItem.game
            && oldItem.game.appKey == newItem.game.appKey
            && oldItem.tabName == newItem.tabName
            && oldItem.themeId == newItem.themeId
            && oldItem.friendPlayInfo?.appKey == newItem.friendPlayInfo?.appKey
            && oldItem.welfareGiftInfo?.showText == newItem.welfareGiftInfo?.showText
            && oldItem.game.hasActiveOnlineZennoRio() == newItem.game.hasActiveOnlineZennoRio()
    }
}
