/*
 * Wires business handlers into the IM SDK's socket parser manager so incoming team notifications,
 * team custom messages, game-session messages and raw socket commands reach the helpers that
 * update local team, vote and gang data or post EventBus events. Three kinds of hook are used:
 * IMMessage parsers that get a parsed message and return a Boolean to the manager, command-type
 * parsers that get the raw JSONObject, and message-type parsers keyed by a type constant that get
 * the socket message. register() is the only public entry and calls each private registration
 * once. The one shared field is the Robust redirect slot that every method checks first.
 */
package com.netease.gl.business.common.utils

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.google.gson.JsonParser
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.common.event.IMGameTeamBusinessNotifyEvent
import com.netease.gl.business.feed.utils.ChatSquareUserLevelHelper
import com.netease.gl.business.service.TaskService
import com.netease.gl.business.teamannouncement.utils.GroupAnnouncementHelper
import com.netease.gl.business.teamannouncement.utils.OnlineNotificationHelper
import com.netease.gl.business.teamvote.VoteMessageHelper
import com.netease.gl.coreim.chat.common.attach.TeamVoteAttachment
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.manager.SocketParserManager
import com.netease.gl.coreim.chat.team.attach.GroupAnnouncementAttachment
import com.netease.gl.coreim.chat.team.constant.TeamMemberType
import com.netease.gl.coreim.socket.GlChatSocketMessageParser
import com.netease.gl.coreim.socket.interfaces.IMessageParser
import com.netease.gl.coreim.socket.interfaces.ISocketCommandParser
import com.netease.gl.coreim.socket.interfaces.ISocketMsgParser
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.cc.CCLiveStatuesHelper
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.event.ReceiveAllSilenceMsgEvent
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.business.team.attach.BindSquareAttachment
import com.netease.gl.serviceim.business.team.attach.BotChangeAttachment
import com.netease.gl.serviceim.business.team.attach.TeamNickRuleNotificationAttachment
import com.netease.gl.serviceim.business.team.utils.CommentMessageHelper
import com.netease.gl.serviceim.cache.GangDataCache
import com.netease.gl.serviceim.helper.ChatMainBridge
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import org.json.JSONObject

object IMSocketBusiness {

