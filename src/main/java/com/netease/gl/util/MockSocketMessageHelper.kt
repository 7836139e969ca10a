/*
 * Builds fake chat payloads and hands them to GodLikeChatHelper.mockMessage, only when the build
 * config reports a test build. pushMessage picks a builder by comparing the order string with
 * fixed values. Most builders fill a ChatStringEntity and turn it into a JsonObject. mockNormalMsg
 * wraps that body in a one-element array through buildMessage, and pushMessageInternal sends the
 * string through an Rx observable whose result and errors are discarded. After any order that
 * passes the checks, a second payload from buildNoNewMessage is also pushed, and the only shared
 * state is the aiBotChuckId counter.
 */
package com.netease.gl.util

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.app.Sdks
import com.netease.gl.coreim.socket.GodLikeChatHelper
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.coreim.socket.model.ChatStringEntity
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketInfo
import com.netease.gl.serviceim.business.wework.model.WeworkExtData
import com.netease.gl.serviceim.business.wework.model.WeworkExternal
import com.netease.gl.serviceim.business.wework.model.WeworkGameMaster
import com.netease.xcrash.Util
import java.util.UUID
import kotlin.random.Random

object MockSocketMessageHelper {
    /**
     * Incremented before each use in buildAiMdContent, so when it starts at 1 the first AI content
     * carries 2, the next 3, and so on for the life of the process.
     */
    var aiBotChuckId = 1

    /**
     * The entity id is a UUID in its standard toString form, the content is the structured JSON
     * from buildAiMdContent, and ext is a serialized object holding a false flag and a second
     * fresh UUID, which differs from entity.id.
     */
    private fun buildAiBotBody(): JsonObject {
        val entity = ChatStringEntity()
        entity.id = generateUUID(true)
        entity.chatId = Util.d("")
        entity.gameCode = Util.d("")
        entity.msgSender = false
        entity.msgType = Util.d("")
        entity.sourceType = Util.d("")
        entity.msgTime = System.currentTimeMillis()
        entity.contentType = Util.d("")
        entity.content = buildAiMdContent()
        val sender = ChatEntity.Sender()
        sender.uid = Util.d("")
        sender.nickName = Util.d("")
        val receiver = ChatEntity.Receiver()
        receiver.uid = Util.d("")
        entity.sender = sender
        entity.receiver = receiver
        val extObj = JsonObject()
        extObj.addProperty(Util.d(""), false)
        extObj.addProperty(Util.d(""), generateUUID(true))
        entity.ext = JsonUtil.toJsonString(extObj)
        // If conversion yields null, an empty object is returned; mockNormalMsg rejects only null,
        // so an empty body is still wrapped and pushed.
        return JsonUtil.toJsonObject(entity) ?: JsonObject()
    }

    /**
     * With text set to true, a fixed value is returned and the counter is left alone; every call
     * in this object uses the default false, which builds and serializes a JSON object.
     */
    private fun buildAiMdContent(text: Boolean = false): String {
        if (text) {
            return Util.d("")
        }
        val obj = JsonObject()
        // The pre-increment moves the shared counter on each call, so two calls never put the same
        // number in their content.
        obj.addProperty(Util.d(""), ++aiBotChuckId)
        obj.addProperty(Util.d(""), Util.d(""))
        obj.addProperty(Util.d(""), true)
        obj.addProperty(Util.d(""), Util.d(""))
        obj.addProperty(Util.d(""), System.currentTimeMillis())
        // The keyword array always holds the same three fixed entries in the same order.
        val keywordsArr = JsonArray()
        keywordsArr.add(Util.d(""))
        keywordsArr.add(Util.d(""))
        keywordsArr.add(Util.d(""))
        obj.add(Util.d(""), keywordsArr)
        return JsonUtil.toJsonString(obj)
    }

