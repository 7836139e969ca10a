/*
 * Supplies the default rendering rules that a message view holder delegates to, reading all state
 * from the wrapped MsgViewHolderBase. Most choices branch on its isVersion2 flag: backgrounds,
 * head-image display, how the reply area is hidden and whether sticker reactions show at all.
 * setHeadImageView resolves avatar views relative to the side the message sits on, and setReply
 * fills the reply text before setReplyViewVisible toggles it. setSticker gets its list from
 * resolveStickers, which tries the entity's reactions JSON first, then the older dynamic JSON
 * (writing it back as reactions and saving), and finally StickerDataManager.
 */
package com.netease.gl.session.base.adapter.mode

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonParser
import com.netease.gl.business.common.cache.ReplyMessageCache
import com.netease.gl.business.common.utils.ReplyMessageHelper
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.widget.HeadImageView
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.gl.serviceim.entity.sticker.ReactionData
import com.netease.gl.serviceim.entity.sticker.StickerAggregationItem
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.gl.session.base.sticker.StickerDataManager
import com.netease.gl.session.base.widget.StickerReactionView
import com.netease.xcrash.Util

/**
 * 默认的实现
 */
open class DefaultMsgViewHolderMode(private val msgViewHolderBase: MsgViewHolderBase) :
    MsgViewHolderMode {
    override fun onRefresh() {}

    override fun onInflateView() {}

    /**
     * Version 2 holders hide head images by default; this open class lets subclasses change it.
     */
    override fun shouldDisplayHeadImage(): Boolean = !msgViewHolder.isVersion2()

    override fun shouldDisplayNick(): Boolean = false
    override val msgViewHolder: MsgViewHolderBase
        get() = msgViewHolderBase

    override fun blockClick(): Boolean = false

    override fun isSelectMode(): Boolean = false

    /**
     * Version 2 uses a plain bubble drawable, otherwise the legacy selector;
     * getRightBackgroundResId mirrors this choice.
     */
    override fun getLeftBackgroundResId(): Int {
        return if (msgViewHolderBase.isVersion2()) {
            R.drawable.sh_left_message_bg_v2
        } else {
            R.drawable.nim_message_item_left_selector
        }
    }

    override fun getRightBackgroundResId(): Int {
        return if (msgViewHolderBase.isVersion2()) {
            R.drawable.sh_right_message_bg_v2
        } else {
            R.drawable.nim_message_item_right_selector
        }
    }

    /**
     * Only incoming messages sit on the left; every other direction is laid out on the right.
     */
    override fun isMessageLayoutLeft(): Boolean {
        return msgViewHolder.message.direct == MsgDirectionEnum.In
    }

    override fun getNameText(): CharSequence = ""

    override fun setAvatar(imageView: HeadImageView) {
        imageView.loadBuddyAvatar(msgViewHolder.message)
    }

    override fun setClickListener() {}

    /**
     * The views are named by role rather than screen side: for an outgoing message
     * messageLayoutLeft is false, so avatarLeftView is really avatarRight, and avatarLeft is the
     * one hidden below.
     */
    override fun setHeadImageView() {
        val message = msgViewHolder.message
        val messageLayoutLeft = msgViewHolder.isMessageLayoutLeft()
        val avatarLeftView = if (messageLayoutLeft) msgViewHolder.avatarLeft else msgViewHolder.avatarRight
        val avatarRightView = if (messageLayoutLeft) msgViewHolder.avatarRight else msgViewHolder.avatarLeft
        val privilegeLeft = if (messageLayoutLeft) msgViewHolder.ivPrivilegeHeadLeft else msgViewHolder.ivPrivilegeHeadRight
        val privilegeRight = if (messageLayoutLeft) msgViewHolder.ivPrivilegeHeadRight else msgViewHolder.ivPrivilegeHeadLeft
        // The avatar and privilege frame opposite the sender are hidden before any branch runs.
        avatarRightView.visibility = View.GONE
        privilegeRight.visibility = View.GONE
        // A disabled head image and a middle item are handled the same way: nothing is shown and
        // setIconV gets false, false.
        if (!msgViewHolder.isShowHeadImage()) {
            avatarLeftView.visibility = View.GONE
            privilegeLeft.visibility = View.GONE
            msgViewHolder.setIconV(false, false)
        } else if (msgViewHolder.isMiddleItem()) {
            avatarLeftView.visibility = View.GONE
            privilegeLeft.visibility = View.GONE
            msgViewHolder.setIconV(false, false)
        } else {
            // Only this branch shows the avatar, loads the privilege frame and calls the
            // overridable setAvatar hook.
            avatarLeftView.visibility = View.VISIBLE
            privilegeLeft.visibility = View.VISIBLE
            msgViewHolder.loadPrivilegeHead(privilegeLeft, message)
            msgViewHolder.setIconV(true, msgViewHolder.isMessageLayoutLeft())
            setAvatar(avatarLeftView)
        }
    }

    override fun onSetNameText() {}

    /**
     * A missing or revoked reply gives null; otherwise the replied message is looked up by session
     * id, session type value and reply id.
     */
    override fun getMessageReplyMessage(): IMMessage? {
        return if (msgViewHolder.message?.messageReply == null || msgViewHolder.message?.messageReply?.isRevoked == true) {
            null
        } else Sdks.serviceIMSdk.msgService().queryMessageByReplyMessageId(
            msgViewHolder.message.sessionId, msgViewHolder.message.sessionType.value,
            msgViewHolder.message.messageReply.replyId
        )
    }

    /**
     * Three cases: no reply hides the area, a revoked reply shows fixed text from Util.d, and any
     * other reply shows its full text with emoticons.
     */
    override fun setReply() {
        val message = msgViewHolder.message
        if (message == null || message.messageReply == null) {
            setReplyViewVisible(false)
        } else {
            if (message.messageReply.isRevoked) {
                msgViewHolder.tvReply.text = Util.d("")
                msgViewHolder.tvReply.isEnabled = true
            } else {
                // Asks ReplyMessageCache for the replied message before the text is built from
                // message.messageReply.
                ReplyMessageCache.queryReplyMessage(message, message.messageReply.replyId)
                EmotionUtil.setTextWithEmotion(
                    msgViewHolder.tvReply,
                    ReplyMessageHelper.getFullReplyText(message, message.messageReply)
                )
                msgViewHolder.tvReply.isEnabled = true
            }
            setReplyViewVisible(true)
        }
    }

    /**
     * In version 2 the parent of tvReply is cast to ViewGroup and toggled, so the whole reply
     * block appears or disappears; older layouts toggle only tvReply.
     */
    fun setReplyViewVisible(visible: Boolean) {
        if (visible) {
            if (msgViewHolderBase.isVersion2()) {
                (msgViewHolderBase.tvReply.parent as ViewGroup).visibility = View.VISIBLE
            } else {
                msgViewHolder.tvReply.visibility = View.VISIBLE
            }
        } else {
            if (msgViewHolderBase.isVersion2()) {
                (msgViewHolderBase.tvReply.parent as ViewGroup).visibility = View.GONE
            } else {
                msgViewHolder.tvReply.visibility = View.GONE
            }
        }
    }

    /**
     * The replied message passed along can be null when the reply is missing or revoked.
     */
    override fun onClickMessageReply() {
        ReplyMessageHelper.onClickMessageReply(
            msgViewHolder.context,
            msgViewHolder.message,
            getMessageReplyMessage()
        )
    }

    /**
     * Checks run in order: with no reaction view nothing happens; a non-version-2 holder or a
     * message with no uuid hides the view and stops.
     */
    override fun setSticker() {
        val stickerReactionView: StickerReactionView? = msgViewHolder.stickerReactionView
        if (stickerReactionView == null) {
            return
        }
        if (!msgViewHolder.isVersion2()) {
            stickerReactionView.visibility = View.GONE
            return
        }
        val messageId = msgViewHolder.message?.uuid
        if (messageId == null) {
            stickerReactionView.visibility = View.GONE
            return
        }
        // Reactions are aligned to the same side as the message bubble.
        stickerReactionView.gravity = if (msgViewHolder.isMessageLayoutLeft()) Gravity.LEFT else Gravity.RIGHT
        val stickerList = resolveStickers(messageId)
        msgViewHolder.stickerReactionContainer?.visibility =
            if (!stickerList.isNullOrEmpty()) View.VISIBLE else View.GONE
        // After the first bind, updates are incremental, and a null list becomes an empty list so
        // existing items are replaced. The first bind passes the list as is, even when it is null.
        if (stickerReactionView.hasData) {
            stickerReactionView.updateIncremental(stickerList ?: emptyList())
        } else {
            stickerReactionView.bindData(stickerList)
        }
        // A null or empty list hides the view as well as its container.
        if (stickerList.isNullOrEmpty()) {
            stickerReactionView.visibility = View.GONE
        }
    }

    /**
     * 优先走新的 reactions 字段解析，兼容旧的 dynamic 字段，兜底使用 StickerDataManager。
     */
    fun resolveStickers(messageId: String): List<StickerAggregationItem>? {
        // Without a message or a current uid the JSON fields can't be read, so the manager's
        // cached data is used.
        val message = msgViewHolder.message ?: return StickerDataManager.getStickers(messageId)
        // This is null for any message that isn't an IMMessageImpl, so both JSON steps are
        // skipped.
        val messageEntity = (message as? IMMessageImpl)?.messageEntity
        val currentUid = RepoHelper.getUid() ?: return StickerDataManager.getStickers(messageId)

        // 优先解析 reactions 字段
        val reactionsStr = messageEntity?.reactions
        if (!reactionsStr.isNullOrEmpty()) {
            val reactionMap = ReactionData.parseReactions(reactionsStr)
            // A reactions string that parses to an empty map falls through to the manager, not to
            // dynamic.
            if (reactionMap.isNotEmpty()) {
                return ReactionData.toStickerAggregationItems(reactionMap, currentUid)
            }
        }

        // 兼容旧的 dynamic 字段，解析成功后回写 reactions 并保存
        val dynamic = messageEntity?.dynamic
        // dynamic is read only when reactions is null or empty.
        if (!dynamic.isNullOrEmpty() && reactionsStr.isNullOrEmpty()) {
            // Malformed JSON or a non-object value gives null instead of throwing.
            val jsonElement = runCatching { JsonParser.parseString(dynamic).asJsonObject }.getOrNull()
            val reactionArray = jsonElement?.getAsJsonArray(Util.d(""))
            if (reactionArray != null && reactionArray.size() > 0) {
                val reactionMap = ReactionData.parseFromUpdateResult(reactionArray, currentUid)
                if (reactionMap.isNotEmpty()) {
                    // Writing the converted map back and saving the message means later binds take
                    // the reactions path.
                    messageEntity?.reactions = ReactionData.toJson(reactionMap)
                    Sdks.serviceIMSdk.msgService().saveIMMessageDB(message)
                    return ReactionData.toStickerAggregationItems(reactionMap, currentUid)
                }
            }
        }

        // 最终兜底：从 StickerDataManager 获取
        return StickerDataManager.getStickers(messageId)
    }
}
