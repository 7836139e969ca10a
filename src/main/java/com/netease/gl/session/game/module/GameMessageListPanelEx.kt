/*
 * Extends the base message list panel for in-game chat. It reports read status for incoming game
 * messages, keeps list items in step with status changes and video upload progress, adds a
 * one-time role tip, and limits voice input, revoke and copy. Incoming and loaded batches pass
 * through updateGameMsgReadStatus before any other handling. Status changes and transfer progress
 * are matched against the shared items list and redrawn row by row through
 * refreshViewHolderByIndex. The insertGameRoleTip flag is shared by both tip paths, so the tip is
 * added at most once per panel, and every overridden method first calls PatchProxy.proxy and
 * returns at once when its result isSupported.
 */
package com.netease.gl.session.game.module

import android.text.TextUtils
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.attach.VideoAttachment
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.coreim.chat.common.model.NosTransferProgress
import com.netease.gl.im.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.util.GLRiskControlManager
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.session.base.adapter.MsgAdapter
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.list.MessageListPanelEx
import com.netease.gl.session.game.adapter.GameMsgAdapter
import com.netease.gl.session.game.manager.GameEmotionManager
import com.netease.gl.session.game.manager.GameMessageMarkManager
import com.netease.gl.session.game.manager.GameVoiceManager
import com.netease.xcrash.Util

/**
 * 消息收发模块
 */
