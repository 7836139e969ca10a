/*
 * Builds the confirmation dialogs for adding a user to a channel block list and for removing them,
 * but only when the current user is a server manager for the given sid; otherwise both builders
 * return null, so callers must handle null. In the add dialog, two options toggle a shared local
 * index, and that index is passed to onConfirm together with the dialog. In both dialogs the left
 * action dismisses, while the right action only calls onConfirm.
 */
package com.netease.gl.business.channel.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

object ChannelBlockUserConfirmDialogUtils {
    /**
     * Values passed to onConfirm to report which option was picked in the add dialog.
     */
    const val INDEX_CURRENT_CHANNEL = 1
    const val INDEX_ALL_CHANNEL = 2

    fun getConfirmAddBlackDialog(
        context: Context,
        sid: String?,
        onConfirm: (dialog: CommonDialog, index: Int) -> Unit
    ): CommonDialog? {
        // only open for server manager
        val dialog = CommonDialog(context)
        // Permission gate: non-managers get null instead of a dialog.
        if (ChatRoomManager.isServerManager(sid, RepoHelper.getUid())) {
            dialog.setTitle(Util.d(""))
            val view = LayoutInflater.from(context)
                .inflate(R.layout.view_channel_block_user_confirm, null)
            // Inflating with a null parent normally leaves layoutParams null, so a fallback is
            // created and its width is forced to MATCH_PARENT so the content fills the dialog.
            val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            val option1 = view.findViewById<TextView>(R.id.tv_option1)
            val option2 = view.findViewById<TextView>(R.id.tv_option2)
            // Starts on the current-channel option to match option1 being preselected; both click
            // listeners capture and overwrite this variable, so confirming reflects the last tap.
            var index = INDEX_CURRENT_CHANNEL
            option1.isSelected = true
            option1.setOnClickListener {
                option2.isSelected = false
                option1.isSelected = true
                index = INDEX_CURRENT_CHANNEL
            }
            option2.setOnClickListener {
                option2.isSelected = true
                option1.isSelected = false
                index = INDEX_ALL_CHANNEL
            }
            view.layoutParams = params
            dialog.setContent(view)
            dialog.setLeftAction(Util.d("")) {
                dialog.dismiss()
            }
            dialog.setRightAction(
                Util.d(""),
                R.color.color_4C97F0
            ) {
                // For example, tapping option2 and then confirming calls onConfirm(dialog, 2).
                onConfirm(dialog, index)
            }
            return dialog
        }
        return null
    }

    fun getConfirmRemoveBlackDialog(
        context: Context,
        sid: String?,
        onConfirm: (dialog: CommonDialog) -> Unit
    ): CommonDialog? {
        // only open for server manager
        if (ChatRoomManager.isServerManager(sid, RepoHelper.getUid())) {
            val dialog = CommonDialog(context)
            dialog.setContent(Util.d(""))
            dialog.setLeftAction(Util.d("")) {
                dialog.dismiss()
            }
            dialog.setRightAction(Util.d("")) {
                onConfirm(dialog)
            }
            return dialog
        }
        return null
    }
}
