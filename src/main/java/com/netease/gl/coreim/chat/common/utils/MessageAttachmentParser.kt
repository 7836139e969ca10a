/*
 * Turns a message type code and its JSON attachment string into a typed MsgAttachment.
 * parseAttachment is the public entry point. It first normalises the string into a JsonObject
 * through getJsonObject and reads fields that several types share. It then branches on msgType:
 * media types are filled field by field, and notifications are dispatched on a numeric or named
 * sub-type. Custom, customNew and game-creation messages go through further key-based dispatch,
 * and most other types hand the raw string to a static parse on the matching attachment class.
 * Keys and matched values come from Util.d calls, and failures end in UnknownAttachment or null
 * depending on the path.
 */
package com.netease.gl.coreim.chat.common.utils

import android.text.TextUtils
import android.util.Log

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.coreim.chat.common.attach.AiPetMonologueAttachment
import com.netease.gl.coreim.chat.common.attach.AiPetRandomTopicAttachment
import com.netease.gl.coreim.chat.common.attach.AiPetTextAndSuggestionAttachment
import com.netease.gl.coreim.chat.common.attach.AudioAttachment
import com.netease.gl.coreim.chat.common.attach.ChatroomApplyJoinAttachment
import com.netease.gl.coreim.chat.common.attach.CircleFloatAttachment
import com.netease.gl.coreim.chat.common.attach.CommentAttachment
import com.netease.gl.coreim.chat.common.attach.CommonTipCardAttachment
import com.netease.gl.coreim.chat.common.attach.CreatorCardAttachment
import com.netease.gl.coreim.chat.common.attach.CustomAttachment
import com.netease.gl.coreim.chat.common.attach.FriendActCardAttachment
import com.netease.gl.coreim.chat.common.attach.GameRoleCardAttachment
import com.netease.gl.coreim.chat.common.attach.GameSpecialEventProfileAttachment
import com.netease.gl.coreim.chat.common.attach.GameTeamInviteAttachment
import com.netease.gl.coreim.chat.common.attach.ImageAttachment
import com.netease.gl.coreim.chat.common.attach.ImageTextAttachment
import com.netease.gl.coreim.chat.common.attach.ImageTextTemplateAttachment
import com.netease.gl.coreim.chat.common.attach.LinkAttachment
import com.netease.gl.coreim.chat.common.attach.MarkdownTypingAttachment
import com.netease.gl.coreim.chat.common.attach.MatchRoomAttachment
import com.netease.gl.coreim.chat.common.attach.MiniProgramCardAttachment
import com.netease.gl.coreim.chat.common.attach.PrivStickerAttachment
import com.netease.gl.coreim.chat.common.attach.StickerAttachment
import com.netease.gl.coreim.chat.common.attach.FenlaRenInviteAttachment
import com.netease.gl.coreim.chat.common.attach.TeamVoteAttachment
import com.netease.gl.coreim.chat.common.attach.TextTypingAttachment
import com.netease.gl.coreim.chat.common.attach.UnknownAttachment
import com.netease.gl.coreim.chat.common.attach.VideoAttachment
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.coreim.chat.share.attach.ShareAttachment
import com.netease.gl.coreim.chat.team.attach.CommonNotificationAttachment
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment
import com.netease.gl.coreim.chat.team.attach.DismissAttachment
import com.netease.gl.coreim.chat.team.attach.GroupAnnouncementAttachment
import com.netease.gl.coreim.chat.team.attach.GroupShareAttachment
import com.netease.gl.coreim.chat.team.attach.LeaveTeamAttachment
import com.netease.gl.coreim.chat.team.attach.MemberChangeAttachment
import com.netease.gl.coreim.chat.team.attach.SilenceAllTeamMemberAttachment
import com.netease.gl.coreim.chat.team.attach.SilenceTeamMemberAttachment
import com.netease.gl.coreim.chat.team.constant.NotificationType
import com.netease.gl.coreim.chat.team.utils.NotificationTypeHelper
import com.netease.gl.glbase.app.BaseApplication
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.serviceim.business.cbg.attach.CBGMessageAttachment
import com.netease.gl.serviceim.business.cbg.attach.FeCardShareAttachment
import com.netease.gl.serviceim.business.cbg.attach.KolSellerAttachment
import com.netease.gl.serviceim.business.cbg.attach.ProductAttachment
import com.netease.gl.serviceim.business.cclive.attach.CCLiveAttachment
import com.netease.gl.serviceim.business.cclive.attach.TeamCCLiveAttachment
import com.netease.gl.serviceim.business.chatroom.attach.ChatRoomAnnouncementAttachment
import com.netease.gl.serviceim.business.chatroom.attach.ChatroomMuteUserAttachment
import com.netease.gl.serviceim.business.chatroom.attach.PinMsgNotificationAttachment
import com.netease.gl.serviceim.business.customerservice.attach.CSAMsgAttachment
import com.netease.gl.serviceim.business.customerservice.attach.SpriteMsgAttachment
import com.netease.gl.serviceim.business.feed.attach.ArticleAttachment
import com.netease.gl.serviceim.business.feed.attach.CircleRemindAttachment
import com.netease.gl.serviceim.business.feed.attach.ComicAttachment
import com.netease.gl.serviceim.business.feed.attach.FeedPushAttachment
import com.netease.gl.serviceim.business.feed.attach.HomePageAttachment
import com.netease.gl.serviceim.business.feed.attach.IceBreakTipsAttachment
import com.netease.gl.serviceim.business.feed.attach.OpinionPkAttachment
import com.netease.gl.serviceim.business.feed.attach.RecommendFriendAttachment
import com.netease.gl.serviceim.business.feed.attach.SquareGroupAttachment
import com.netease.gl.serviceim.business.feed.attach.TextWithEndingLinkAttachment
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment
import com.netease.gl.serviceim.business.feed.attach.UserGuideRoleBindAttachment
import com.netease.gl.serviceim.business.pay.attach.BindAlipayNotificationAttachment
import com.netease.gl.serviceim.business.pay.attach.RedPacketAttachment
import com.netease.gl.serviceim.business.pay.attach.RedPacketMineNotifyAttachment
import com.netease.gl.serviceim.business.pay.attach.RedPacketNotificationAttachment
import com.netease.gl.serviceim.business.pay.attach.WalletCardAttachment
import com.netease.gl.serviceim.business.team.attach.BindSquareAttachment
import com.netease.gl.serviceim.business.team.attach.BotChangeAttachment
import com.netease.gl.serviceim.business.team.attach.TeamNickRuleNotificationAttachment
import com.netease.gl.serviceim.business.team.attach.UpdateTeamAttachment
import com.netease.gl.serviceim.business.u5eggshell.EggShellMapAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.GameCreationSystemMsgAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.U5GameMapAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.U5GameMapCommentSystemMsgAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.U5MapCommentLikeSystemMsgAttachment
import com.netease.gl.serviceim.business.u5gamemap.attach.U5MapSubCommentSystemMsgAttachment
import com.netease.xcrash.Util

