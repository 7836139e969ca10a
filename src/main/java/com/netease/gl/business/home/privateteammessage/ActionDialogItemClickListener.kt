/*
 * Reacts to a choice in an option sheet opened for one recent contact. The sticky action flips the
 * pin state by a route chosen from the contact's concrete type or session kind. The delete action
 * passes the contact and its list position to the fragment's delete confirmation. The sticky flag
 * is the value captured when the sheet was built, and every route writes its inverse. After a pin
 * change the fragment's view model and red-dot data are refreshed, then the sheet closes.
 */
package com.netease.gl.business.home.privateteammessage

import android.view.View
import com.netease.gl.business.common.cache.RecentContactExtraTimeCache
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.home.aggregatemessage.AggregateMessageRecentContact
import com.netease.gl.business.home.chatroommessage.ChatroomRecentContact
import com.netease.gl.business.home.systemmessage.ChatRoomSystemRecentContact
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister
import com.netease.gl.service.base.ui.dialog.OptionSheetDialog
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.business.game.utils.RolePreferencesHelper
import com.netease.gl.serviceim.entity.GroupArchiveRecentContact
import com.netease.gl.serviceim.preference.UserPreferences
import com.netease.xcrash.Util

/**
 * Handles the long-press action sheet: action 0 toggles sticky, action 1 asks to delete.
 */
class ActionDialogItemClickListener(
    private val sticky: Boolean?,
    private val recent: RecentContact?,
    private val fragment: PrivateTeamMessageFragment,
    private val actionDialog: OptionSheetDialog,
    private val itemPosition: Int
) : DefaultItemClickLister<OptionSheetDialog.ActionItem>() {

    override fun onClick(actionButton: View, position: Int, data: OptionSheetDialog.ActionItem) {
        // Actions are matched by integer code; any other code leaves the sheet open.
        when (data.action) {
            0 -> {
                // A null sticky value counts as unpinned, so toggling a contact with unknown state
                // pins it.
                val isSticky = sticky == true
                if (recent is ChatroomRecentContact) {
                    // The chatroom contact is changed on a copy, and the copy is what the cache
                    // and view model receive; the shared tail below skips chatroom contacts
                    // because they were already pushed here.
                    val temp = recent.copy()
                    temp.updateStick(!isSticky, System.currentTimeMillis())
                    RecentContactExtraTimeCache.updateStick(temp)
                    fragment.homeViewModel.updateSticky(temp)
                } else if (recent is ChatRoomSystemRecentContact) {
                    // System chatroom contacts update in place; the tail then refreshes the cache
                    // and chat list with this same object.
                    recent.updateStick(!isSticky, System.currentTimeMillis())
                } else if (RecentContactHelper.isRolesRecentContactType(recent)) {
                    // Branches are tried in order and the first match wins, so a contact matching
                    // an earlier check never reaches a later one. One timestamp is reused so the
                    // preference and the extension record the same pin time.
                    val now = System.currentTimeMillis()
                    UserPreferences.saveLong(
                        RolePreferencesHelper.wrapKey(Util.d("")),
                        now
                    )
                    UserPreferences.saveBoolean(
                        RolePreferencesHelper.wrapKey(Util.d("")),
                        !isSticky
                    )
                    RecentContactHelper.putExtension(
                        recent,
                        Util.d(""),
                        now
                    )
                    RecentContactHelper.putExtension(
                        recent,
                        Util.d(""),
                        !isSticky
                    )
                } else if (GlGameChatHelper.isGameSession(recent)) {
                    // Game sessions write the time with putExtension but the flag with
                    // saveExtension.
                    RecentContactHelper.putExtension(
                        recent,
                        Util.d(""),
                        System.currentTimeMillis()
                    )
                    RecentContactHelper.saveExtension(
                        recent,
                        Util.d(""),
                        !isSticky
                    )
                } else if (recent?.sessionType == SessionTypeEnum.GroupArchive) {
                    // Group archive stores the pin under the fixed preference keys from
                    // GroupArchiveRecentContact and also on the contact's extension.
                    val now = System.currentTimeMillis()
                    UserPreferences.saveLong(
                        GroupArchiveRecentContact.KEY_STICKER_TIME,
                        now
                    )
                    UserPreferences.saveBoolean(
                        GroupArchiveRecentContact.KEY_STICKER,
                        !isSticky
                    )
                    RecentContactHelper.putExtension(
                        recent, Util.d(""),
                        System.currentTimeMillis()
                    )
                    RecentContactHelper.putExtension(
                        recent, Util.d(""),
                        !isSticky
                    )
                } else if (recent is AggregateMessageRecentContact) {
                    // Aggregate contacts update their own pin state, like the system chatroom
                    // case.
                    recent.updateStick(!isSticky, System.currentTimeMillis())
                } else {
                    // Any contact not claimed by an earlier check is pinned through its extension.
                    RecentContactHelper.putExtension(
                        recent,
                        Util.d(""),
                        System.currentTimeMillis()
                    )
                    RecentContactHelper.saveExtension(
                        recent,
                        Util.d(""),
                        !isSticky
                    )
                    // Only pinning is logged, with action code 0; unpinning logs nothing.
                    if (!isSticky) {
                        fragment.logLongClick(recent, 0)
                    }
                }
                // Every contact except chatroom ones gets the cache update and a full chat list
                // refresh.
                if (recent !is ChatroomRecentContact) {
                    RecentContactExtraTimeCache.updateStick(recent)
                    fragment.homeViewModel.refreshChatList()
                }
                // Red dots are refreshed and the sheet dismissed for every pin toggle, whichever
                // branch ran.
                fragment.dataSource.refreshRedDot()
                actionDialog.dismiss()
            }

            1 -> {
                // With no contact there is nothing to delete, yet the sheet still closes.
                if (recent != null) {
                    // The tapped view and the position captured when the sheet opened go to the
                    // confirmation dialog.
                    fragment.showConfirmDeleteDialog(actionButton, recent, itemPosition)
                }
                actionDialog.dismiss()
            }


            else -> {
                // do nothing
            }
        }
    }
}
