/*
 * Adds a bottom-bar action that lets the user pick a game role card or a creator card and send it
 * into the current team, chat-room or other session. A click opens
 * SendRoleCardMessageDialogFragment, and its two listeners build an IMMessage with
 * CustomMessageBuilder, using the chat-room builders when the session is a GL chat room. If
 * GameRoleCardHelper reports the card visible, the message is sent at once. Otherwise
 * confirmDialogShow asks to change the card's visibility through the chat-room repository and
 * sends only after a successful reply.
 */
package com.netease.gl.session.base.actions

import androidx.fragment.app.FragmentActivity
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.chatroom.SendRoleCardMessageDialogFragment
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.chatroom.utils.GameRoleCardHelper
import com.netease.gl.business.chatroom.utils.GameRoleCardLogHelper
import com.netease.gl.business.helper.EggPartyHelper
import com.netease.gl.business.teammanage.utils.TeamExtraHelper
import com.netease.gl.coreim.chat.common.attach.CreatorCardAttachmentData
import com.netease.gl.coreim.chat.common.attach.CreatorData
import com.netease.gl.coreim.chat.common.attach.GameRoleCardAttachment
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomCardDisplayEntity
import com.netease.gl.serviceim.entity.chatroom.RoleCardDisplayEntity
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.xcrash.Util

/**
 * isV2 picks the same drawable for both icon arguments of BottomWidgetAction, and collapse is
 * passed through unchanged.
 */