import org.json.JSONObject

/**
 * Declares no fields, so each call depends only on its arguments and on the global BaseApplication
 * instance read in the custom path.
 */
object MessageAttachmentParser {

    /**
     * Accepts either a JSON object or an array and returns null for anything else. From an array,
     * only the first element is used and the rest are ignored. For example, [{"k":1},{"k":2}]
     * yields {"k":1}, [] yields null, and a bare top-level string yields null.
     */
    private fun getJsonObject(jsonElement: JsonElement?): JsonObject? {
        if (jsonElement != null) {
            if (jsonElement.isJsonArray) {
                val jsonArray = jsonElement.asJsonArray
                // An empty array falls through to the final null, which callers treat as having no
                // attachment.
                if (jsonArray.size() > 0) {
                    jsonArray[0].apply {
                        if (isJsonObject) {
                            // A first element that is neither an object nor a primitive, such as a
                            // nested array or JSON null, also ends in the final null.
                            return asJsonObject
                        } else if (isJsonPrimitive) {
                            // a primitive first element holds a zipped JSON object
                            return JsonParser().parse(StringUtil.unzip(this.asString)).asJsonObject
                        }
                    }
                }
            } else if (jsonElement.isJsonObject) {
                return jsonElement.asJsonObject
            }
        }
        return null
    }

