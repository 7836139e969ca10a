package com.netease.gl.business.home.teammessage.holder

import android.view.View
import com.netease.gl.R
import com.netease.gl.business.common.utils.UserInfoHelper
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.serviceim.entity.GroupArchiveRecentContact

/** The row of the folded groups: one entry with the latest folded session's message and a dot for unread ones. */
open class RecentTeamArchiveMsgVH(view: View) : RecentTeamMsgBaseVH(view) {

    override fun loadPortrait(recent: RecentContact?) {
        avatar?.setAvatar(R.drawable.sh_msg_folder_tab_bg)
    }

    override fun updateAvatar(it: RecentContact) {
        super.updateAvatar(it)
        loadPortrait(it)
    }

    override fun updateName(it: RecentContact) {
        super.updateName(it)
        tvNickname?.setText(R.string.business_group_archive_title)
    }

    override fun getContent(it: RecentContact): CharSequence? {
        val desc = descOfMsg(it) ?: ""
        val sessionType = (it as? GroupArchiveRecentContact)?.dataSessionType ?: return desc
        val name = UserInfoHelper.getUserTitleName(it.contactId, sessionType)
        return if (name.isNullOrEmpty()) desc else "$name: $desc"
    }

    override fun updateNotifyState(recent: RecentContact) {
        ivNotDisturb?.visibility = View.GONE
        showRedDot(true, false)
    }
}
