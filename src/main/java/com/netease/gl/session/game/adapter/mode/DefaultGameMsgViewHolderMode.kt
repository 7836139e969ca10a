/*
 * Adapts the default message view-holder mode to game chat messages, whose attachment is a
 * GameAttachment. Layout side, nickname, avatar and reply quote come from the sender role inside
 * that attachment. Name and avatar both look the sender up in the chat-role cache first and fall
 * back to the attachment's own role. On a cache miss the avatar path also starts a fetch and
 * redraws the adapter when it succeeds, so a later bind finds the role cached. Tapping a reply
 * quote looks up the quoted message and picks a viewer from its content type or inner attachment,
 * with fallbacks when it cannot be found.
 */
package com.netease.gl.session.game.adapter.mode

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.netease.gl.ImSdks
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.common.cache.ReplyMessageCache
import com.netease.gl.business.common.utils.ReplyMessageHelper
import com.netease.gl.business.feed.utils.IMFeedEntityUtils
import com.netease.gl.business.sticker.activity.EmojiPreviewActivity
import com.netease.gl.business.teammanage.activity.SimpleTeamInfoActivity
import com.netease.gl.common.ui.activity.TextMessageActivity
import com.netease.gl.coreim.chat.common.attach.LinkAttachment
import com.netease.gl.coreim.chat.common.attach.PrivStickerAttachment
import com.netease.gl.coreim.chat.common.attach.StickerAttachment
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper
import com.netease.gl.coreim.chat.team.attach.GroupShareAttachment
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceim.business.feed.attach.ArticleAttachment
import com.netease.gl.serviceim.business.feed.attach.ComicAttachment
import com.netease.gl.serviceim.business.feed.attach.HomePageAttachment
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.session.base.adapter.mode.DefaultMsgViewHolderMode
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.gl.session.game.manager.GameContentFilterManager
import com.netease.xcrash.Util
import java.util.ArrayList

/**
 * Keeps no fields of its own: every method reads through msgViewHolder, so the holder must already
 * be bound to its current message before any call.
 */
open class DefaultGameMsgViewHolderMode(msgViewHolderBase: MsgViewHolderBase) : DefaultMsgViewHolderMode(msgViewHolderBase) {

    /**
     * 设置消息是否展示在左侧
     */
    override fun isMessageLayoutLeft(): Boolean {
        // The side comes from GlGameChatHelper's received check instead of the base rule, and
        // received messages go on the left.
        return GlGameChatHelper.isReceivedMessage(msgViewHolder.message)
    }

    /**
     * 是否显示昵称
     */
    override fun shouldDisplayNick(): Boolean {
        // Version-2 holders never show a nick, and this is decided before the attachment is read.
        if (this.msgViewHolder.isVersion2()) {
            return false
        }
        // Assumes a GameAttachment, because any other type makes this cast throw. The nick is
        // hidden only for the single content type compared here.
        val attachment = msgViewHolder.message.attachment as GameAttachment
        return Util.d("") != attachment.contentType
    }

    /**
     * 游戏聊天展示角色名称
     */
    // The mode's contract is non-null: no name shows as an empty text.
    override fun getNameText(): CharSequence = nameTextOrNull() ?: ""

    /**
     * Looks up the cached chat role by the sender's appKey, server and role. On a miss, received
     * messages use the sender role. Own messages use the current role converted by
     * GlGameChatHelper, or the sender role when there is no current role. Example: an own message
     * with no cache entry while a current role is set shows the current role's nick.
     */
    private fun nameTextOrNull(): CharSequence? {
        val message = msgViewHolder.message
        // A non-game attachment yields an empty name, not null.
        if(message.attachment !is GameAttachment){
            return ""
        }
        val attachment = message.attachment as GameAttachment
        // The sender is required here, and a null sender throws.
        val role = attachment.sender!!
        var chatRole = ImSdks.serviceUserSdk.chatRoleDataCache()
            .getChatRole(role.appKey, role.server, role.role)
        if (chatRole == null) {
            //若获取不到聊天角色，自己发送的消息取当前角色对应的聊天角色，当前角色也没有则取发送角色
            if (msgViewHolder.isReceivedMessage) {
                chatRole = role
            } else {
                val myCurrentRole = ImSdks.serviceUserSdk.currentRoleDataCache().myCurrentRole
                chatRole = if (myCurrentRole != null) GlGameChatHelper.fromRoleEntity(myCurrentRole) else role
            }
        }
        // A role without a nick also ends up as empty text.
        var nick: CharSequence? = chatRole?.nick
        if (nick == null) {
            nick = ""
        }
        return nick
    }