    /**
     * Robust redirect slot read by every PatchProxy.proxy call below; while no redirect is
     * installed, the proxy reports the call as unsupported and the normal body runs.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private fun registerTeamNotifyParser() {
        // Robust guard used by every method here: when PatchProxy reports the call as supported,
        // the redirected implementation has already run and the body is skipped; each method
        // passes its own index number.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4190, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        Sdks.serviceIMSdk.socketParserManager().registerIMMessageParser(object : IMessageParser {
            override fun onParse(message: IMMessage): Boolean {
                // Reads the outer object's redirect slot at call time, so a redirect installed
                // after registration still applies to later messages.
                val changeQuickRedirect = changeQuickRedirect
                val cs = arrayOf(IMMessage::class.java)
                val isStatic = false
                val result = PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, isStatic, 4216, cs, Boolean::class.java)
                return if (result.isSupported) {
                    result.result as Boolean
                } else {
                    // Only team notifications are inspected; every other message falls through to
                    // the false at the end.
                    if (message.sessionType == SessionTypeEnum.Team && message.msgType == MsgTypeEnum.notification) {
                        //群加入广场
                        if (message.attachment is BindSquareAttachment) {
                            val attachment = message.attachment as BindSquareAttachment
                            // Blocking lookup of the cached team; when one exists, both square ids
                            // from the notification are copied into it and written back, and when
                            // none exists the storage update is skipped but the sender check below
                            // still runs.
                            val entity = Sdks.serviceIMSdk.teamService().queryTeamEntityBlock(attachment.cgId)
                            if (entity != null) {
                                entity.squareId = attachment.squareId
                                entity.deduceSquareId = attachment.deduceSquareId
                                Sdks.serviceIMSdk.teamService().updateTeamBlock(entity)
                            }
                            // With an empty sender, the current user's membership in that team is
                            // checked: true is returned when they are a member but not the owner,
                            // while a missing member record or the owner falls through to false.
                            if (TextUtils.isEmpty(attachment.from)) {
                                val owner = Sdks.serviceIMSdk.configManager().getUid()
                                val member = ChatMainBridge.getTeamMember(attachment.cgId, owner)
                                if (member != null && member.type != TeamMemberType.Owner) {
                                    return true
                                }
                            }
                        }
                        //群公告收到公告变化
                        if (message.attachment is GroupAnnouncementAttachment) {
                            val attachment = message.attachment as GroupAnnouncementAttachment
                            // True when the helper yields a result or the announcement carries a
                            // positive deleteTime; for example, a null helper result with
                            // deleteTime 0 ends in false.
                            if (GroupAnnouncementHelper.handleReceiveGroupAnnouncement(message, attachment) != null || attachment.deleteTime > 0) {
                                return true
                            }
                        }
                        if (message.attachment is BotChangeAttachment) {
                            val attachment = message.attachment as BotChangeAttachment
                            // True only when the change type equals this one constant; any other
                            // bot change ends in false.
                            if (TextUtils.equals(attachment.changeType, Util.d(""))) {
                                return true
                            }
                        }
                        //群昵称规则修改
                        if (message.attachment is TeamNickRuleNotificationAttachment) {
                            // Nickname rule changes update local data but never make this parser
                            // return true.
                            CustomAttachmentHelper.update(message.attachment as TeamNickRuleNotificationAttachment)
                        }
                    }
                    false
                }
            }
        })
    }

    private fun registerTeamCustomParser() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4191, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        Sdks.serviceIMSdk.socketParserManager().registerIMMessageParser(object : IMessageParser {
            override fun onParse(message: IMMessage): Boolean {
                val changeQuickRedirect = changeQuickRedirect
                val cs = arrayOf(IMMessage::class.java)
                val result = PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 4215, cs, Boolean::class.java)
                return if (result.isSupported) {
                    result.result as Boolean
                } else {
                    // Only team custom messages are handled; vote attachments are merged and
                    // persisted, and everything else is ignored.
                    if (message.sessionType == SessionTypeEnum.Team && message.msgType == MsgTypeEnum.custom) {
                        try {
                            if (message.attachment is TeamVoteAttachment) {
                                // The incoming vote entity may be null, so its id and the
                                // stored-entity lookup may receive null.
                                var newEntity = (message.attachment as TeamVoteAttachment).mTeamVoteEntity
                                var voteId = newEntity?.id
                                val queryVoteEntity = Sdks.serviceIMSdk.msgService().queryVoteEntity(voteId)
                                // When a stored vote already exists, the incoming data is merged
                                // into it through VoteMessageHelper's extension, and that merged
                                // stored entity is what gets saved and attached to the message;
                                // otherwise the incoming entity is inserted unchanged.
                                if (queryVoteEntity != null) {
                                    with(VoteMessageHelper) { queryVoteEntity.update(newEntity) }
                                    newEntity = queryVoteEntity
                                }
                                Sdks.serviceIMSdk.msgService().insertVoteEntity(newEntity)
                                VoteMessageHelper.updateIMMessage(message, newEntity)
                            }
                        } catch (ex: Exception) {
                            // Any failure while merging or persisting is only printed; the parser
                            // still returns false.
                            ex.printStackTrace()
                        }
                    }
                    false
                }
            }
        })
    }

    private fun registerChatroomParser() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4193, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Command-type parser keyed by a constant; optJSONArray yields null when the field is
        // missing, and that null is passed straight to ChatRoomManager.
        Sdks.serviceIMSdk.socketParserManager().registerCommandTypeParser(Util.d(""), object : ISocketCommandParser {
            @WorkerThread
            override fun onParse(json: JSONObject) {
                ChatRoomManager.handleChatRoomMessage(json.optJSONArray(Util.d("")))
            }
        })
    }

    private fun registerSenderInfoParser() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4196, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Every message of this type goes to the sender-info helper, and false is always returned.
        Sdks.serviceIMSdk.socketParserManager().registerMsgTypeParser(Util.d("")) {
            ChatEntitySenderHelper.handleReceiveMessage(it)
            return@registerMsgTypeParser false
        }
    }

    private fun registerCCLiveParser() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4197, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Dispatches on content type to one of three helpers; a content type matching none of them
        // is ignored, and false is returned in all cases.
        Sdks.serviceIMSdk.socketParserManager().registerMsgTypeParser(Util.d("")) {
            if (TextUtils.equals(it.contentType, Util.d(""))) {
                CommentMessageHelper.handleUpdateMsg(it)
            } else if(TextUtils.equals(it.contentType, Util.d(""))){
                VoteMessageHelper.handleReceivedMessage(it)
            }else if(Util.d("") == it.contentType){
                CCLiveStatuesHelper.handleReceiveMessage(it)
            }
            return@registerMsgTypeParser false
        }
        // A second message type that shares only the comment-update path with the parser above.
        Sdks.serviceIMSdk.socketParserManager().registerMsgTypeParser(Util.d("")) {
            if (TextUtils.equals(it.contentType, Util.d(""))) {
                CommentMessageHelper.handleUpdateMsg(it)
            }
            return@registerMsgTypeParser false
        }
    }

    private fun registerSquareUserLevelParser() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4198, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // One parser instance serves both message types
        val chatSquareUserLevelParser = ISocketMsgParser {
            ChatSquareUserLevelHelper.handleReceiveMessage(it)
            return@ISocketMsgParser false
        }
        // The same parser instance is registered under two type keys, so both types run identical
        // handling.
        Sdks.serviceIMSdk.socketParserManager().registerMsgTypeParser(Util.d(""), chatSquareUserLevelParser)
        Sdks.serviceIMSdk.socketParserManager().registerMsgTypeParser(Util.d(""), chatSquareUserLevelParser)
    }

    private fun registerOnlineNotificationParser() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4194, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        Sdks.serviceIMSdk.socketParserManager().registerCommandTypeParser(Util.d(""), object : ISocketCommandParser {
            override fun onParse(json: JSONObject) {
                // optJSONArray yields null when the field is absent, and that null is handed on to
                // the helper.
                OnlineNotificationHelper.handleNotifyMessage(json.optJSONArray(Util.d("")))
            }
        })
    }

    private fun registerTaskRewardAlertParser() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4195, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        Sdks.serviceIMSdk.socketParserManager().registerCommandTypeParser(Util.d(""), object : ISocketCommandParser {
            override fun onParse(json: JSONObject) {
                // optJSONObject yields null when the field is absent, and that null is passed to
                // TaskService.
                TaskService.handleNotifyMessage(json.optJSONObject(Util.d("")))
            }
        })
    }

    private fun registerGameNotifyParser() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4192, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        Sdks.serviceIMSdk.socketParserManager().registerIMMessageParser(object : IMessageParser {
            override fun onParse(message: IMMessage): Boolean {
                val changeQuickRedirect = changeQuickRedirect
                val cs = arrayOf(IMMessage::class.java)
                val isStatic = false
                val result = PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, isStatic, 4207, cs, Boolean::class.java)
                return if (result.isSupported) {
                    result.result as Boolean
                } else {
                    // Only game sessions are handled; the safe cast leaves a non-game attachment
                    // null, so such a message skips all processing.
                    if (GlGameChatHelper.isGameSession(message)) {
                        val attachment = message.attachment as? GameAttachment
                        if (attachment != null && TextUtils.equals(attachment.contentType, Util.d(""))) {
                            try {
                                // The attachment content is parsed as JSON and one string field
                                // selects the branch; malformed JSON or a missing nested object
                                // throws, is caught below, and the parser returns false.
                                val json = JsonParser().parse(attachment.content).asJsonObject
                                val cmd = JsonUtil.getString(json, Util.d(""))
                                when (cmd) {
                                    Util.d("") -> {
                                        // This command only posts an event, so the parser still
                                        // returns false.
                                        EventbusUtil.post(ReceiveAllSilenceMsgEvent(attachment))
                                    }
                                    Util.d("") -> {
                                        // content is a reference into json, so the flag added for
                                        // the sender's own message shows up in json.toString();
                                        // that string is written back to the attachment and
                                        // reattached so the announcement helper sees the flagged
                                        // payload.
                                        val content = json.getAsJsonObject(Util.d("")).getAsJsonObject(Util.d(""))
                                        val dataValue = content.get(Util.d("")).asLong
                                        if (attachment.isMsgSender) {
                                            content.addProperty(Util.d(""), true)
                                        }
                                        attachment.content = json.toString()
                                        message.attachment = attachment
                                        val gangAnnouncementAttachment = GroupAnnouncementHelper.handleGroupGangAnnouncement(message, json)
                                        // True when the helper produces an announcement attachment
                                        // or the long read above is positive; for example, a null
                                        // helper result with a value of 0 ends in false.
                                        if (gangAnnouncementAttachment != null || dataValue > 0) {
                                            return true
                                        }
                                    }
                                    Util.d("") -> {
                                        // The gang member sync runs only while the member cache is
                                        // empty, using three strings from one nested object; when
                                        // no repository is available the safe call skips it.
                                        if (GangDataCache.getInstance().isGangMemberCacheEmpty()) {
                                            RepoHelper.getChatExtRepo()?.querySyncGangMember(
                                                json.getAsJsonObject(Util.d("")).get(Util.d("")).asString,
                                                json.getAsJsonObject(Util.d("")).get(Util.d("")).asString,
                                                json.getAsJsonObject(Util.d("")).get(Util.d("")).asString
                                            )
                                        }
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                    false
                }
            }
        })
    }

    private fun registerGameGuildNoneParser() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4199, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Registered on SocketParserManager directly rather than through the SDK accessor used
        // above; the attachment is built first, then the raw content is parsed to find the
        // command.
        SocketParserManager.registerMsgTypeParser(Util.d("")) { message ->
            if (TextUtils.equals(message.contentType, Util.d(""))) {
                try {
                    val attachment = GlChatSocketMessageParser.parseGameMessageAttachment(message)
                    val jsonObject = JsonParser().parse(message.content).asJsonObject
                    val cmd = JsonUtil.getString(jsonObject, Util.d(""))
                    if (TextUtils.equals(cmd, Util.d(""))) {
                        GroupAnnouncementHelper.updateGroupGangAnnouncement(message, attachment, jsonObject)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // The lambda yields true on every path, including non-matching content types and
            // caught exceptions.
            true
        }
    }

    private fun registerGameTeamNotifyParser() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4200, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        SocketParserManager.registerMsgTypeParser(Util.d("")) { message ->
            if (TextUtils.equals(message.contentType, Util.d(""))) {
                // Parsing here has no try/catch, so malformed content or a missing data object
                // throws out of the lambda to the manager instead of being logged.
                val jsonObject = JsonParser().parse(message.content).asJsonObject
                val command = JsonUtil.getString(jsonObject, Util.d(""))
                val data = jsonObject.getAsJsonObject(Util.d(""))
                // The command string and its data object are forwarded unchanged in one event; the
                // lambda then yields null.
                EventbusUtil.post((IMGameTeamBusinessNotifyEvent(command, data)))
            }
            null
        }
    }

    /**
     * Single public entry that adds every parser above with one call each.
     */
    fun register() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4189, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        registerTeamNotifyParser()
        registerTeamCustomParser()
        registerChatroomParser()
        registerSenderInfoParser()
        registerCCLiveParser()
        registerSquareUserLevelParser()
        registerGameNotifyParser()
        registerOnlineNotificationParser()
        registerTaskRewardAlertParser()
        registerGameGuildNoneParser()
        registerGameTeamNotifyParser()
    }
}