    /**
     * The id is a 24-character random string, while serverId is a UUID passed through generateUUID
     * without the divider, so the two ids never share a format.
     */
    private fun buildGameSystemMessage(): JsonObject {
        val entity = ChatStringEntity()
        entity.chatId = Util.d("")
        entity.id = generateRandomString()
        entity.serverId = generateUUID()
        entity.gameCode = Util.d("")
        entity.msgSender = false
        entity.msgType = Util.d("")
        entity.sourceType = Util.d("")
        entity.msgTime = System.currentTimeMillis()
        entity.contentType = Util.d("")
        entity.content = Util.d("")
        // groupId copies chatId, so both fields always hold the same value in this message.
        entity.groupId = entity.chatId
        val sender = ChatEntity.Sender()
        sender.uid = Util.d("")
        sender.nickName = Util.d("")
        sender.avatar = Util.d("")
        sender.roleId = Util.d("")
        sender.server = Util.d("")
        val receiver = ChatEntity.Receiver()
        // The receiver is the current user as returned by RepoHelper; receiver.server below copies
        // sender.server so both sides name the same server.
        receiver.uid = RepoHelper.getUid()
        receiver.roleId = Util.d("")
        receiver.server = sender.server
        entity.sender = sender
        entity.receiver = receiver
        return JsonUtil.toJsonObject(entity) ?: JsonObject()
    }

    private fun buildLinkContent(): String {
        return Util.d("")
    }

    /**
     * Returns the serialized form of an object with one fixed property and an array whose only
     * element is the given body.
     */
    private fun buildMessage(body: JsonObject): String {
        val msgObj = JsonObject()
        msgObj.addProperty(Util.d(""), Util.d(""))
        val msgArr = JsonArray()
        msgArr.add(body)
        msgObj.add(Util.d(""), msgArr)
        return msgObj.toString()
    }

    private fun buildMiniProgramCard(): String {
        return Util.d("")
    }

    /**
     * A single-property object that pushMessage sends after each order it handles.
     */
    private fun buildNoNewMessage(): String {
        return JsonObject().apply {
            addProperty(Util.d(""), Util.d(""))
        }.toString()
    }

    /**
     * serviceType drives four parallel lookups that give the id, name, content type and content.
     * The chatId is a fixed prefix joined to the same id that becomes sender.uid. A serviceType
     * that matches no branch gets the else value in every lookup.
     */
    private fun buildObsaTorMessage(serviceType: String): JsonObject {
        val entity = ChatStringEntity()
        entity.chatId = Util.d("") + getObsaTorId(serviceType)
        entity.id = generateRandomString()
        entity.serverId = generateUUID()
        entity.gameCode = Util.d("")
        entity.msgSender = false
        entity.msgType = Util.d("")
        entity.sourceType = Util.d("")
        entity.msgTime = System.currentTimeMillis()
        entity.contentType = getObsaTorContentType(serviceType)
        entity.content = getObsaTorContent(serviceType)
        val sender = ChatEntity.Sender()
        sender.uid = getObsaTorId(serviceType)
        sender.nickName = getObsaTorName(serviceType)
        sender.avatar = Util.d("")
        // channelAvatar mirrors avatar, so both fields carry the same value.
        sender.channelAvatar = sender.avatar
        val receiver = ChatEntity.Receiver()
        receiver.uid = RepoHelper.getUid()
        entity.sender = sender
        entity.receiver = receiver
        return JsonUtil.toJsonObject(entity) ?: JsonObject()
    }

    /**
     * contentType and content come straight from the arguments; everything else is fixed apart
     * from the random id, the UUID serverId and the current time.
     */
    private fun buildP2PMessageByEntity(msgType: String, content: String): JsonObject {
        val entity = ChatStringEntity()
        entity.chatId = Util.d("")
        entity.id = generateRandomString()
        entity.serverId = generateUUID()
        entity.gameCode = Util.d("")
        entity.msgSender = false
        entity.msgType = Util.d("")
        entity.sourceType = Util.d("")
        entity.msgTime = System.currentTimeMillis()
        entity.contentType = msgType
        entity.content = content
        val sender = ChatEntity.Sender()
        sender.uid = Util.d("")
        sender.nickName = Util.d("")
        val receiver = ChatEntity.Receiver()
        receiver.uid = Util.d("")
        entity.sender = sender
        entity.receiver = receiver
        return JsonUtil.toJsonObject(entity) ?: JsonObject()
    }

    private fun buildPictureContent(): String {
        return Util.d("")
    }