    override fun setHeadImageView() {
        val message = msgViewHolder.message
        if(message.attachment !is GameAttachment){
            return
        }
        // Left and right below mean this message's side and the other side. Which physical views
        // they name flips with the layout side.
        val leftSide = msgViewHolder.isMessageLayoutLeft()
        val imgLeftHead = if (leftSide) msgViewHolder.avatarLeft else msgViewHolder.avatarRight
        val imgRightHead = if (leftSide) msgViewHolder.avatarRight else msgViewHolder.avatarLeft
        val ivPrivilegeHeadLeft = if (leftSide) msgViewHolder.ivPrivilegeHeadLeft else msgViewHolder.ivPrivilegeHeadRight
        val ivPrivilegeHeadRight = if (leftSide) msgViewHolder.ivPrivilegeHeadRight else msgViewHolder.ivPrivilegeHeadLeft
        // For game messages the other side's avatar and privilege badge are always hidden.
        imgRightHead.visibility = View.GONE
        ivPrivilegeHeadRight.visibility = View.GONE
        val attachment = message.attachment as GameAttachment
        val role = attachment.sender
        var chatRole = ImSdks.serviceUserSdk.chatRoleDataCache()
            .getChatRole(role.appKey, role.server, role.role)
        // On a cache miss the avatar is drawn from the attachment's role at once while the chat
        // role is fetched. A successful fetch redraws the list, so this method runs again and
        // finds the cache filled.
        if (chatRole == null) {
            chatRole = attachment.sender
            // 拉取到聊天角色后刷新列表
            ImSdks.serviceUserSdk.chatRoleDataCache().fetchChatRole(role.appKey, role.server, role.role, object : SimpleCallback<ChatRoleEntity?> {
                override fun onResult(success: Boolean, result: ChatRoleEntity?, code: Int) {
                    if (success && result != null) {
                        // notifyDataSetChanged rebinds every row, not only this one.
                        msgViewHolder.adapter.notifyDataSetChanged()
                    }
                }
            })
        }
        // The head is hidden when the holder says not to show it or marks the item as middle.
        if (!msgViewHolder.isShowHeadImage()) {
            imgLeftHead.visibility = View.GONE
            ivPrivilegeHeadLeft.visibility = View.GONE
        } else {
            if(msgViewHolder.isMiddleItem()){
                imgLeftHead.visibility = View.GONE
                ivPrivilegeHeadLeft.visibility = View.GONE
            } else {
                imgLeftHead.visibility = View.VISIBLE
                // The privilege badge stays hidden even when the avatar is shown.
                ivPrivilegeHeadLeft.visibility = View.GONE
                if (chatRole == null) {
                    imgLeftHead.loadAvatarByUrl(null)
                } else if (!TextUtils.isEmpty(chatRole?.avatar)) {
                    imgLeftHead.loadAvatarByUrl(chatRole?.avatar)
                } else if (Sdks.serviceConfigSdk.appInfoManager().appInfoEntityIsCached(role?.appKey)) {
                    val url = ImSdks.serviceUserSdk.gameUtil().getAvatarBlock(chatRole?.appKey, chatRole?.avatar)
                    imgLeftHead.loadAvatarByUrl(url)
                } else {
                    val dataSource = ImSdks.serviceUserSdk.gameUtil().getAvatar(chatRole?.appKey, chatRole?.avatar)
                    // observeForever needs no lifecycle owner. The observer removes itself on the
                    // first value it gets, so it loads an avatar only once.
                    dataSource.observeForever(object : Observer<String?> {
                        override fun onChanged(s: String?) {
                            dataSource.removeObserver(this)
                            imgLeftHead.loadAvatarByUrl(s)
                        }
                    })
                }
            }
        }
    }

