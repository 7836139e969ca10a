/*
 * Fills a new-message alert from either an IM message or a chat room channel record, and routes
 * taps on it to a floating chat session. bindData picks the path by the runtime type of its
 * argument. Each path sets an alert id, an avatar, a title and a digest line, then wires a click
 * handler that opens the session and fades the alert out. Exposure and click events are logged as
 * JSON built by getMsgParamMap. The lazily inflated binding is shared by all paths, and initView
 * attaches its root to this view.
 */
package com.netease.gl.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import com.netease.gl.R
import com.netease.gl.app.GLActivityManager
import com.netease.gl.app.Sdks
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.common.utils.RecentContactHelper
import com.netease.gl.business.common.utils.UserInfoHelper
import com.netease.gl.business.sticker.utils.MoonUtil
import com.netease.gl.business.teammanage.utils.TeamHelper
import com.netease.gl.compfeed.alert.AbsAlertView
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.databinding.NewMessageAlertViewBinding
import com.netease.gl.emoji.util.EmotionParameter
import com.netease.gl.emoji.util.EmotionUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.cache.GangDataCache
import com.netease.gl.serviceim.entity.SessionEntity
import com.netease.gl.session.chatroom.activity.ChatRoomMessageActivity
import com.netease.gl.session.game.manager.GameContentFilterManager
import com.netease.xcrash.Util

import java.util.LinkedHashMap

/**
 * 消息预览view contentView
 */
internal class NewMsgAlertView : AbsAlertView {

