/*
 * Declares what a share picker host offers its child pages. It supplies the ShareOption and turns
 * a picked user, team, role, team result or channel into a ShareItem. It also performs the share,
 * reports whether sharing is allowed, and drives navigation and back handling. As a
 * ViewModelStoreOwner it can scope view models that those pages share.
 */
package com.netease.gl.business.contact.shareselect

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.netease.gl.business.contact.viewmodel.ContactViewModel
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.service.base.model.TeamResult
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption

interface ShareSelectPane : ViewModelStoreOwner {
    /**
     * 监控页面ID
     */
    fun getPageSource(): String

    fun shareWithMessage(shareItem: ShareItem, message: String): Boolean

    val shareOption: ShareOption?

    fun shareItemForRole(role: ChatRoleEntity): ShareItem

    fun handleBack(): Boolean

    fun shareItemForUser(uid: String): ShareItem

    /**
     * When addToBackStack is true, the host can undo the navigation with a back press.
     */
    fun navigateToFragment(fragment: Fragment, addToBackStack: Boolean = true)

    fun getShareAttachment(): MsgAttachment?

    fun shareItemForChannel(serverId: String?, channelId: String?): ShareItem

    fun shareItemForTeam(teamId: String): ShareItem

    fun canShare(): Boolean

    fun shareItemForTeamResult(teamResult: TeamResult): ShareItem

    fun bindViewModel(viewModel: ContactViewModel)
}
