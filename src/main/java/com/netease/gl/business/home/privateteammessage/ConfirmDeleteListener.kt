/*
 * Runs once deletion is confirmed. It closes the dialog, drops the contact from the fragment's
 * data source and logs the long-press action with code 1. Cleanup that depends on the contact's
 * type follows.
 */
package com.netease.gl.business.home.privateteammessage

import android.view.View
import com.netease.gl.business.friendbehavior.FriendBehaviorHelper
import com.netease.gl.business.pet.AIPetChatManager
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.service.base.base.GLAppProfile

/**
 * Removes the contact from the list and clears the records that back its session type.
 */
class ConfirmDeleteListener(
    private val commonDialog: CommonDialog,
    private val fragment: PrivateTeamMessageFragment,
    private val recent: RecentContact
) : View.OnClickListener {
    override fun onClick(v: View?) {
        commonDialog.dismiss()
        fragment.dataSource.onRemoveData(recent)
        fragment.logLongClick(recent, 1)
        // Message type is checked before session type, so a user-behavior message is cleaned up
        // this way whatever its session type.
        if (recent.msgType == MsgTypeEnum.userBehavior) {
            FriendBehaviorHelper.deleteUserBehaviorRecord(recent)
        } else if (recent.sessionType == SessionTypeEnum.FriendBehavior) {
            FriendBehaviorHelper.deleteFriendBehaviorRecord(recent.contactId)
        } else if (recent.sessionType == SessionTypeEnum.BOT_PET_P2P) {
            // Deleting the pet chat turns off its tab guide and writes a user setting on the
            // database executor rather than the calling thread.
            AIPetChatManager.showTabGuide = false
            GLAppProfile.get().executors.databaseIO().execute(UpdateSettingRunnable)
        }
    }
}
