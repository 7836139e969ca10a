/*
 * Customizes a chat-room message row on top of the selectable message view-holder mode: the
 * nickname is always shown and the bubble is always laid out on the left, with a background picked
 * by message direction. onInflateView caches the optional tag, robot, role, identity-label,
 * creator and name-layout views once. Each onRefresh then re-runs the setters in a fixed order,
 * and each setter sets visibility for both outcomes, so a recycled row never keeps decorations
 * from its previous message. Middle items hide the manager tag, robot icon, role info and creator
 * label. The reply lookup and the nickname come from ChatRoomManager.
 */
package com.netease.gl.session.chatroom.adapter.mode

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.netease.gl.ImSdks
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.select.adapter.vh.mode.SelectMsgViewHolderMode
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.helper.GameRoleUtils
import com.netease.gl.serviceim.helper.RobotHelper
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.xcrash.Util

/**
 * selectMode is a var and isSelectMode reads it on every call, so changing it takes effect the
 * next time the base class checks.
 */
class ChatRoomMsgViewHolderMode(
    msgViewHolderBase: MsgViewHolderBase,
    var selectMode: Boolean
) : SelectMsgViewHolderMode(msgViewHolderBase) {

    /**
     * The view fields stay null until onInflateView runs, and stay null if the layout has no
     * matching id; every use goes through a safe call.
     */
    var tvChatRoomTag: TextView? = null
    var ivRobotTag: ImageView? = null
    var tvRoleInfo: TextView? = null
    var layoutGameIdentityLabel: View? = null
    var tvGameIdentityLabel: TextView? = null
    var tvCreatorLabel: TextView? = null
    var layoutName: View? = null
    override fun isSelectMode() = selectMode

    override fun shouldDisplayNick(): Boolean {
        return true
    }

    override fun isMessageLayoutLeft(): Boolean {
        return true
    }

    /**
     * The casts are to nullable types, so a missing id yields null instead of an exception, while
     * a view of the wrong type would still throw ClassCastException.
     */
    override fun onInflateView() {
        super.onInflateView()
        tvChatRoomTag = msgViewHolder.findViewById(R.id.tv_chat_room_tag) as TextView?
        ivRobotTag = msgViewHolder.findViewById(R.id.iv_robot_tag) as ImageView?
        tvRoleInfo = msgViewHolder.findViewById(R.id.tv_role_info) as TextView?
        tvGameIdentityLabel = msgViewHolder.findViewById(R.id.tv_game_identity_label) as TextView?
        tvCreatorLabel = msgViewHolder.findViewById(R.id.tv_creator) as TextView?
        layoutGameIdentityLabel = msgViewHolder.findViewById(R.id.layout_game_identity_label) as View?
        layoutName = msgViewHolder.findViewById(R.id.message_item_name_layout) as View?
    }


    /**
     * super.onRefresh runs first so the base row is bound before the chat-room decorations are
     * applied; adjust runs last and resets the name layout's end margin on every refresh.
     */
    override fun onRefresh() {
        super.onRefresh()
        setChatRoomTag()
        setRobot()
        setRoleInfo()
        setCreatorCardLabel()
        adjust()
    }

    /**
     * The cast requires the name layout's parent to be a RelativeLayout; reassigning layoutParams
     * makes the view pick up the new 56dp end margin.
     */
    private fun adjust() {
        layoutName?.apply {
            val param = layoutParams as RelativeLayout.LayoutParams
            param.marginEnd = DisplayUtil.dip2px(context, 56.0f)
            layoutParams = param
        }
    }


    /**
     * Both selectors are drawn on the left because isMessageLayoutLeft returns true; only the
     * incoming or outgoing look differs.
     */
    override fun getLeftBackgroundResId(): Int {
        val chatMessage = msgViewHolder.message
        return if (chatMessage.direct == MsgDirectionEnum.In) {
            R.drawable.nim_chatroom_message_item_object_selector
        } else {
            R.drawable.nim_chatroom_message_item_subject_selector
        }
    }


    /**
     * Server manager is checked before channel manager, and both get the same background, so a
     * sender who is both is handled by the first branch; server and channel ids are derived from
     * the message's session id.
     */
    private fun setChatRoomTag() {

        tvChatRoomTag?.apply {
            val msg = msgViewHolder.message
            if (msgViewHolder.isMiddleItem) {
                visibility = View.GONE
            } else {
                val account = msg.fromAccount
                val sessionId = msg.sessionId
                val serverId = ChatRoomManager.getServerId(sessionId)
                val channelId = ChatRoomManager.getChannelId(sessionId)
                if (ChatRoomManager.isServerManager(serverId, account)) {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.sh_chatroom_manager_bg)
                    text = Util.d("")
                } else if (ChatRoomManager.isChannelManager(serverId, channelId, account)) {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.sh_chatroom_manager_bg)
                    text = Util.d("")
                } else {
                    visibility = View.GONE
                }
            }

        }


    }

    /**
     * A null message or a sender not recognized as a chat-room robot hides the icon.
     */
    private fun setRobot() {
        if (msgViewHolder.isMiddleItem) {
            ivRobotTag?.visibility = View.GONE
        } else {
            val chatMessage = msgViewHolder.message
            ivRobotTag?.apply {
                visibility =
                        if (chatMessage == null || !RobotHelper.isChatRoomRobot(chatMessage.fromAccount)) View.GONE else View.VISIBLE
            }

        }
    }

    /**
     * Both role views are hidden up front, so each early return (middle item, no chat-room info)
     * and each path that shows nothing leaves the row without role info.
     */
    private fun setRoleInfo() {
        tvRoleInfo?.visibility = View.GONE
        layoutGameIdentityLabel?.visibility = View.GONE
        if (msgViewHolder.isMiddleItem)
            return
        val chatRoomInfo = msgViewHolder.message.chatRoomInfo
        if (chatRoomInfo == null)
            return
        val appEntity: AppInfoEntity? =
            ImSdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(chatRoomInfo.squareId)
        val chatroom = ChatRoomManager.getChatRoomCache(chatRoomInfo.serverId)
        // With no cached chat room both scene flags are false, so card activity falls back to the
        // app-key check.
        val isServerServerScene = chatroom?.isServerServer ?: false
        val isGuildScene = chatroom?.isServerGameGuild ?: false
        // server and guild rooms always show role cards; other rooms follow the app's card setting
        val isCardActive = if (isServerServerScene || isGuildScene) true else
            Sdks.serviceBaseSdk.gameCardBackGroundHelper()
                .isRoleCardActiveByAppKey(appEntity?.appKey)
        val defaultAppKey = Util.d("")
        // When cards are active but there is no common role, control falls through to the plain
        // role text below.
        if (isCardActive && chatRoomInfo.fromCommonRole != null) {
            // The app key decides placement: matching defaultAppKey puts the text in a styled tag
            // under the nickname, any other key puts it in the identity label after the nickname.
            if (TextUtils.equals(appEntity?.appKey, defaultAppKey)) {
                showRoleBelowNick(
                    chatRoomInfo.fromCommonRole?.tag,
                    chatRoomInfo.squareId
                )
            } else {
                showRoleAfterNick(
                    chatRoomInfo.fromCommonRole?.tag,
                    chatRoomInfo.squareId
                )
            }

        } else {
            // The server name, nick and level are joined by GameRoleUtils.addDivider; nothing is
            // shown if the joined text is empty.
            if (chatRoomInfo.fromRole != null) {
                val roleInfo = GameRoleUtils.addDivider(
                    chatRoomInfo.fromRole?.serverName,
                    chatRoomInfo.fromRole?.nick,
                    chatRoomInfo.fromRole?.levelString
                )
                if (!TextUtils.isEmpty(roleInfo)) {
                    if (TextUtils.equals(appEntity?.appKey, defaultAppKey)) {
                        showRoleBelowNick(roleInfo, chatRoomInfo.squareId)
                    } else {
                        showRoleAfterNick(roleInfo, chatRoomInfo.squareId)
                    }

                }
            }
        }
    }

    /**
     * The listener is rebound on every refresh and reads msgViewHolder.message when clicked, so it
     * always acts on the row's current message.
     */
    private fun showRoleAfterNick(roleInfo: String?, squareId: String?) {
        tvGameIdentityLabel?.text = roleInfo
        layoutGameIdentityLabel?.visibility = if (roleInfo.isNullOrEmpty()) View.GONE else View.VISIBLE
        layoutGameIdentityLabel?.apply {
            setOnClickListener {
                // An empty or null squareId makes the click do nothing.
                if (!TextUtils.isEmpty(squareId))
                    NimUIKitImpl.getSessionListener().showChatRoomUserInfoDialogNew(
                        context,
                        msgViewHolder.message,
                        msgViewHolder.message.fromAccount,
                        squareId,
                        Util.d("")
                    )
            }
        }
    }

    /**
     * The tag is restyled on every call: background, leading icon, color, a 9sp text size
     * (setTextSize with one argument uses SP) and 2dp horizontal padding; Color.parseColor throws
     * if the string is not a valid color.
     */
    private fun showRoleBelowNick(roleInfo: String?, squareId: String?) {
        tvRoleInfo?.run {
            text = roleInfo
            background = context?.getDrawable(R.drawable.bg_chatroom_common_role_tag)
            setCompoundDrawablesWithIntrinsicBounds(
                context?.getDrawable(R.drawable.ic_chatroom_role_tag),
                null,
                null,
                null
            )
            setTextColor(Color.parseColor(Util.d("")))
            setTextSize(9f)
            if (tvRoleInfo != null)
                setPadding(
                    DisplayUtil.dip2px(tvRoleInfo!!.context, 2f),
                    0,
                    DisplayUtil.dip2px(tvRoleInfo?.context, 2f),
                    0
                )
        }
        // Empty or null role text keeps the tag hidden even after styling.
        tvRoleInfo?.visibility = if (roleInfo.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvRoleInfo?.setOnClickListener {
            if (!TextUtils.isEmpty(squareId))
                NimUIKitImpl.getSessionListener().showChatRoomUserInfoDialogNew(
                    it.context,
                    msgViewHolder.message,
                    msgViewHolder.message.fromAccount,
                    squareId,
                    Util.d("")
                )
        }
    }

    /**
     * Creator status is decided by ChatRoomManager.isCreator from the message alone.
     */
    private fun setCreatorCardLabel() {
        if (msgViewHolder.isMiddleItem) {
            tvCreatorLabel?.visibility = View.GONE
        } else {
            val chatMessage = msgViewHolder.message
            val isCreator = ChatRoomManager.isCreator(chatMessage)
            tvCreatorLabel?.visibility = if (isCreator) View.VISIBLE else View.GONE
            // This listener captures chatMessage at bind time, unlike the role listeners that read
            // the message when clicked.
            tvCreatorLabel?.setOnClickListener {
                NimUIKitImpl.getSessionListener().onHomePage(it.context, chatMessage.fromAccount, 0)
            }
        }

    }

    /**
     * A reply is resolved only when it exists and is not revoked, by matching it against the
     * adapter's current message list; the cast of that list is unchecked.
     */
    override fun getMessageReplyMessage(): IMMessage? {
        val chatMessage = msgViewHolder.message
        if (chatMessage != null && chatMessage.messageReply != null &&
            !chatMessage.messageReply.isRevoked
        ) {
            try {
                val messageReply = chatMessage.messageReply
                return ChatRoomManager.getChatRoomMessageByReply(messageReply, msgViewHolder.adapter.data as List<IMMessage>?)
            } catch (e: Exception) {
                // a failed lookup leaves the reply without a quoted message
            }
        }
        // Missing, revoked or failed lookups all return null, so no quoted message is shown.
        return null
    }

    override fun getNameText(): String {
        // A null nickname becomes an empty string so the non-null return type holds.
        val displayName = ChatRoomManager.getChatRoomNickName(msgViewHolder.message) ?: ""
        return displayName
    }
}
