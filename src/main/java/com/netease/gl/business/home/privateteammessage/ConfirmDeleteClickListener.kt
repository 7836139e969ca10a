/*
 * Confirms deletion of one recent contact: it closes the dialog, removes the contact from the
 * fragment's data source, logs the action, and then runs at most one cleanup chosen by the
 * contact's message or session type.
 */
package com.netease.gl.business.home.privateteammessage

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.friendbehavior.FriendBehaviorHelper
import com.netease.gl.business.pet.AIPetChatManager
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.service.base.base.GLAppProfile
import tracking.ViewClickTracker

class ConfirmDeleteClickListener(
    private val commonDialog: CommonDialog,
    private val fragment: PrivateTeamMessageFragment,
    private val recent: RecentContact,
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        // The click is tracked before the patch check, so it is recorded even when a patch handles
        // the call and the method returns early.
        if (PatchProxy.proxy(
                arrayOf(v),
                this,
                changeQuickRedirect,
                false,
                7476,
                arrayOf(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Every contact type is dismissed, removed and logged; the branches below only add cleanup
        // on top of this.
        commonDialog.dismiss()
        fragment.dataSource.onRemoveData(recent)
        fragment.logLongClick(recent, 1)
        //删除用户行为
        if (recent.msgType == MsgTypeEnum.userBehavior) {
            // msgType is tested before sessionType, and each of these branches returns, so a
            // contact matching several conditions gets only the first cleanup.
            FriendBehaviorHelper.deleteUserBehaviorRecord(recent)
            return
        }
        if (recent.sessionType == SessionTypeEnum.FriendBehavior) {
            FriendBehaviorHelper.deleteFriendBehaviorRecord(recent.contactId)
            return
        }

        //删除ai宠物
        if (recent.sessionType == SessionTypeEnum.BOT_PET_P2P) {
            AIPetChatManager.showTabGuide = false
            // The guide flag is cleared at once on the click thread, while ConfirmDeleteTask runs
            // later on the database IO executor.
            GLAppProfile.get().executors.databaseIO().execute(ConfirmDeleteTask)
        }
    }
}