    /**
     * Runs two stages over the same parsed head. The first stage checks in order for a system tip
     * card, a sprite card and the action-without-payload form, and returns as soon as one of them
     * applies. Only heads that pass through all three reach the second stage. That stage needs
     * both the action and payload keys and picks an attachment class from the action value.
     * Exceptions in either stage are logged and become UnknownAttachment.
     */
    private fun parseCustomAttachment(attach: String): MsgAttachment? {
        var head: JsonObject? = null
        // Declared outside the try because the second stage reuses them to read the type and the
        // payload.
        val csaActionKey = Util.d("")
        val csaPayloadKey = Util.d("")
        try {
            // A head of null covers an empty array and a non-object, non-array root.
            head = getJsonObject(JsonParser().parse(attach))
            if (head == null) {
                // 无具体消息
                return UnknownAttachment()
            }
            val sysTypeKey = Util.d("")
            val sysCodeKey = Util.d("")
            // Both conditions must hold: the type key must carry the one matching value, and the
            // code key must be one of the five listed codes. Otherwise checking continues with the
            // sprite key.
            if (head.has(sysTypeKey) && head.get(sysTypeKey).asString == Util.d("")) {
                if (head.has(sysCodeKey)) {
                    val sysCodes = setOf(
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        Util.d("")
                    )
                    val sysSubCode = head.get(sysCodeKey).asString
                    if (sysSubCode in sysCodes) {
                        // The whole raw string is passed on rather than the parsed head, so
                        // CommonTipCardAttachment parses it again itself.
                        return CommonTipCardAttachment.parse(attach)
                    }
                }
            }

            val spriteCardKey = Util.d("")
            val spriteTypeValue = Util.d("")
            // Any head that has this key ends here, whatever other keys it carries. Only a
            // matching value, together with a live application, gives a SpriteMsgAttachment.
            if (head.has(spriteCardKey)) {
                val spriteCardValue = head.get(spriteCardKey).asString
                // With no application instance or a different value, the result is
                // UnknownAttachment instead of a sprite card.
                if (BaseApplication.getApplication() != null && spriteTypeValue == spriteCardValue) {
                    return SpriteMsgAttachment().apply {
                        parseRespData(BaseApplication.getApplication(), head)
                    }
                } else {
                    return UnknownAttachment()
                }
            }

            val csaDataKey = Util.d("")
            // An action with no payload marks this form. Heads that carry both keys skip this
            // block and go to the typed dispatch below.
            if (head.has(csaActionKey) && !head.has(csaPayloadKey)) {
                if (head.has(csaDataKey)) {
                    val action = head.get(csaActionKey).asString
                    if (action == Util.d("")) {
                        // If the data value is not a JSON object, asJsonObject throws, and the
                        // catch below turns this into UnknownAttachment.
                        val data = head.get(csaDataKey).asJsonObject
                        val csa = CSAMsgAttachment()
                        csa.parseData(BaseApplication.getApplication(), data)
                        return csa
                    } else if (action == spriteTypeValue) {
                        val csa = SpriteMsgAttachment()
                        csa.parsePushData(BaseApplication.getApplication(), head)
                        return csa
                    }
                }
                // Reached when the data key is missing or the action matches neither value.
                return UnknownAttachment()
            }
        } catch (t: Throwable) {
            // This catch covers every step of the first stage, including asString on values that
            // are not primitives.
            Log.e(MessageAttachmentParser::class.java.simpleName, Util.d(""), t)
            return UnknownAttachment()
        }
        var bean: CustomAttachment? = null
        try {
            val json = head
            var type: String? = null
            var data: JsonObject? = null
            // The non-null assertion holds because the first stage returned whenever head was null
            // or parsing threw.
            if (json!!.has(csaActionKey) && json.has(csaPayloadKey)) {
                val type_g = json.get(csaActionKey)
                if (type_g != null) {
                    type = type_g.asString
                }
                // The payload must be a JSON object, or asJsonObject throws and the message
                // becomes UnknownAttachment.
                data = json.get(csaPayloadKey).asJsonObject
            } else {
                // unknown
                return UnknownAttachment()
            }
            // The first branch whose Util.d value equals type wins. Most branches only create an
            // empty bean, which is filled after the when.
            when (type) {
                Util.d("") -> bean = U5GameMapAttachment()
                Util.d("") -> bean = PrivStickerAttachment()
                Util.d("") -> bean = CommentAttachment()
                Util.d("") -> bean = ComicAttachment()
                Util.d("") -> bean = AiPetTextAndSuggestionAttachment()
                Util.d("") -> bean = CircleRemindAttachment()
                Util.d("") -> bean = MatchRoomAttachment()
                Util.d("") -> bean = CircleFloatAttachment()
                Util.d("") -> bean = RecommendFriendAttachment()
                Util.d("") -> bean = HomePageAttachment()
                // Share messages are built and returned inside this branch, so they skip the
                // common parseData step below.
                Util.d("") -> {
                    bean = null
                    val ret = ShareAttachment()
                    ret.parseData(data)
                    // For share types 2, 3 and 4, a message with neither a path nor an image URL
                    // is turned into its simple form. For example, type 3 with both empty returns
                    // toShareSimpleAttachment(), while type 3 with only an imageUrl returns the
                    // full ShareAttachment.
                    if (ret.getType() == 4
                        || ret.getType() == 2
                        || ret.getType() == 3
                    ) {
                        if (TextUtils.isEmpty(ret.getPath()) && TextUtils.isEmpty(ret.getImageUrl())) {
                            return ret.toShareSimpleAttachment()
                        }
                    }
                    return ret
                }
                Util.d("") -> bean = TimelineAttachment()
                Util.d("") -> bean = StickerAttachment()
                Util.d("") -> bean = GameRoleCardAttachment()
                Util.d("") -> bean = TopicAttachment()
                Util.d("") -> bean = KolSellerAttachment()
                Util.d("") -> bean = AiPetRandomTopicAttachment()
                Util.d("") -> bean = AiPetMonologueAttachment()
                Util.d("") -> bean = FeCardShareAttachment()
                Util.d("") -> bean = LinkAttachment()
                Util.d("") -> bean = OpinionPkAttachment()
                Util.d("") -> bean = EggShellMapAttachment()
                Util.d("") -> bean = CCLiveAttachment()
                Util.d("") -> bean = TeamCCLiveAttachment()
                Util.d("") -> bean = ArticleAttachment()
                Util.d("") -> bean = TextWithEndingLinkAttachment();
                Util.d("") -> bean = GameTeamInviteAttachment()
                Util.d("") -> bean = CreatorCardAttachment()
                Util.d("") -> bean = UserGuideRoleBindAttachment()
                Util.d("") -> bean = GroupShareAttachment()
                Util.d("") -> bean = TeamVoteAttachment()
                Util.d("") -> bean = ChatRoomAnnouncementAttachment()
                Util.d("") -> bean = SquareGroupAttachment()
                Util.d("") -> bean = GameSpecialEventProfileAttachment()
                Util.d("") -> bean = DiscussClusterAttachment()
                Util.d("") -> bean = FenlaRenInviteAttachment()
                Util.d("") -> bean = IceBreakTipsAttachment()
                Util.d("") -> bean = ProductAttachment()
                Util.d("") -> bean = RedPacketAttachment()

                else -> {}
            }
            // An unmatched action value gives null here, not UnknownAttachment, so callers must
            // handle both results.
            if (bean == null) {
                return null
            }
            // Only the payload object is handed to the bean, not the head. An exception thrown
            // while parsing is caught below.
            bean.parseData(data)

        } catch (e: Throwable) {
            Log.e(MessageAttachmentParser::class.java.simpleName, Util.d(""), e)
            return UnknownAttachment()
        }
        return bean
    }

