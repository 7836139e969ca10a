/*
 * Declares the module's UI entry points: methods that open chat sessions (one-to-one, team, gang,
 * group, bot and AI pet, several with a floating variant), team-join and team-info screens, and
 * sticker and emoji screens. Other methods test whether a given Context is one of several chatroom
 * or game-card activities, and one builds a game-card dialog for a feed fragment. The interface
 * itself requires no order of calls.
 */
package com.netease.gl.serviceim.api

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.SerializableMap

interface UI {
    fun startGameGangSession(context: Context?, account: String)
    fun startGameGangSessionFloat(context: Context?, contactId: String)
    fun startGameGroupSessionFloat(context: Context?, contactId: String)
    fun startGameP2PSessionFloat(context: Context?, account: String)

    fun startServiceMessageActivity(context: Context, contactId: String, customization: Any?)
    /**
     * anchor and extension default to null, so a plain session can be opened with only a context
     * and an account.
     */
    fun startP2PSession(context: Context?, account: String, anchor: IMMessage? = null, extension: SerializableMap? = null)
    fun startP2PSessionFloat(context: Context?, account: String, anchor: IMMessage? = null)
    fun startGameP2PMessageActivity(context: Context, account: String, chatRoleEntity: ChatRoleEntity?)
    fun startTeamSession(context: Context?, tid: String)
    fun startTeamSessionFloat(context: Context?, tid: String)
    fun startApplyJoinTeamActivity(context: Context?, teamId: String, teamName: String, referPageId: String)
    /**
     * Overload that takes a whole Team instead of a separate id, name and referring page id.
     */
    fun startApplyJoinTeamActivity(context: Context?, team: Team)
    fun startSimpleTeamInfoActivity(context: Context?, teamId: String)
    /**
     * These chatroom checks take a non-null Context and answer with a Boolean, while
     * isGameCardRoleSelectActivity also accepts null.
     */
    fun isChatroomSettingActivity(context: Context): Boolean
    fun isChatroomPickActivity(context: Context): Boolean
    fun isChatroomRoleSelectActivity(context: Context): Boolean
    fun showPrivilegeSticker(context: Context, unlockLevel: Int, widgetReply: View, anchorView: View)
    fun startAiPetSession(context: Context?, account: String, anchor: IMMessage? = null, extension: SerializableMap? = null)
    fun createFeedGameCardDialogFragment(fragment: Fragment, roleEntity: RoleEntity, uid: String): DialogFragment
    fun isGameCardRoleSelectActivity(context: Context?): Boolean
    fun startBot2PSession(context: Context?, account: String, extension: SerializableMap? = null)
    fun startEmojiPreviewActivity(context: Context, attachment: MsgAttachment?, openShare: Boolean, openAdd: Boolean)
    fun startStickerDetailsActivity(context: Context, stickerCategoryId: String, visitLocation: String)
    fun startStickerCategoryManagerActivity(context: Context, visitLocation: String)
    fun startStickerManagerActivity(context: Context?, from: String, pageId: String, chatType: String?)
}