    /**
     * Not wrapped by buildMessage: pushMessage sends this string directly. It holds one fixed
     * property and a nested object with the current time, two fixed fields and an array of each
     * info converted to JSON; an empty list gives an empty array.
     */
    private fun buildRedPacketPack(infos: List<SquareRedPacketInfo>): String {
        val msgObj = JsonObject()
        msgObj.addProperty(Util.d(""), Util.d(""))
        val msgExt = JsonObject().apply {
            addProperty(Util.d(""), System.currentTimeMillis())
            addProperty(Util.d(""), Util.d(""))
            addProperty(Util.d(""), Util.d(""))
            val allData = JsonArray()
            infos.forEach {
                allData.add(JsonUtil.toJsonObject(it))
            }
            add(Util.d(""), allData)
        }
        msgObj.add(Util.d(""), msgExt)
        return msgObj.toString()
    }

    /**
     * A system message addressed to the current user, with a fixed sender whose avatar and
     * channelAvatar are set separately.
     */
    private fun buildScoreSystemMsgBody(): JsonObject {
        val entity = ChatStringEntity()
        entity.chatId = Util.d("")
        entity.id = generateRandomString()
        entity.serverId = generateUUID()
        entity.gameCode = Util.d("")
        entity.msgSender = false
        entity.msgType = Util.d("")
        entity.sourceType = Util.d("")
        entity.msgTime = System.currentTimeMillis()
        entity.contentType = Util.d("")
        entity.content = Util.d("")
        val sender = ChatEntity.Sender()
        sender.uid = Util.d("")
        sender.nickName = Util.d("")
        sender.avatar = Util.d("")
        sender.channelAvatar = Util.d("")
        val receiver = ChatEntity.Receiver()
        receiver.uid = RepoHelper.getUid()
        entity.sender = sender
        entity.receiver = receiver
        return JsonUtil.toJsonObject(entity) ?: JsonObject()
    }

    /**
     * Joins fixed pieces around a fresh 24-character random string and the current time in
     * milliseconds, so two calls differ even within the same millisecond because the random part
     * changes.
     */
    private fun buildTeamSystemContent(): String {
        val currentTimeMillis = System.currentTimeMillis()
        return Util.d("") + generateRandomString() + Util.d("") + currentTimeMillis + Util.d("")
    }

    /**
     * Unlike the other entity builders, no sender or serverId is set; only the receiver, the
     * current user, is filled in.
     */
    private fun buildTeamSystemMessage(): JsonObject {
        val entity = ChatStringEntity()
        entity.chatId = Util.d("")
        entity.id = generateRandomString()
        entity.gameCode = Util.d("")
        entity.msgSender = false
        entity.msgType = Util.d("")
        entity.sourceType = Util.d("")
        entity.msgTime = System.currentTimeMillis()
        entity.contentType = Util.d("")
        entity.content = buildTeamSystemContent()
        val receiver = ChatEntity.Receiver()
        receiver.uid = RepoHelper.getUid()
        entity.receiver = receiver
        return JsonUtil.toJsonObject(entity) ?: JsonObject()
    }

    private fun buildTextContent(): String {
        // The current time in milliseconds as a decimal string, for example 1234 becomes "1234",
        // so each mock text message differs from the one before.
        return System.currentTimeMillis().toString()
    }