open class GameMessageListPanelEx(
    container: Container?,
    rootView: View?,
    anchor: IMMessage?,
    recordOnly: Boolean,
    remote: Boolean,
    unreadCount: Int,
    callback: MessageFragment.MessageShowCallBack?
) : MessageListPanelEx(
    container,
    rootView,
    anchor,
    recordOnly,
    remote,
    unreadCount,
    callback
) {

    /**
     * Set once a role tip has been added by either insertFirstTipMessage or
     * insertGameRoleTipMessage; nothing resets it, so later calls to either return without adding
     * a tip.
     */
    private var insertGameRoleTip = false

    /**
     * Handles a loaded batch by reporting read status for its newest qualifying game message.
     */
    override fun notifyMessageLoaded(messages: List<IMMessage>) {
        if (PatchProxy.proxy(arrayOf<Any?>(messages), this, changeQuickRedirect, false, 130179, arrayOf(
                MutableList::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        updateGameMsgReadStatus(messages)
    }

    override fun onIncomingMessage(messages: List<IMMessage>) {
        if (PatchProxy.proxy(arrayOf<Any?>(messages), this, changeQuickRedirect, false, 130174, arrayOf(
                MutableList::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        // Read status is reported before the base class handles the new messages.
        updateGameMsgReadStatus(messages)
        super.onIncomingMessage(messages)
    }

    /**
     * Picks at most one message from the batch and sends it to the message service's
     * updateGameMsgReadStatus: the last one in list order that is incoming, belongs to the
     * matching game chat and carries a GameAttachment whose isMsgSender is false. Batches from
     * other session types report nothing.
     */
    private fun updateGameMsgReadStatus(messages: List<IMMessage>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(messages), this, changeQuickRedirect, false, 130173, arrayOf(
                MutableList::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        // A null or empty batch returns without any call to the message service.
        if (!messages.isNullOrEmpty()) {
            var msg: IMMessage? = null
            // Game sessions test each message with isGameSession. GameGang sessions are handled
            // only when the session appKey equals the value of Util.d, and they test with
            // isGameGang instead.
            if (messageSession.sessionTypeValue == SessionTypeEnum.Game.value) {
                // Example: in a batch [A, B, C] where only A and B pass the checks, findLast
                // returns B, so one call covers the whole batch.
                msg = messages.findLast { message ->
                    val attachment = message.attachment as? GameAttachment
                    message.direct == MsgDirectionEnum.In
                            && GlGameChatHelper.isGameSession(message)
                            && attachment != null
                            && !attachment.isMsgSender
                }
            } else if (messageSession.sessionTypeValue == SessionTypeEnum.GameGang.value && TextUtils.equals(
                    Util.d(""),
                    messageSession.appKey
                )
            ) {
                msg = messages.findLast { message ->
                    val attachment = message.attachment as? GameAttachment
                    message.direct == MsgDirectionEnum.In
                            && GlGameChatHelper.isGameGang(message)
                            && attachment != null
                            && !attachment.isMsgSender
                }
            }
            msg?.let {
                Sdks.serviceIMSdk.msgService().updateGameMsgReadStatus(it)
            }
        }
    }

    /**
     * Applies a status update to the message already held in items, found by uuid, so the row
     * shows the new send and attachment state without replacing the list entry.
     */
    override fun onMessageStatusChange(message: IMMessage) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 130178, arrayOf(
                IMMessage::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        val index: Int = getItemIndex(message.uuid)
        // getItemIndex can give a negative index when the uuid is not listed, so both bounds are
        // checked before items is indexed.
        if (index >= 0 && index < items.size) {
            val item: IMMessage = items[index]
            item.status = message.status
            item.attachStatus = message.attachStatus
            val attachment: MsgAttachment? = message.attachment
            if (attachment is GameAttachment) {
                // The attachment object is replaced only for GameAttachment messages whose
                // contentType equals the value of Util.d. All others keep their current attachment
                // and get only the new status fields.
                if (TextUtils.equals(Util.d(""), attachment.contentType) ) {
                    item.attachment = message.attachment
                }
            }
            // Only outgoing messages have their time-label state recomputed.
            if (message.direct == MsgDirectionEnum.Out) {
                adapter.updateShowTimeItem(arrayListOf(message), false, true)
            }
            refreshViewHolderByIndex(index)
        } else {
            // Updates for messages not yet in the list are handed to putWaitingStatusMessage
            // instead of being dropped.
            putWaitingStatusMessage(message)
        }
    }

    /**
     * Unless a patch handles the call, returns a GameMsgAdapter bound to messageListView and to
     * the same items list that the status and progress handlers edit.
     */
    override fun getMsgAdapter(): MsgAdapter {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130177,
            arrayOfNulls<Class<*>>(0), MsgAdapter::class.java)
        if (result.isSupported) {
            return result.result as MsgAdapter
        }
        return GameMsgAdapter(messageListView, items, container)
    }

    /**
     * Registers or unregisters the base observers and the NOS transfer progress observer together,
     * so calling it with false also stops progress updates for this panel.
     */
    override fun registerObservers(register: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (register) 1 else 0).toByte()), this, changeQuickRedirect, false, 130175, arrayOf(
                java.lang.Boolean.TYPE
            ), Void.TYPE).isSupported) {
            return
        }
        super.registerObservers(register)
        Sdks.serviceIMSdk.nosService()
            .observeNosTransferProgress(nosProgressObserver, register)
    }

    // 视频附件传输进度回调，刷新对应消息的进度
    private val nosProgressObserver =
        Observer<NosTransferProgress?> { progress ->
            if (PatchProxy.proxy(arrayOf<Any?>(progress), this, changeQuickRedirect, false, 130185, arrayOf(
                    NosTransferProgress::class.java
                ), Void.TYPE).isSupported) {
                return@Observer
            }
            // A null progress event is ignored.
            progress?.let {
                // indexOfLast picks the newest item whose GameAttachment wraps a VideoAttachment
                // with a path equal to the progress key; items with any other attachment never
                // match.
                val itemIndex = items.indexOfLast { message ->
                    val attachment = message?.attachment as? GameAttachment
                    attachment?.msgAttachment is VideoAttachment && (progress.key == (attachment.msgAttachment as VideoAttachment).path)
                }
                // A result of -1 means no listed video matches, and nothing is redrawn.
                if (itemIndex >= 0) {
                    val gameMsg = items.getOrNull(itemIndex)
                    gameMsg?.let {
                        // Fraction of the transfer done: transferred 512 of total 2048 gives 0.25.
                        // The adapter stores it for that message before the row is redrawn.
                        val percentage = progress.transferred.toFloat() / progress.total
                        adapter.putProgress(it, percentage)
                        refreshViewHolderByIndex(itemIndex)
                    }
                }
            }
        }

    /**
     * Adds the role tip to the end of a message batch at most once, only in game P2P sessions, and
     * only when the session sender has a non-empty nick; otherwise the batch is left unchanged.
     */
    override fun insertFirstTipMessage(messages: MutableList<IMMessage>) {
        if (PatchProxy.proxy(arrayOf<Any?>(messages), this, changeQuickRedirect, false, 130180, arrayOf(
                MutableList::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        if (insertGameRoleTip || !messageSession.isGameP2P) {
            // only insert once
            return
        }
        val currentRole = messageSession.sender
        if (currentRole != null && !currentRole.nick.isNullOrEmpty()) {
            insertGameRoleTip = true
            messages.add(createGameRoleTipMessage(currentRole))
        }
    }

    /**
     * Appends the role tip straight into the adapter rather than into a batch. Unlike
     * insertFirstTipMessage it does not check isGameP2P, only the shared flag and the sender's
     * nick.
     */
    fun insertGameRoleTipMessage() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130182, arrayOfNulls<Class<*>>(
                0
            ), Void.TYPE).isSupported) {
            return
        }
        if (insertGameRoleTip) {
            return
        }
        val currentRole = messageSession.sender
        if (currentRole != null && !currentRole.nick.isNullOrEmpty()) {
            insertGameRoleTip = true
            val tip = createGameRoleTipMessage(currentRole)
            // Time-label state is computed for the tip before appendData adds it to the list.
            adapter.updateShowTimeItem(arrayListOf(tip), false, true)
            adapter.appendData(tip)
        }
    }

    /**
     * Builds the tip text with R.string.game_chatting_peer_tips from two values: the game name,
     * looked up in the game center cache by the role's appKey, and the role's nick. It then wraps
     * the text as a tip message for the container's session.
     */
    private fun createGameRoleTipMessage(currentRole: ChatRoleEntity): IMMessage {
        val result = PatchProxy.proxy(arrayOf<Any?>(currentRole), this, changeQuickRedirect, false, 130181, arrayOf(
            ChatRoleEntity::class.java
        ), IMMessage::class.java)
        if (result.isSupported) {
            return result.result as IMMessage
        }
        val nick = currentRole.nick
        // When the cache has no entry for the appKey, empty text takes the place of the game name
        // in the tip.
        val gameName = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(currentRole.appKey)?.name ?: ""
        val tipContent: String = container.activity.resources.getString(R.string.game_chatting_peer_tips, gameName, nick)
        return CustomMessageBuilder.createTipMessage(container.messageSession, tipContent)
    }

    /**
     * Checks run in a fixed order and the first failing one returns false;
     * super.isAudioPopupWindowsEnable decides only when all of them pass.
     */
    override fun isAudioPopupWindowsEnable(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 130176,
            arrayOfNulls<Class<*>>(0), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Game group sessions return false before any risk check is made.
        if (container.messageSession.isGameGroup) {
            return false
        }
        if (container.messageSession.isGameSession) { //游戏内聊天
            // For game sessions, a true isAudioLimit for the session appKey, activity and sender
            // disables the popup.
            if (GameVoiceManager.getInstance().isAudioLimit(
                    container.messageSession.appKey,
                    container.activity,
                    container.messageSession.sender
                )
            ) {
                return false
            }
        }
        // The FORBIDDEN_CHAT risk check applies only to sessions that are not game sessions;
        // because of && short-circuiting, it is not called at all for game sessions.
        if (!container.messageSession.isGameSession && !GLRiskControlManager.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_CHAT)) {
            return false
        }
        // Game P2P sessions must also pass FORBIDDEN_PRIVATE_CHAT_SYNC_GAME, and game guild
        // sessions must pass FORBIDDEN_GROUP_CHAT_SYNC_GAME. A P2P session never reaches the guild
        // check.
        return if (container.messageSession.isGameP2P && !GLRiskControlManager.checkRiskTypeAndToast(
                GLRiskControlManager.RiskType.FORBIDDEN_PRIVATE_CHAT_SYNC_GAME
            )) {
            false
        } else if (container.messageSession.isGameGuild && !GLRiskControlManager.checkRiskTypeAndToast(
                GLRiskControlManager.RiskType.FORBIDDEN_GROUP_CHAT_SYNC_GAME
            )) {
            false
        } else super.isAudioPopupWindowsEnable()
    }

    override fun supportLongClickRevoke(): Boolean {
        //游戏内聊天不需要撤回
        return false
    }
    // 判断是否支持长按复制
    override fun supportLongClickCopy(item: IMMessage): Boolean {
        // Returns true only for messages that meet three conditions. isGameSession must accept the
        // message, and it must carry a GameAttachment whose non-null contentType equals a Util.d
        // value. It must also be neither marked special by GameMessageMarkManager nor recognised
        // as an emotion for the sender's appKey.
        val result = PatchProxy.proxy(arrayOf<Any?>(item), this, changeQuickRedirect, false, 130183, arrayOf(
            IMMessage::class.java
        ), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        //游戏内聊天
        var supportLongClickCopy = false
        // Any message that fails a check keeps the default of false.
        if (GlGameChatHelper.isGameSession(item)) {
            val attachment: GameAttachment? = item.attachment as? GameAttachment
            attachment?.let {
                val type = it.contentType
                type?.let { t ->
                    if (t == Util.d("") ||
                        t == Util.d("")
                    ) {
                        // The attachment's sender role supplies the appKey for the emotion lookup.
                        val sendRole = attachment.sender
                        //判断是否是特殊消息，属于不可以复制的
                        if (!(GameMessageMarkManager.getInstance()
                                .isSpecial(item.uuid) || GameEmotionManager.getInstance()
                                .ifEmotion(sendRole.appKey, attachment.content))
                        ) {
                            supportLongClickCopy = true
                        }
                    }
                }
            }
        }
        return supportLongClickCopy
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