    /**
     * Handles the newer custom format. The head must carry both a type key and a payload key, and
     * the payload must be an object. Only one type name is recognised. An unrecognised name
     * returns null, because the safe call skips apply. A head missing either key, or any
     * exception, gives UnknownAttachment.
     */
    private fun parseCustomNewAttachment(attach: String): MsgAttachment? {
        val typeKey = Util.d("")
        val payloadKey = Util.d("")
        try {
            val head = getJsonObject(JsonParser().parse(attach))
            if (head != null && head.has(typeKey) && head.has(payloadKey)) {
                // The safe call guards against get returning null. An explicit JSON null value
                // would still throw in asString, and the catch handles that.
                val typeName: String? = head.get(typeKey)?.asString
                val payload = head.get(payloadKey).asJsonObject
                return when(typeName) {
                    Util.d("") -> {
                        ChatroomApplyJoinAttachment()
                    }
                    else -> null
                }?.apply {
                    // parseData runs only on the created ChatroomApplyJoinAttachment, never on the
                    // null from the else branch.
                    parseData(payload)
                }
            }
        } catch (e: Throwable) {
            Log.e(MessageAttachmentParser::class.java.simpleName, Util.d(""), e)
        }
        // Reached when head is null, when either key is missing, or after a logged exception.
        return UnknownAttachment()
    }