    /**
     * Builds an entity with no id, chatId or time, whose content is a serialized object. That
     * object holds a message id, the current time and a nested object whose array has two entries:
     * the first has a two-item data array, the second item carrying the user id, and the second
     * entry has a one-item data array.
     */
    private fun buildUpdateMsgPushBody(): JsonObject {
        val entity = ChatStringEntity()
        entity.msgSender = false
        entity.contentType = Util.d("")
        entity.groupId = ""
        // A null uid from RepoHelper becomes an empty string, which then appears both inside the
        // nested data and as the receiver uid.
        val uid = RepoHelper.getUid() ?: ""
        // msgId goes only into the content, while msgType and groupId are written to the entity;
        // the empty groupId replaces the empty value set just above.
        val (msgId, msgType, groupId) = Triple(Util.d(""), Util.d(""), "")
        entity.msgType = msgType
        entity.groupId = groupId

        val obj = JsonObject()
        val arr = JsonArray()

        arr.add(JsonObject().also { sonObj ->
            sonObj.addProperty(Util.d(""), Util.d(""))
            val dataArr = JsonArray()
            dataArr.add(JsonObject().also { dataObj ->
                dataObj.addProperty(Util.d(""), Util.d(""))
                dataObj.addProperty(Util.d(""), Util.d(""))
            })
            dataArr.add(JsonObject().also { dataObj ->
                dataObj.addProperty(Util.d(""), Util.d(""))
                dataObj.addProperty(Util.d(""), uid)
            })
            sonObj.add(Util.d(""), dataArr)
        })

        arr.add(JsonObject().also { sonObj ->
            sonObj.addProperty(Util.d(""), Util.d(""))
            sonObj.add(Util.d(""), JsonArray().also { sonArr ->
                sonArr.add(JsonObject().also {  dataObj ->
                    dataObj.addProperty(Util.d(""), Util.d(""))
                    dataObj.addProperty(Util.d(""), Util.d(""))
                })
            })
        })

        obj.add(Util.d(""), arr)

        val content = JsonObject()
        content.addProperty(Util.d(""), msgId)
        content.addProperty(Util.d(""), System.currentTimeMillis())
        content.add(Util.d(""), obj)

        // The content is stored as a JSON string, not as a nested object, so the payload carries
        // it escaped inside the entity.
        entity.content = content.toString()
        val receiver = ChatEntity.Receiver()
        receiver.uid = uid
        entity.receiver = receiver
        return JsonUtil.toJsonObject(entity) ?: JsonObject()
    }

    private fun buildVideoContent(): String {
        return Util.d("")
    }

    /**
     * Serializes a WeworkExtData whose gm is built from ten positional constructor values (two of
     * them empty strings, the last true) and whose external holds one fixed value.
     */
    private fun buildWxScrmExtData(): String {
        val external = WeworkExternal(Util.d(""))
        val gm = WeworkGameMaster(
            Util.d(""), Util.d(""), "", Util.d(""), Util.d(""),
            Util.d(""), "", Util.d(""), Util.d(""), true
        )
        val wechatData = WeworkExtData()
        wechatData.gm = gm
        wechatData.external = external
        return JsonUtil.toJsonString(wechatData)
    }

    /**
     * Same fields as buildP2PMessageByEntity, plus ext set to the serialized data from
     * buildWxScrmExtData.
     */
    private fun buildWxScrmP2PMessageByEntity(msgType: String, content: String): JsonObject {
        val entity = ChatStringEntity()
        entity.chatId = Util.d("")
        entity.id = generateRandomString()
        entity.serverId = generateUUID()
        entity.gameCode = Util.d("")
        entity.msgSender = false
        entity.msgType = Util.d("")
        entity.sourceType = Util.d("")
        entity.msgTime = System.currentTimeMillis()
        entity.contentType = msgType
        entity.content = content
        val sender = ChatEntity.Sender()
        sender.uid = Util.d("")
        sender.nickName = Util.d("")
        val receiver = ChatEntity.Receiver()
        receiver.uid = Util.d("")
        entity.sender = sender
        entity.receiver = receiver
        entity.ext = buildWxScrmExtData()
        return JsonUtil.toJsonObject(entity) ?: JsonObject()
    }

    // Random string made of the characters a-f and 0-9
    private fun generateRandomString(length: Int = 24): String {
        // The list has 16 characters, a to f followed by 0 to 9, and each position picks one
        // uniformly, because nextInt(0, 16) returns 0 to 15.
        val digits = ('a'..'f') + ('0'..'9')
        // The range 1..length has length elements, so the default gives 24 characters and a length
        // of zero or less gives an empty string.
        return (1..length).map { digits[Random.nextInt(0, digits.size)] }.joinToString("")
    }

    /**
     * Parses a fixed JSON string into a list of SquareRedPacketInfo.
     */
    private fun generateRedPackets(): List<SquareRedPacketInfo> {
        return JsonUtil.stringToList(
            Util.d(""),
            SquareRedPacketInfo::class.java
        )
    }

    /**
     * With withDivider true, the UUID's standard toString form is returned unchanged; otherwise
     * every occurrence of a fixed substring is removed from it.
     */
    private fun generateUUID(withDivider: Boolean = false): String {
        val raw = UUID.randomUUID().toString()
        return if (withDivider) {
            raw
        } else {
            raw.replace(Util.d(""), "")
        }
    }