    /**
     * Shows the quote line only when the message carries a reply.
     */
    override fun setReply() {
        val message = msgViewHolder.message
        if (message != null && message.messageReply != null) {
            if (message.messageReply.isRevoked) {
                // A revoked quote shows a fixed text from Util.d in place of the original content.
                msgViewHolder.tvReply.text = Util.d("")
            } else {
                if(message.attachment != null && message.attachment is GameAttachment){
                    val fullReplyText = ReplyMessageHelper.getFullReplyText(message, message.messageReply)
                    // Game messages draw emotions with the parameter for their game. The !!
                    // requires the filter manager to return one for that game.
                    val emotionParameter = GameContentFilterManager.getInstance().getEmotionParameter((message.attachment as GameAttachment).game)!!
                    EmotionUtil.setTextWithEmotion(msgViewHolder.tvReply, fullReplyText, emotionParameter)
                } else {
                    EmotionUtil.setTextWithEmotion(msgViewHolder.tvReply, ReplyMessageHelper.getFullReplyText(message, message.messageReply))
                }
                // Runs only for replies that are not revoked, after their text has been set.
                ReplyMessageCache.queryReplyMessage(message, message.messageReply.replyId)
            }
            // Visibility depends only on whether a reply exists, whether revoked or not.
            setReplyViewVisible(true)
        } else {
            setReplyViewVisible(false)
        }
    }

