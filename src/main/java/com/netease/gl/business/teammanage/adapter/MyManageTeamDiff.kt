/*
 * Computes the difference between two adapter item lists for DiffUtil, so a RecyclerView redraws
 * only rows that changed. Items are matched by the team id in their MyManageTeamData payload.
 * Matched items are then compared on check state, name, member count and icon to decide whether
 * the row must be rebound.
 */
package com.netease.gl.business.teammanage.adapter

import androidx.recyclerview.widget.DiffUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData

class MyManageTeamDiff(private val oldList: List<BaseViewHolderData>, private val newList: List<BaseViewHolderData>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldBean = oldList[oldItemPosition].data
        val newBean = newList[newItemPosition].data
        // Rows whose data is not MyManageTeamData never match, so DiffUtil treats them as removed
        // and reinserted.
        if (oldBean is MyManageTeamData && newBean is MyManageTeamData) {
            return oldBean.team.id == newBean.team.id
        }
        return false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldBean = oldList[oldItemPosition].data
        val newBean = newList[newItemPosition].data
        if (oldBean is MyManageTeamData && newBean is MyManageTeamData) {
            return oldBean.team.id == newBean.team.id &&
                    oldBean.isCheck == newBean.isCheck &&
                    oldBean.team.name == newBean.team.name &&
                    oldBean.team.memberCount == newBean.team.memberCount &&
                    oldBean.team.icon == newBean.team.icon
        }
        return false
    }
}