    /**
     * Kotlin compares serviceType with each branch value from top to bottom and takes the first
     * equal one. This lookup and the three below must stay in step: a service type added to only
     * some of them gets the else value in the others.
     */
    private fun getObsaTorContent(serviceType: String): String {
        return when (serviceType) {
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            else -> Util.d("")
        }
    }

    private fun getObsaTorContentType(serviceType: String): String {
        return when (serviceType) {
            // The first five service types share one content type; the next three each have their
            // own.
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            else -> Util.d("")
        }
    }

    private fun getObsaTorId(serviceType: String): String {
        return when (serviceType) {
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            else -> Util.d("")
        }
    }

    private fun getObsaTorName(serviceType: String): String {
        return when (serviceType) {
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            else -> Util.d("")
        }
    }

    /**
     * A null body is dropped without pushing anything.
     */
    private fun mockNormalMsg(body: JsonObject?) {
        if (body == null) {
            return
        }
        pushMessageInternal(buildMessage(body))
    }

    /**
     * Blank or null text is dropped. Otherwise mockMessage runs inside an observable composed with
     * observableSingleToMain, and the empty consumer and throwable handler discard both the result
     * and any error, so callers never see a failure.
     */
    private fun pushMessageInternal(text: String?) {
        if (text.isNullOrBlank()) {
            return
        }
        Rx2Creator.createObservable {
            GodLikeChatHelper.getInstance().mockMessage(text)
        }.compose(Rx2Schedulers.observableSingleToMain()).subscribe(Rx2Creator.emptyConsumer(), Rx2Creator.emptyThrowable())
    }

    // Only works in test builds
    fun pushMessage(order: String?) {
        // A null or blank order returns before the build check, so not even the closing payload is
        // pushed.
        if (order.isNullOrBlank()) {
            return
        }
        // Outside test builds nothing is built or pushed.
        if (!Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            return
        }
        // An order that matches no branch pushes nothing here but still falls through to the
        // closing payload below.
        when (order) {
            Util.d("") -> mockNormalMsg(buildUpdateMsgPushBody())
            Util.d("") -> mockNormalMsg(buildScoreSystemMsgBody())
            Util.d("") -> mockNormalMsg(buildObsaTorMessage(Util.d("")))
            Util.d("") -> mockNormalMsg(buildObsaTorMessage(Util.d("")))
            Util.d("") -> mockNormalMsg(buildObsaTorMessage(Util.d("")))
            Util.d("") -> mockNormalMsg(buildObsaTorMessage(Util.d("")))
            Util.d("") -> mockNormalMsg(buildObsaTorMessage(Util.d("")))
            Util.d("") -> mockNormalMsg(buildObsaTorMessage(Util.d("")))
            Util.d("") -> mockNormalMsg(buildObsaTorMessage(Util.d("")))
            Util.d("") -> mockNormalMsg(buildObsaTorMessage(Util.d("")))
            Util.d("") -> mockNormalMsg(buildGameSystemMessage())
            // The red packet pack is pushed as built, without the one-element array that
            // mockNormalMsg adds.
            Util.d("") -> pushMessageInternal(buildRedPacketPack(generateRedPackets()))
            Util.d("") -> mockNormalMsg(buildObsaTorMessage(Util.d("")))
            Util.d("") -> mockNormalMsg(buildAiBotBody())
            Util.d("") -> mockNormalMsg(buildTeamSystemMessage())

            // Each order below pairs a content type with its matching content builder, so changing
            // one side without the other gives a message whose type and content disagree.
            Util.d("") -> mockNormalMsg(buildWxScrmP2PMessageByEntity(Util.d(""), buildTextContent()))
            Util.d("") -> mockNormalMsg(buildWxScrmP2PMessageByEntity(Util.d(""), buildPictureContent()))
            Util.d("") -> mockNormalMsg(buildWxScrmP2PMessageByEntity(Util.d(""), buildVideoContent()))
            Util.d("") -> mockNormalMsg(buildWxScrmP2PMessageByEntity(Util.d(""), buildLinkContent()))
            Util.d("") -> mockNormalMsg(buildWxScrmP2PMessageByEntity(Util.d(""), buildMiniProgramCard()))
        }
        // Runs after every order that passes both checks, including unmatched ones, as its own
        // separate observable subscription.
        pushMessageInternal(buildNoNewMessage())
    }

}