    private val layoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * Inflated with attachToParent set to false, so the root only joins this view through the
     * addView call in initView.
     */
    private val binding: NewMessageAlertViewBinding by lazy {
        DataBindingUtil.inflate(layoutInflater, R.layout.new_message_alert_view, this, false)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initView() {
        addView(binding.root)
    }

    override fun onViewShow() {
    }

    override fun onViewDismiss() {
    }

    override fun onSwipeOut() {
    }

    /**
     * Any type other than these two, including null, leaves the view unchanged.
     */
    override fun bindData(data: Any?) {
        when (data) {
            is ChatRoomMsgRecord -> bindChannelData(data)
            is IMMessage -> bindImMessageData(data)
        }
    }

    private fun bindImMessageData(message: IMMessage) {
        // The id joins the session id and the session type value, so with session id "abc" and
        // type value 1 the id is "abc1"; two messages from the same session give the same id.
        setAlertId("${message.sessionId}" + message.sessionType.value)

        val sessionType = message.sessionType
        val sessionId = message.sessionId
        val recentContact = SessionEntity.parse(message).toRecentContact()

        // P2P and Team avatars are resolved from the type and id; every other type resolves its
        // avatar from the recent contact built above.
        if (sessionType == SessionTypeEnum.P2P || sessionType == SessionTypeEnum.Team) {
            binding.ivUserAvatar.setAvatar(sessionType, sessionId, true)
        } else {
            binding.ivUserAvatar.setAvatar(recentContact, true)
        }
        binding.tvTitle.text = when (sessionType) {
            SessionTypeEnum.Game -> getGameP2PTitle(recentContact)
            SessionTypeEnum.GameGang -> getGameGangTitle(sessionId)
            SessionTypeEnum.GameGroup -> getGameGroupTitle(sessionId)
            else -> UserInfoHelper.getUserTitleName(sessionId, sessionType)
        }
        // A null digest becomes an empty string, so the text views always receive non-null text.
        val content = getMsgContent(message, recentContact) ?: ""
        val moonContent = MoonUtil.getIdentifyRecentVHFaceExpressionAndTags(
            context,
            content,
            -1,
            .45f
        )
        // Only game sessions can yield an emotion parameter; all other sessions, and game sessions
        // without one, use the overload that takes no parameter.
        recentContact.getEmotionParameter()?.let {
            EmotionUtil.setTextWithEmotion(
                binding.tvContent,
                moonContent,
                it
            )
        } ?: EmotionUtil.setTextWithEmotion(
            binding.tvContent,
            moonContent
        )

        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startSession(message)
            }
        })
        // An exposure event is logged on every bind, not only on the first showing.
        logExpMsg(message)
    }

    /**
     * LinkedHashMap keeps insertion order, so the JSON fields come out in the order they are put
     * here.
     */
    private fun getMsgParamMap(message: IMMessage): MutableMap<String, Any> {
        val result = LinkedHashMap<String, Any>()
        val sessionTypeKey = Util.d("")
        // A session-type entry is added only for the listed types. GameGang and GameGroup share
        // one value, and any other type leaves the entry out.
        when (message.sessionType) {
            SessionTypeEnum.Game ->
                result[sessionTypeKey] = Util.d("")
            SessionTypeEnum.GameGang,
            SessionTypeEnum.GameGroup ->
                result[sessionTypeKey] = Util.d("")
            SessionTypeEnum.P2P ->
                result[sessionTypeKey] = Util.d("")
            SessionTypeEnum.Team ->
                result[sessionTypeKey] = Util.d("")
            SessionTypeEnum.Chatroom ->
                result[sessionTypeKey] = Util.d("")
            else -> {}
        }
        result[Util.d("")] = message.msgType.value
        result[Util.d("")] = message.sessionId
        (message.attachment as? GameAttachment)?.appKey?.let {
            result[Util.d("")] = it
        }
        return result
    }

    /**
     * The click, exposure and session-float loggers send the same parameter JSON and differ only
     * in their event ids.
     */
    private fun logClickMsg(message: IMMessage) {
        val param = JsonUtil.toJsonString(getMsgParamMap(message))
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), param)
    }

    private fun logExpMsg(message: IMMessage) {
        val param = JsonUtil.toJsonString(getMsgParamMap(message))
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), param)
    }

    private fun logExpSessionFloat(message: IMMessage) {
        val param = JsonUtil.toJsonString(getMsgParamMap(message))
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), param)
    }

    private fun startChannelSession(serverId: String, channelId: String) {
        // With no current activity, or one that is finishing or destroyed, this returns before the
        // fade-out, so the alert stays on screen.
        val topActivity = GLActivityManager.getInstance().currentActivity?.takeIf {
            !it.isFinishing && !it.isDestroyed
        } ?: return

        ChatRoomMessageActivity.startFloat(topActivity, serverId, channelId, null)
        fadeOutAnimation()
    }

    private fun startSession(message: IMMessage) {
        val sessionType = message.sessionType
        // Same guard as in startChannelSession: with no live activity, nothing opens, nothing
        // fades and nothing is logged.
        val topActivity = GLActivityManager.getInstance().currentActivity?.takeIf {
            !it.isFinishing && !it.isDestroyed
        } ?: return

        // Types not listed here, such as Chatroom, open nothing, but the alert still fades out and
        // both events are still logged.
        when (sessionType) {
            SessionTypeEnum.P2P -> Sdks.serviceImSdk.ui()
                .startP2PSessionFloat(topActivity, message.sessionId)
            SessionTypeEnum.Team -> Sdks.serviceImSdk.ui()
                .startTeamSessionFloat(topActivity, message.sessionId)
            SessionTypeEnum.Game -> Sdks.serviceImSdk.ui()
                .startGameP2PSessionFloat(topActivity, message.sessionId)
            SessionTypeEnum.GameGang -> Sdks.serviceImSdk.ui()
                .startGameGangSessionFloat(topActivity, message.sessionId)
            SessionTypeEnum.GameGroup -> Sdks.serviceImSdk.ui()
                .startGameGroupSessionFloat(topActivity, message.sessionId)
            else -> {}
        }
        fadeOutAnimation()

        logClickMsg(message)
        logExpSessionFloat(message)
    }

    private fun getGameGangTitle(sessionId: String): String {
        // If the session id does not parse into a peer role, or the cache holds no gang for it,
        // the title falls back to the Util.d value.
        val parsePeerRole = GlGameChatHelper.parsePeerRole(sessionId)
        return parsePeerRole?.let {
            GangDataCache.getInstance().getGang(it.appKey, it.server, it.role)?.name
        } ?: Util.d("")
    }

    private fun getGameGroupTitle(sessionId: String): String {
        val parsePeerRole = GlGameChatHelper.parsePeerRole(sessionId)
        return parsePeerRole?.let {
            GangDataCache.getInstance().getGameGroup(it.appKey, it.server, it.role)?.getName()
        } ?: Util.d("")
    }

    /**
     * The title is the sender nick from the contact's game attachment, with the same fallback when
     * the contact, attachment, sender or nick is missing.
     */
    private fun getGameP2PTitle(recentContact: RecentContact?): String =
        (recentContact?.attachment as? GameAttachment)?.sender?.nick ?: Util.d("")

    private fun getMsgContent(message: IMMessage, recentContact: RecentContact): String? {

        val defaultDigest =
            if (GlGameChatHelper.isGameSession(message)) {
                RecentContactHelper.descOfGameMsg(recentContact)
            } else {
                NimUIKitImpl.getRecentCustomization().getDefaultDigest(recentContact)
            }
        val separator = Util.d("")

        return when (message.sessionType) {
            // In gang and group chats the sender nick is prefixed, so nick "Ann" and digest "hi"
            // give "Ann", the separator, then "hi". A missing nick uses the Util.d fallback in its
            // place.
            SessionTypeEnum.GameGang, SessionTypeEnum.GameGroup -> {
                val attachment = recentContact.attachment as? GameAttachment
                val sender = attachment?.sender
                ((sender?.nick ?: Util.d("")) + separator + defaultDigest)
            }
            // Team digests are prefixed with the member display name, looked up by team id and
            // sender account.
            SessionTypeEnum.Team -> {
                TeamHelper.getTeamMemberDisplayName(
                    recentContact.contactId,
                    recentContact.fromAccount
                ) + separator + defaultDigest
            }
            else -> defaultDigest
        }
    }
    
    private fun getChannelMsgContent(record: ChatRoomMsgRecord, latestMsgEntity: ChatRoomMsgEntity? = null): String? {
        // The explicit entity is preferred over the record's stored latest message; with neither,
        // imMsg is null.
        val imMsg = latestMsgEntity?.toIMMessage()
            ?: record.latestMsg?.toIMMessage()

        val defaultDigest = runCatching {
            SessionEntity.parse(imMsg)?.toRecentContact()?.let {
                // The return inside these inline lambdas exits getChannelMsgContent directly. A
                // found digest is returned at once, and an empty digest is returned as is, without
                // the content fallback below.
                NimUIKitImpl.getRecentCustomization().getDefaultDigest(it)?.run {
                    // The entity's nick wins over the record's. With no nick, the bare digest is
                    // returned; otherwise nick "Bo" and digest "ok" give "Bo", the separator, then
                    // "ok".
                    val name = latestMsgEntity?.fromNick ?: record.latestMsg?.fromNick
                    return if (name.isNullOrEmpty() || this.isNullOrEmpty()) {
                        this
                    } else {
                        name + Util.d("") + this
                    }
                }
            }
            // Reached when parsing or the digest yields null; a thrown exception also ends as null
            // through getOrNull.
            null
        }.getOrNull()

        // Falls back to the raw content of the entity, then of the record, and may still be null.
        return defaultDigest ?: latestMsgEntity?.content ?: record.latestMsg?.content
    }

    private fun RecentContact.getEmotionParameter(): EmotionParameter? {
        // Returns null for all non-game contacts, and for game contacts whose attachment is not a
        // GameAttachment it passes a null game to the filter manager.
        return if (GlGameChatHelper.isGameSession(this)) {
            val attachment = this.attachment
            val gameAttachment = attachment as? GameAttachment
            GameContentFilterManager.getInstance()
                .getEmotionParameter(gameAttachment?.game)
        } else null
    }

    /**
     * This is internal rather than private so module code can pass a latest entity; bindData calls
     * it without one.
     */
    internal fun bindChannelData(
        record: ChatRoomMsgRecord,
        latestMsgEntity: ChatRoomMsgEntity? = null
    ) {
        // A missing server or channel id returns before anything is set, leaving the previous
        // content and click handler in place.
        val serverId = record.serverId ?: return
        val channelId = record.channelId ?: return
        setAlertId("$serverId$channelId")

        val chatroom = ChatRoomManager.findJoinedChatRoom(serverId)
        val icon = chatroom?.icon
        // The avatar is replaced only when the server's joined chat room has an icon; otherwise
        // the previous avatar stays.
        icon?.let { binding.ivUserAvatar.setAvatar(it) }

        val channel = ChatRoomManager.getChannelCache(channelId)
        val channelName = channel?.name

        // The channel name comes from the cache and may be null, which leaves the title empty.
        binding.tvTitle.text = channelName
        val content = getChannelMsgContent(record, latestMsgEntity) ?: ""
        val moonContent = MoonUtil.getIdentifyRecentVHFaceExpressionAndTags(
            context,
            content,
            -1,
            .45f
        )
        // Channel digests never get a game emotion parameter.
        EmotionUtil.setTextWithEmotion(
            binding.tvContent,
            moonContent
        )
        // This comes only from the explicit entity, so binds made through bindData have no message
        // and log no events.
        val imMsg = latestMsgEntity?.toIMMessage()

        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The click events are logged even when startChannelSession returns early because
                // no live activity exists.
                startChannelSession(serverId, channelId)
                imMsg?.run { logClickMsg(this) }
                if (imMsg != null) {
                    logExpSessionFloat(imMsg)
                }
            }

        })
        if (imMsg != null) {
            logExpMsg(imMsg)
        }

    }
}
