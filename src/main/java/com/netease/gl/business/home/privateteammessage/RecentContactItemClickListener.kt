/*
 * Handles the action picked in a recent contact's option sheet: action 0 flips the pinned state
 * and action 1 deletes the contact. A chatroom or channel contact is pinned on a copy, which is
 * pushed into the extra-time cache and the view model's sticky queue. Other types are marked in
 * place through extensions, and some also through user preferences, followed by a cache update and
 * a chat list refresh. Both actions end by dismissing the sheet.
 */
package com.netease.gl.business.home.privateteammessage

import android.view.View
import com.netease.gl.business.common.cache.RecentContactExtraTimeCache
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.home.chatroommessage.ChannelRecentContact
import com.netease.gl.business.home.chatroommessage.ChatroomRecentContact
import com.netease.gl.business.home.systemmessage.ChatRoomSystemRecentContact
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.ui.dialog.OptionSheetDialogV2
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.business.game.utils.RolePreferencesHelper
import com.netease.gl.serviceim.entity.GroupArchiveRecentContact
import com.netease.gl.serviceim.preference.UserPreferences
import com.netease.xcrash.Util

/**
 * sticky is the pinned state shown when the sheet opened, and null counts as unpinned;
 * itemPosition is used only by the delete confirmation.
 */
class RecentContactItemClickListener(
    private val sticky: Boolean?,
    private val recent: RecentContact?,
    private val fragment: PrivateTeamMessageFragment,
    private val actionDialog: OptionSheetDialogV2,
    private val itemPosition: Int
) : DefaultItemClickLister<OptionSheetDialogV2.ActionItem>() {
    override fun onClick(view: View, position: Int, data: OptionSheetDialogV2.ActionItem) {
        when (data.action ) {
            0 -> {
                // For example, sticky true gives isOnTop true, so every branch writes false and
                // unpins the contact, while false or null pins it.
                val isOnTop = sticky == true
                // The contact itself is left unchanged; the copy carries the new state to the
                // cache and the update queue.
                if (recent is ChatroomRecentContact) {
                    val copy: ChatroomRecentContact = recent.copy()
                    copy.updateStick(!isOnTop, System.currentTimeMillis())
                    //需要更新内存映射
                    RecentContactExtraTimeCache.updateStick(copy)
                    //放入更新队列
                    fragment.homeViewModel.updateSticky(copy)
                } else if (recent is ChannelRecentContact) {
                    val copy = recent.copy()
                    copy.updateStick(!isOnTop, System.currentTimeMillis())
                    //需要更新内存映射
                    RecentContactExtraTimeCache.updateStick(copy)
                    //放入更新队列
                    fragment.homeViewModel.updateSticky(copy)
                } else if (recent is ChatRoomSystemRecentContact) {
                    // System chatroom contacts are changed in place and then go through the shared
                    // cache update and list refresh below.
                    recent.updateStick(!isOnTop, System.currentTimeMillis())
                } else {
                    val RECENT_TAG_STICKY: String = Util.d("")
                    val RECENT_TAG_STICKY_TIME: String = Util.d("")
                    // For role contacts, the time and the flag are stored both in role-wrapped
                    // user preferences and in the contact's extensions.
                    if (RecentContactHelper.isRolesRecentContactType(recent)) {
                        val stickyTime = System.currentTimeMillis()
                        UserPreferences.saveLong(RolePreferencesHelper.wrapKey(Util.d("")), stickyTime)
                        UserPreferences.saveBoolean(RolePreferencesHelper.wrapKey(Util.d("")), !isOnTop)
                        RecentContactHelper.putExtension(recent, RECENT_TAG_STICKY_TIME, stickyTime)
                        RecentContactHelper.putExtension(recent, RECENT_TAG_STICKY, !isOnTop)
                    } else if (GlGameChatHelper.isGameSession(recent)) {
                        RecentContactHelper.putExtension(recent, RECENT_TAG_STICKY_TIME, System.currentTimeMillis())
                        RecentContactHelper.saveExtension(recent, RECENT_TAG_STICKY, !isOnTop)
                    } else if (recent?.sessionType == SessionTypeEnum.GroupArchive) {
                        val stickyTime = System.currentTimeMillis()
                        UserPreferences.saveLong(GroupArchiveRecentContact.KEY_STICKER_TIME, stickyTime)
                        UserPreferences.saveBoolean(GroupArchiveRecentContact.KEY_STICKER, !isOnTop)
                        RecentContactHelper.putExtension(recent, RECENT_TAG_STICKY_TIME, System.currentTimeMillis())
                        RecentContactHelper.putExtension(recent, RECENT_TAG_STICKY, !isOnTop)
                    } else {
                        RecentContactHelper.putExtension(recent, RECENT_TAG_STICKY_TIME, System.currentTimeMillis())
                        RecentContactHelper.saveExtension(recent, RECENT_TAG_STICKY, !isOnTop)
                        // Only pinning is logged through logLongClick; unpinning is not.
                        if (!isOnTop) {
                            fragment.logLongClick(recent, 0)
                        }
                    }
                }
                // Copies were already cached and queued above, so only in-place changes, including
                // a null contact, need this cache update and full list refresh.
                if (recent !is ChannelRecentContact && recent !is ChatroomRecentContact) {
                    RecentContactExtraTimeCache.updateStick(recent)
                    fragment.homeViewModel.refreshChatList()
                }
                fragment.dataSource.refreshRedDot()
                actionDialog.dismiss()
            }

            // For delete, a null contact only closes the sheet.
            1 -> {
                if (recent != null) {
                    if (recent is ChannelRecentContact) {
                        // Channel contacts leave the list at once, with no confirmation, and the
                        // stored record is then deleted on the database IO executor.
                        fragment.notifyChannelItemRemoved(recent.channel.serverId, recent.channel.channelId)
                        GLAppProfile.get().executors.databaseIO()
                            .execute(DeleteChannelRecentContactRunnable(recent))
                    } else {
                        // Other types are deleted only after the user confirms in the fragment's
                        // dialog.
                        fragment.showConfirmDeleteDialog(
                            view,
                            recent,
                            itemPosition
                        )
                    }
                }
                actionDialog.dismiss()
            }
        }
    }
}
