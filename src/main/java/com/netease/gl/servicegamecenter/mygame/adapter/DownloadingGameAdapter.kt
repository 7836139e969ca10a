/*
 * Maps sealed DownloadingGameItem entries to typed BaseViewHolderData rows and updates the list
 * with DiffUtil instead of a full refresh. The adapter owns a DownloadingGameDelegate, which
 * creates holders for the three view types and receives the expand listener. submitList diffs the
 * current dataList against the mapped list, swaps the lists, then dispatches the changes.
 */
package com.netease.gl.servicegamecenter.mygame.adapter

import androidx.recyclerview.widget.DiffUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicegamecenter.mygame.entity.DownloadingGameItem
import com.netease.gl.servicegamecenter.mygame.entity.DownloadingGameItem.ExpandMore
import com.netease.gl.servicegamecenter.mygame.entity.DownloadingGameItem.Game
import com.netease.gl.servicegamecenter.mygame.entity.DownloadingGameItem.Header
import com.netease.gl.servicegamecenter.mygame.entity.DownloadingGameItem.ModuleType
import com.netease.xcrash.Util

class DownloadingGameAdapter(
    activity: GLActivity,
    fragment: GLFragment
) : AdvancedAdapter() {

    private val delegate = DownloadingGameDelegate(activity, fragment)

    /**
     * Registers the delegate once, at construction, so it can create holders for every row type
     * this adapter emits.
     */
    init {
        setDelegate(delegate)
    }

    /**
     * The listener is stored on the delegate and read when a click happens, so setting it after
     * holders exist still takes effect.
     */
    fun setOnExpandClickListener(function: (ModuleType) -> Unit) {
        delegate.onExpandClickListener = function
    }

    fun submitList(list: List<DownloadingGameItem>) {
        val newDataList = list.map {
            when(it) {
                is Header -> {
                    BaseViewHolderData(DownloadingGameDelegate.TYPE_HEADER, it)
                }
                is Game -> {
                    BaseViewHolderData(DownloadingGameDelegate.TYPE_GAME, it)
                }
                is ExpandMore -> {
                    BaseViewHolderData(DownloadingGameDelegate.TYPE_EXPAND, it)
                }
            }
        }
        // The diff reads the current dataList, so dataList must already be set before the first
        // call or the !! throws. dataList is replaced only after the diff is computed, and
        // dispatchUpdatesTo runs last so the notifications describe the list now in place.
        val diffResult = DiffUtil.calculateDiff(
            DownloadingGameDiffCallback(
                dataList!!,
                newDataList
            )
        )
        dataList = newDataList
        diffResult.dispatchUpdatesTo(this)
    }

    class DownloadingGameDiffCallback(
        private val oldList: List<BaseViewHolderData>,
        private val newList: List<BaseViewHolderData>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Headers and expand rows are matched by moduleType and games by squareId. Rows of
         * different kinds never match, so a changed kind shows up as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition].data
            val newItem = newList[newItemPosition].data
            return when {
                oldItem is Header && newItem is Header -> {
                    oldItem.moduleType == newItem.moduleType
                }
                oldItem is Game && newItem is Game -> {
                    oldItem.gameInfo.squareId == newItem.gameInfo.squareId
                }
                oldItem is ExpandMore && newItem is ExpandMore -> {
                    oldItem.moduleType == newItem.moduleType
                }
                else -> false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition].data
            val newItem = newList[newItemPosition].data
            return when {
                oldItem is Header && newItem is Header -> {
                    oldItem == newItem
                }
                // A game counts as unchanged when squareId, moduleType and showRedDot all match;
                // other gameInfo fields are not compared.
                oldItem is Game && newItem is Game -> {
                    oldItem.gameInfo.squareId == newItem.gameInfo.squareId
                            && oldItem.moduleType == newItem.moduleType
                            && oldItem.showRedDot == newItem.showRedDot
                }
                oldItem is ExpandMore && newItem is ExpandMore -> {
                    oldItem == newItem
                }
                else -> false
            }
        }

        /**
         * Called only for rows with the same identity but different contents. Example: squareId 7
         * in the same module, with showRedDot going from false to true, yields the Util.d payload;
         * any other change returns the superclass null, which means a full rebind.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition].data
            val newItem = newList[newItemPosition].data
            // Only the red dot changed: send a partial-update payload
            if (oldItem is Game && newItem is Game
                && oldItem.gameInfo.squareId == newItem.gameInfo.squareId
                && oldItem.moduleType == newItem.moduleType
                && oldItem.showRedDot != newItem.showRedDot) {
                return Util.d("")
            }
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }
}