    /**
     * Returns null if the string is not a JSON object, an array with an object first element, or
     * an array with a zipped primitive first element. Also returns null for any msgType not
     * handled below. Media and notification types use the JSON parsed here. The custom, customNew
     * and delegated types receive the original string and parse it again.
     */
    fun parseAttachment(msgType: Int, attach: String): MsgAttachment? {
        var json: JsonObject? = null
        try {
            json = getJsonObject(JsonParser().parse(attach))
        } catch (e: Exception) {
            // Parse errors are only printed, and the null check that follows turns them into a
            // null result.
            e.printStackTrace()
        }
        json ?: return null
        // The extension is read from a primary key and then from a fallback key if the first is
        // missing or empty. Only image, video and audio use it.
        var extension = JsonUtil.getString(json, Util.d(""))
        if (TextUtils.isEmpty(extension)) {
            extension = JsonUtil.getString(json, Util.d(""))
        }
        // Image fields default to null strings and a size of 0 when keys are absent, as JsonUtil
        // returns them.
        if (msgType == MsgTypeEnum.image.value) {
            val image = ImageAttachment()
            image.url = JsonUtil.getString(json, Util.d(""))
            image.path = JsonUtil.getString(json, Util.d(""))
            image.size = JsonUtil.getInt(json, Util.d(""), 0)
            image.md5 = JsonUtil.getString(json, Util.d(""))
            // Width and height each have two alternative keys, and the first key present wins. If
            // neither is present, the field keeps the value ImageAttachment already holds, because
            // no assignment happens.
            if (json.has(Util.d(""))) {
                image.width = JsonUtil.getInt(json, Util.d(""), 0)
            } else if (json.has(Util.d(""))) {
                image.width = JsonUtil.getInt(json, Util.d(""), 0)
            }
            if (json.has(Util.d(""))) {
                image.height = JsonUtil.getInt(json, Util.d(""), 0)
            } else if (json.has(Util.d(""))) {
                image.height = JsonUtil.getInt(json, Util.d(""), 0)
            }
            // A missing extension is filled with a fixed value only when the URL contains a marker
            // substring. Otherwise the read extension is kept, even if it is empty.
            image.extension = if (TextUtils.isEmpty(extension)
                && image.url != null
                && image.url.contains(Util.d("")) == true) Util.d("") else extension
            return image
        } else if (msgType == MsgTypeEnum.video.value) {
            val video = VideoAttachment()
            if (json.has(Util.d(""))) {
                // Duration is read as an Int and widened to Long, so values beyond the Int range
                // must already fit whatever JsonUtil.getInt returns.
                video.duration = JsonUtil.getInt(json, Util.d(""), 0).toLong()
            } else if (json.has(Util.d(""))) {
                video.duration = JsonUtil.getInt(json, Util.d(""), 0).toLong()
            }
            video.url = JsonUtil.getString(json, Util.d(""))
            video.path = JsonUtil.getString(json, Util.d(""))
            video.size = JsonUtil.getInt(json, Util.d(""), 0)
            video.md5 = JsonUtil.getString(json, Util.d(""))
            if (json.has(Util.d(""))) {
                video.width = JsonUtil.getInt(json, Util.d(""), 0)
            } else if (json.has(Util.d(""))) {
                video.width = JsonUtil.getInt(json, Util.d(""), 0)
            }
            if (json.has(Util.d(""))) {
                video.height = JsonUtil.getInt(json, Util.d(""), 0)
            } else if (json.has(Util.d(""))) {
                video.height = JsonUtil.getInt(json, Util.d(""), 0)
            }
            // Unlike the image branch, video keeps the extension exactly as read, with no fallback
            // based on the URL.
            video.extension = extension
            return video
        } else if (msgType == MsgTypeEnum.audio.value) {
            val audio = AudioAttachment()
            if (json.has(Util.d(""))) {
                audio.duration = JsonUtil.getInt(json, Util.d(""), 0).toLong()
            } else if (json.has(Util.d(""))) {
                audio.duration = JsonUtil.getInt(json, Util.d(""), 0).toLong()
            }
            audio.url = JsonUtil.getString(json, Util.d(""))
            audio.path = JsonUtil.getString(json, Util.d(""))
            audio.size = JsonUtil.getInt(json, Util.d(""), 0)
            audio.md5 = JsonUtil.getString(json, Util.d(""))
            // Audio is the only media type here that also carries a text field.
            audio.text = JsonUtil.getString(json, Util.d(""))
            audio.extension = extension
            return audio
        } else if (msgType == MsgTypeEnum.notification.value) {
            // -1 marks a missing numeric type. In that case the type is looked up from a string
            // field through NotificationTypeHelper.
            var type = JsonUtil.getInt(json, Util.d(""), -1)
            if (type == -1) {
                type = NotificationTypeHelper.getNotificationType(
                    JsonUtil.getString(
                        json,
                        Util.d("")
                    )
                )
            }
            // Each branch below assigns this exactly once. The team branches set the matching
            // NotificationType before parsing.
            val attachment: MsgAttachment?
            if (type == NotificationType.UpdateTeam.value) {
                attachment = UpdateTeamAttachment()
                attachment.type = NotificationType.UpdateTeam
                try {
                    // The nested object is converted to a string and reparsed with org.json. If it
                    // is missing or not an object, the exception is printed and the attachment is
                    // returned with its type set but no parsed content.
                    val content =
                        json.getAsJsonObject(Util.d("")).toString()
                    attachment.parse(JSONObject(content))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (type == NotificationType.DismissTeam.value) {
                attachment = DismissAttachment()
                attachment.type = NotificationType.DismissTeam
            } else if (type == NotificationType.LeaveTeam.value) {
                attachment = LeaveTeamAttachment()
                attachment.type = NotificationType.LeaveTeam
            } else if (type == NotificationType.SilenceTeamMember.value) {
                attachment = SilenceTeamMemberAttachment()
                attachment.type = NotificationType.SilenceTeamMember
                try {
                    val content =
                        json.getAsJsonObject(Util.d("")).toString()
                    attachment.parse(JSONObject(content))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (type == NotificationType.SilenceAllTeamMember.value) {
                attachment = SilenceAllTeamMemberAttachment()
                attachment.type = NotificationType.SilenceAllTeamMember
                try {
                    val content =
                        json.getAsJsonObject(Util.d("")).toString()
                    attachment.parse(JSONObject(content))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (type == NotificationType.BindSquare.value) {
                // Unlike the team branches above, BindSquare and the branches after it receive the
                // whole top-level json, not a nested object.
                attachment = BindSquareAttachment()
                attachment.type = NotificationType.BindSquare
                attachment.parseData(json)
            } else if (type == NotificationType.Common.value) {
                attachment = CommonNotificationAttachment()
                attachment.type = NotificationType.Common
                attachment.parseData(json)
            } else if (type == NotificationType.NickRule.value) {
                // The NickRule, UpdateAnnouncement and MuteChatroomMember branches do not assign
                // type here.
                attachment = TeamNickRuleNotificationAttachment()
                attachment.parseData(json)
            } else if (type == NotificationType.UpdateAnnouncement.value) {
                attachment = GroupAnnouncementAttachment()
                attachment.parseData(json)
            } else if ( type == NotificationType.BotChange.value) {
                attachment = BotChangeAttachment()
                attachment.type = NotificationType.BotChange
                attachment.parseData(json)
            } else if (type == NotificationType.OpenRedPacket.value) {
                attachment = RedPacketNotificationAttachment()
                attachment.type = NotificationType.OpenRedPacket
                attachment.parseData(json)
            } else if (type == NotificationType.BindAlipay.value) {
                attachment = BindAlipayNotificationAttachment()
                attachment.type = NotificationType.BindAlipay
                attachment.parseData(json)
            } else if (type == NotificationType.PinMsg.value) {
                attachment = PinMsgNotificationAttachment()
                attachment.type = NotificationType.PinMsg
                attachment.parseData(json)
            } else if (type == NotificationType.MuteChatroomMember.value) {
                attachment = ChatroomMuteUserAttachment()
                attachment.parseData(json)
            } else {
                // Every notification type not matched above, including an unresolved -1, becomes a
                // MemberChangeAttachment whose type comes from typeOfValue.
                attachment = MemberChangeAttachment()
                attachment.type = NotificationType.typeOfValue(type)
                try {
                    val content =
                        json.getAsJsonObject(Util.d("")).toString()
                    attachment.parse(JSONObject(content))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return attachment

        } else if (msgType == MsgTypeEnum.custom.value) {
            // The raw string is passed on, and the custom parser runs getJsonObject again on it.
            return parseCustomAttachment(attach)

        } else if (msgType == MsgTypeEnum.customNew.value) {
            return parseCustomNewAttachment(attach)
        } else if (msgType == MsgTypeEnum.imageText.value) {
            // From here on, most branches delegate the raw string to each class's own static
            // parse, which decides how to handle bad input.
            return ImageTextAttachment.parse(attach)
        } else if (msgType == MsgTypeEnum.walletCard.value) {
            return WalletCardAttachment.parse(attach)
        } else if (msgType == MsgTypeEnum.redPacket.value) {
            return RedPacketMineNotifyAttachment.parse(attach)
        } else if (msgType == MsgTypeEnum.cbgActivityCard.value) {
            return CBGMessageAttachment.parse(attach)
        } else if (msgType == MsgTypeEnum.feedPush.value) {
            return FeedPushAttachment.parse(attach)
        } else if (msgType == MsgTypeEnum.u5GameMapCommentTips.value) {
            return U5GameMapCommentSystemMsgAttachment.parse(attach)
        } else if (msgType == MsgTypeEnum.u5GameMapSubCommentTips.value) {
            return U5MapSubCommentSystemMsgAttachment.parse(attach)
        } else if (msgType == MsgTypeEnum.u5GameMapLikeTips.value) {
            return U5MapCommentLikeSystemMsgAttachment.parse(attach)
        } else if (msgType == MsgTypeEnum.u5GameMapGameCreationNotify.value) {
            // Game-creation notifications carry a sub-type key and, optionally, a data object.
            // Every recognised sub-type goes to GameCreationSystemMsgAttachment, with the sub-type
            // passed along.
            val typeKey = Util.d("")
            val dataKey = Util.d("")
            try {
                val head = getJsonObject(JsonParser().parse(attach))
                if (head != null && head.has(typeKey)) {
                    val subType = head.get(typeKey).asString

                    // If there is no data key, the whole original string is used as the sub-type's
                    // data.
                    var subData = attach
                    if (head.has(dataKey)) {
                        // getAsJsonObject throws if the value is not an object, and the catch
                        // below turns that into UnknownAttachment.
                        subData = head.getAsJsonObject(dataKey).toString()
                    }
                    // An unrecognised sub-type returns UnknownAttachment directly, so this path
                    // never returns null unless parse itself does.
                    return when (subType) {
                        Util.d("") -> GameCreationSystemMsgAttachment.parse(subData, subType)
                        Util.d("") -> GameCreationSystemMsgAttachment.parse(subData, subType)
                        Util.d("") -> GameCreationSystemMsgAttachment.parse(subData, subType)
                        Util.d("") -> GameCreationSystemMsgAttachment.parse(subData, subType)
                        Util.d("") -> GameCreationSystemMsgAttachment.parse(subData, subType)
                        Util.d("") -> GameCreationSystemMsgAttachment.parse(subData, subType)
                        Util.d("") -> GameCreationSystemMsgAttachment.parse(subData, subType)
                        Util.d("") -> GameCreationSystemMsgAttachment.parse(subData, subType)
                        Util.d("") -> GameCreationSystemMsgAttachment.parse(subData, subType)
                        Util.d("") -> GameCreationSystemMsgAttachment.parse(subData, subType)
                        else -> UnknownAttachment()
                    }
                }
            } catch (e: Throwable) {
                Log.e(MessageAttachmentParser::class.java.simpleName, Util.d(""), e)
            }
            // Reached when head is null, when the type key is missing, or after a logged
            // exception.
            return UnknownAttachment()
        } else if (msgType == MsgTypeEnum.imageTextTemplate.value) {
            return ImageTextTemplateAttachment.parse(attach)
        } else if (msgType == MsgTypeEnum.miniProgramCard.value) {
            return MiniProgramCardAttachment.parse(attach)
        } else if (msgType == MsgTypeEnum.markdownTyping.value) {
            return MarkdownTypingAttachment.parse(attach)
        } else if (msgType == MsgTypeEnum.textTyping.value) {
            return TextTypingAttachment.parse(attach)
        } else if (msgType == MsgTypeEnum.friendActCard.value) {
            return FriendActCardAttachment.parse(attach)
        } else if (msgType == MsgTypeEnum.commonTipCard.value) {
            return CommonTipCardAttachment.parse(attach)
        }
        // Any msgType outside the branches above, such as text, yields null rather than
        // UnknownAttachment.
        return null
    }
}