class GameRoleCardAction constructor(collapse: Boolean = true,isV2:Boolean = false) : BottomWidgetAction(
        if(isV2)R.drawable.ic_im_input_game_idcard_v2 else R.drawable.ic_input_game_idcard, R.string.im_game_role_card,if(isV2)R.drawable.ic_im_input_game_idcard_v2 else R.drawable.ic_input_game_idcard,collapse=collapse) {

    /**
     * Holds the most recent confirmation dialog. Each call to confirmDialogShow replaces it.
     */
    private var dialog: CommonDialog? = null
    /**
     * Each click replaces this picker, and both listeners dismiss through the field, so they act
     * on the instance that is current when they run.
     */
    private var fragment: SendRoleCardMessageDialogFragment? = null

    override fun handleClick() {
        // Writes false under the key that redDot reads with a default of true. This runs before
        // the guard below, so even an ignored fast click clears the flag.
        GlSharePreferencesUtil.putBoolean(GLAppProfile.getContext(), Util.d(""), false)

        if (messageSession == null || Utils.isFastClick()) {
            return
        }
        // The square id comes from the team for team sessions and from the server id for GL chat
        // rooms, with a null server id passed as an empty string. Any other session type gets an
        // empty string.
        val teamId: String = if (messageSession.isTeam) TeamExtraHelper.getTeamSquareId(NimUIKit.getTeamProvider().getTeamById(messageSession.getTeamId())) else if (messageSession.isGLChatRoom) ChatRoomManager.getSquareIdByServerId(messageSession.serverId ?: "") else ""
        fragment = SendRoleCardMessageDialogFragment.instance(messageSession.sessionId, teamId, messageSession.sessionType.value)
        fragment?.setOnSendRoleCardClickListener { entity: ChatRoomCardDisplayEntity? ->
            if (entity == null) {
                ToastUtil.showToast(container.activity, Util.d(""))
                return@setOnSendRoleCardClickListener
            }
            val message: IMMessage =
                if (messageSession.isGLChatRoom) {
                    CustomMessageBuilder.createChatRoomRoleCardMessage(messageSession, entity)
                }else{
                    CustomMessageBuilder.createRoleCardMessage(messageSession, entity)
                }
            // A null attachment or null data leaves appKey and roleId null, and that null is what
            // the visibility check receives.
            val attachment = message.attachment as GameRoleCardAttachment?
            val appKey = attachment?.data?.appKey
            val roleId = attachment?.data?.roleId
            if (GameRoleCardHelper.isRoleCardVisible(appKey, roleId)) {
                sendMessage(message)
                fragment?.dismiss()
            } else {
                // The server is taken from the role card data so the visibility request can name
                // the exact role.
                confirmDialogShow(message, appKey, roleId, attachment?.data?.server)
            }
        }
        fragment?.setOnSendCreatorCardClickListener { appKey, data ->
            if (data?.originData == null) {
                ToastUtil.showToast(container.activity, Util.d(""))
                return@setOnSendCreatorCardClickListener
            }
            if (data.originData != null) {
                val roleLevel = data.originData?.roleLevel
                // The level is stored with a fixed prefix. With prefix P, a roleLevel of "12"
                // becomes "P12", "P12" stays as it is, and a null roleLevel becomes an empty
                // string.
                val userLevel = if (roleLevel != null) {
                    if (roleLevel.startsWith(Util.d(""))) {
                        roleLevel
                    } else {
                        Util.d("") + roleLevel
                    }
                } else {
                    ""
                }
                // The map detail URL is built from originData's mapId, and the mapId itself is
                // also stored beside it.
                val dataLocal = CreatorCardAttachmentData(
                    appKey, data.avatarUrl, data.nickName,
                    userLevel,
                    CreatorData(
                        data.likeCount, data.playCount, EggPartyHelper.getU5MapDetailUrl(data.originData?.mapId), data.originData?.mapId,
                        data.masterpieceMapUrl, data.masterpieceLikeCount, data.masterpiecePlayCount, data.masterpieceMap))
                val messageLocal: IMMessage =
                    if (messageSession.isGLChatRoom) {
                        CustomMessageBuilder.createChatRoomCreatorCardMessage(messageSession, dataLocal)
                    }else{
                        CustomMessageBuilder.createCreatorMessage(messageSession, dataLocal)
                    }

                if (GameRoleCardHelper.isRoleCardVisible(appKey, data.originData?.roleId)) {
                    sendMessage(messageLocal)
                    fragment?.dismiss()
                } else {
                    // Passing creatorCard as true switches the dialog to its creator-card title
                    // and content.
                    confirmDialogShow(messageLocal, appKey, data.originData?.roleId, data.originData?.clientRoleServer, true)
                }
            }
        }
        // The picker is shown through the activity's support fragment manager, so
        // container.activity must be a FragmentActivity.
        if(fragment != null ){
            fragment?.show((container.activity as FragmentActivity).supportFragmentManager, null)
        }
    }

    override fun redDot(): Boolean {
        // This stays true until handleClick has written false under the same key.
        return GlSharePreferencesUtil.getBoolean(GLAppProfile.getContext(), Util.d(""),true)
    }

    // Asks the user to make the card visible before it is sent
    private fun confirmDialogShow(message: IMMessage, appKey: String?, roleId: String?, server: String?, creatorCard: Boolean = false) {
        // Log calls record exposure when the dialog is shown and record which button was pressed.
        val dialog = CommonDialog(container.activity)
        dialog.setTitle(if (creatorCard) Util.d("") else Util.d(""))
        dialog.setContent(if (creatorCard) Util.d("") else Util.d(""))
        dialog.setLeftAction(Util.d("")) { view ->
            GameRoleCardLogHelper.clkShareGameCard(false)
            dialog.dismiss()
        }
        dialog.setRightAction(Util.d(""), R.color.color_4C97F0) {
            GameRoleCardLogHelper.clkShareGameCard(true)
            val cardDisplayEntity = RoleCardDisplayEntity(appKey, roleId, server, Util.d(""))
            // If getChatroomRepo returns null, the safe-call chain makes no request, and the
            // dialog stays open with nothing sent.
            RepoHelper.getChatroomRepo()?.modifyGameCardVisibility(cardDisplayEntity)?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({ result ->
                if (result != null && result.isSuccess) {
                    // On success, the new visibility is recorded with
                    // GameRoleCardHelper.updateGameRole. The message is then sent, and both the
                    // picker and the dialog are closed.
                    GameRoleCardHelper.updateGameRole(appKey, roleId, Util.d(""))
                    sendMessage(message)
                    fragment?.dismiss()
                    dialog.dismiss()
                } else {
                    // A reply that is null or not successful shows a toast and closes only the
                    // dialog, leaving the picker open for another try.
                    ToastUtil.showToast(dialog.context, Util.d(""))
                    dialog.dismiss()
                }
            }) { ToastUtil.showToast(dialog.context, Util.d("")) }
        }
        this.dialog = dialog
        GameRoleCardLogHelper.exposureShareGameCard()
        this.dialog?.show()
    }
}