    /**
     * Does nothing for a missing or revoked reply. Otherwise the original is looked up by session
     * id, session type value and reply id.
     */
    override fun onClickMessageReply() {
        val message = msgViewHolder.message
        if (message == null || message.messageReply == null || message.messageReply.isRevoked) {
            return
        }
        val originalMessage = Sdks.serviceIMSdk.msgService().queryMessageByReplyMessageId(message.sessionId, message.sessionType.value, message.messageReply.replyId)

        if (originalMessage != null && originalMessage.attachment != null && originalMessage.attachment is GameAttachment) {
            var attachment = originalMessage.attachment as GameAttachment
            // The three content-type checks send the original to the text page, the image viewer
            // and the video player in that order. Other game messages are routed by their inner
            // msgAttachment.
            if (TextUtils.equals(attachment.contentType, Util.d(""))) {
                TextMessageActivity.start(msgViewHolder.context, originalMessage)
            } else if(TextUtils.equals(attachment.contentType, Util.d(""))){
                val items = ArrayList<IMMessage>()
                items.add(originalMessage)
                // The image viewer gets a one-item list holding only the original message. The
                // context must be an Activity, or the cast throws.
                NimUIKitImpl.getSessionListener().onImageClicked(msgViewHolder.context as Activity, items, originalMessage, null, null, 1)
            } else if(TextUtils.equals(attachment.contentType, Util.d(""))){
                NimUIKitImpl.getSessionListener().onVideoClick(msgViewHolder.context, originalMessage)
            } else {
                // A null inner attachment, or a type not listed below, does nothing.
                val msgAttachment = attachment.msgAttachment
                if(msgAttachment != null){
                    if (msgAttachment is LinkAttachment) {
                        NimUIKitImpl.getSessionListener().webLinkClicked(msgViewHolder.context, msgAttachment.title, msgAttachment.url)
                    } else if (msgAttachment is HomePageAttachment) {
                        NimUIKitImpl.getSessionListener().onHomePage(msgViewHolder.context, msgAttachment.uid)
                    } else if (msgAttachment is ArticleAttachment) {
                        NimUIKitImpl.getSessionListener().onArticlePage(msgViewHolder.context, IMFeedEntityUtils.getAttachmentFeedEntity(msgAttachment))
                    } else if (msgAttachment is ComicAttachment) {
                        NimUIKitImpl.getSessionListener().onComicPage(msgViewHolder.context, IMFeedEntityUtils.getAttachmentFeedEntity(msgAttachment))
                    } else if (msgAttachment is TimelineAttachment) {
                        NimUIKitImpl.getSessionListener().onFeedPage(msgViewHolder.context, IMFeedEntityUtils.getAttachmentFeedEntity(msgAttachment))
                    } else if (msgAttachment is TopicAttachment) {
                        NimUIKitImpl.getSessionListener().onTopicPage(msgViewHolder.context, msgAttachment.topicName)
                    } else if (msgAttachment is StickerAttachment) {
                        EmojiPreviewActivity.start(msgViewHolder.context, msgAttachment as StickerAttachment?)
                    } else if (msgAttachment is PrivStickerAttachment) {
                        // A private sticker is previewed through the sticker it wraps.
                        EmojiPreviewActivity.start(msgViewHolder.context, (msgAttachment as PrivStickerAttachment).stickerAttachment)
                    } else if (msgAttachment is GroupShareAttachment) {
                        // A team that is known locally opens at once. Otherwise a loading dialog
                        // shows while the team is searched.
                        val team = NimUIKit.getTeamProvider().getTeamById(msgAttachment.teamId)
                        if (team != null) {
                            SimpleTeamInfoActivity.start(msgViewHolder.context, msgAttachment.teamId)
                        } else {
                            DialogMaker.showLoadingDialog(msgViewHolder.context)
                            val teamId = msgAttachment.teamId
                            // The lookup has two stages: the provider search runs first, then a
                            // search by Nim group id if the first gives no team. Each branch
                            // dismisses the dialog and opens the team info page.
                            NimUIKit.getTeamProvider().searchTeam(teamId, object : SimpleCallback<Team> {
                                override fun onResult(success: Boolean, result: Team?, code: Int) {
                                    if (result == null) {
                                        Sdks.serviceIMSdk.teamService().searchTeamByNimGid(teamId, object : RequestCallbackWrapper<Team?>() {
                                            override fun onResult(code: Int, team: Team?, exception: Throwable) {
                                                DialogMaker.dismissProgressDialog()
                                                // Only code 200 with a team counts as found. Any
                                                // other result still opens the page with the raw
                                                // teamId.
                                                if (code == 200 && team != null) {
                                                    SimpleTeamInfoActivity.start(msgViewHolder.context, team.id)
                                                } else {
                                                    SimpleTeamInfoActivity.start(msgViewHolder.context, teamId)
                                                }
                                            }
                                        })

                                    } else {
                                        DialogMaker.dismissProgressDialog()
                                        SimpleTeamInfoActivity.start(msgViewHolder.context, result.id)
                                    }
                                }
                            })
                        }
                    }
                }
            }
        } else if (message.messageReply.msgType == MsgTypeEnum.text.value && message.attachment != null && message.attachment is GameAttachment) {
            //原消息查不到时，用回复里保存的文本内容构造消息展示
            val gameAttachment = message.attachment as GameAttachment
            // When the original is gone but was text, a temporary text message is rebuilt from the
            // reply's saved replyInitContent, with the same sender, receiver and session, so the
            // text page can still show it.
            val tempMessage = CustomMessageBuilder.createTextMessage(message.sessionId, message.messageReply.replyInitContent, gameAttachment.sender, gameAttachment.receiver, message.sessionType.value)
            TextMessageActivity.start(msgViewHolder.context, tempMessage)
        } else {
            // Every other case where the original cannot be shown ends in a one-button notice
            // whose text comes from Util.d.
            val dialog = CommonDialog(msgViewHolder.context)
            dialog.setContent(Util.d(""))
            dialog.setLeftAction(R.string.ok) {
                dialog.dismiss()
            }
            dialog.show()
        }

    }
}
