/*
 * Handles taps on a single-choice vote option row. If the tapped position differs from the
 * adapter's selected position, it asks the holder's adapter to flip that option's chosen state at
 * that position; tapping the already-selected row does nothing.
 */
package com.netease.gl.business.teamvote

import android.view.View
import com.netease.gl.serviceim.business.team.model.Option

/**
 * 单选按钮点击
 */
class SingleChooseOptionClickListener(private val holder: MsgVoteOptionAdapter.SingleChooseOptionHolder, private val adapter: MsgVoteOptionAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position: Int = holder.adapterPosition
        if (adapter.mSelectedPosition != position) { //跟上一个选择的不一样，才允许更新UI
            val option: Option? = holder.mOption
            if (option != null) {
                val isChosen: Boolean = option.isOptionChosen()
                // The holder's own adapter reference is used here, and the call is skipped if that
                // reference is null or is not a MsgVoteOptionAdapter.
                holder.mAdapter?.let {
                    (it as? MsgVoteOptionAdapter)
                }?.checkSingleOptionChosen(option, !isChosen, holder.adapterPosition)
            }
        }
    }
}
