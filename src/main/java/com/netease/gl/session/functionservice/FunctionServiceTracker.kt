/*
 * Sends service-account analytics events through the ImSdks log SDK's event tracker, each as an
 * ordered map of strings under a fixed event name. Message-level events need both the message and
 * the service info. They embed a JSON string from buildServiceAccountJson, which merges the info
 * fields with keys read from the message's ext JSON. Recent-contact events first look up the
 * contact's latest message asynchronously through queryRecentMessage and MessageQueryCallback.
 * They then resolve the service info and report from inside that callback. resolveMsgType turns
 * the message type and attachment state into the msg_type code.
 */
package com.netease.gl.session.functionservice

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.ImSdks
import com.netease.gl.coreim.chat.common.attach.CommonTipCardAttachment
import com.netease.gl.coreim.chat.common.attach.ImageTextAttachment
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity
import com.netease.gl.serviceim.entity.FunctionServiceRecentContact

object FunctionServiceTracker {
    /**
     * 将服务号信息与扩展参数拼成业务上报所需的 JSON。
     *
     * @param info 服务号信息，可为空。
     * @param ext 消息或会话扩展内容，可为空。
     * @return 服务号相关埋点字段对象，不为空。
     */
    fun buildServiceAccountJson(info: FunctionServiceInfoEntity?, ext: String? = null): JsonObject {
        val result = JsonObject()
        // The three service fields are always present, as empty strings when info or the field is
        // null.
        result.addProperty("service_acc_id", info?.id.orEmpty())
        result.addProperty("service_acc_name", info?.name.orEmpty())
        result.addProperty("game_code", info?.gameCode.orEmpty())
        // Fields absent from ext, or not plain values, are reported as empty strings. An empty or
        // null ext, or one that does not parse as a JSON object, adds none of these keys.
        if (ext.isNullOrEmpty().not()) {
            // Parse errors are caught here. Like a JSON array or a bare primitive, they end the
            // method with only the three service fields.
            val jsonObject = runCatching { JsonParser.parseString(ext) }.getOrNull()
                ?.takeIf { it.isJsonObject }?.asJsonObject ?: return result
            result.addProperty("content_id", readString(jsonObject, "noticeConfigId"))
            result.addProperty("service_type", readString(jsonObject, "businessType"))
            result.addProperty("content_title", readString(jsonObject, "noticeName"))
            result.addProperty("msg_game_code", readString(jsonObject, "gameCode"))
            // The parsed object is also attached whole under ext, so nested values that readString
            // skips still reach the report.
            result.add("ext", jsonObject)
        }
        return result
    }

    /**
     * 将服务号信息与扩展参数拼成字符串，供埋点字段直接使用。
     *
     * @param info 服务号信息，可为空。
     * @param ext 消息或会话扩展内容，可为空。
     * @return JSON 字符串，不为空。
     */
    fun toJsonString(info: FunctionServiceInfoEntity?, ext: String?): String {
        return buildServiceAccountJson(info, ext).toString()
    }

    private fun readString(json: JsonObject, key: String): String {
        val element = json.get(key)
        // Gson returns the text form of any primitive, so a number 12 yields "12". Objects, arrays
        // and JSON null yield an empty string.
        return if (element != null && element.isJsonPrimitive) element.asString else ""
    }

    /**
     * 上报服务号消息点击事件。
     *
     * @param pageId 聊天页的页面标识。
     * @param message 被点击的服务号消息。
     * @param info 当前消息所属服务号信息。
     * @param clkPos 点击位置标识。
     * @param buttonName 点击按钮名称，可为空。
     */
    fun trackClickMessage(
        pageId: String?,
        message: IMMessage?,
        info: FunctionServiceInfoEntity?,
        clkPos: String?,
        buttonName: String? = null,
    ) {
        // A null message or null service info drops the event without reporting anything.
        val currentData = message ?: return
        val currentEntity = info ?: return
        val map = linkedMapOf<String, String>()
        map["page_id"] = pageId.orEmpty()
        map["msg_id"] = currentData.uuid
        // msg_content carries the service JSON built from the entity and the message's ext string.
        map["msg_content"] = toJsonString(currentEntity, currentData.ext)
        map["msg_type"] = resolveMsgType(currentData)
        map["clk_pos"] = clkPos.orEmpty()
        // button_name is left out, not sent empty, when it is null.
        buttonName?.let {
            map["button_name"] = it
        }
        ImSdks.serviceLogSdk.eventTracker().trackEvent("clk_chat_service_acc_msg", map)
    }

    /**
     * 上报服务号页面整体点击事件。
     *
     * @param pageId 页面标识。
     * @param clkPos 点击位置标识。
     * @param buttonName 点击按钮名称，可为空。
     * @param buttonType 点击按钮类型，为空时上报 1。
     */
    fun trackClickPage(
        pageId: String?,
        clkPos: String?,
        buttonName: String? = null,
        buttonType: String? = null,
    ) {
        val map = linkedMapOf<String, String>()
        map["page_id"] = pageId.orEmpty()
        map["clk_pos"] = clkPos.orEmpty()
        buttonName?.let {
            map["button_name"] = it
        }
        map["button_type"] = buttonType ?: "1"
        ImSdks.serviceLogSdk.eventTracker().trackEvent("clk_chat_service_acc_page", map)
    }

    /**
     * 上报最近会话列表中的服务号点击事件。
     *
     * @param pageId 会话列表页的页面标识。
     * @param data 被点击的最近会话对象。
     */
    fun reportClickRecord(pageId: String?, data: RecentContact?) {
        val currentData = data ?: return
        // The event is sent from the query callback, so it fires after the message lookup. It also
        // fires, with a null message, when the lookup fails. If no chat repository is available,
        // nothing is reported.
        queryRecentMessage(currentData, doOnNext = {
            trackClickRecord(currentData, pageId, it)
        })
    }

    /**
     * 上报一级设置列表点击事件。
     *
     * @param pageId 一级设置页的页面标识。
     */
    fun trackClickFirstSetting(
        pageId: String?,
        clkPos: String?,
        buttonName: String? = null,
        switchResult: String? = null,
    ) {
        /*点击-一级设置-页面*/
        val map = linkedMapOf<String, String>()
        map["page_id"] = pageId.orEmpty()
        map["clk_pos"] = clkPos.orEmpty()
        // button_name and switch_result are left out entirely when null.
        buttonName?.let { map["button_name"] = it }
        switchResult?.let { map["switch_result"] = it }
        ImSdks.serviceLogSdk.eventTracker().trackEvent("clk_service_acc_setting_record_first_page", map)
    }

    /**
     * 上报二级设置列表点击事件。
     *
     * @param pageId 二级设置页的页面标识。
     */
    fun trackClickSecondSetting(
        pageId: String?,
        clkPos: String?,
        buttonName: String? = null,
        switchResult: String? = null,
    ) {
        /*点击-二级设置-页面*/
        val map = linkedMapOf<String, String>()
        map["page_id"] = pageId.orEmpty()
        map["clk_pos"] = clkPos.orEmpty()
        buttonName?.let { map["button_name"] = it }
        switchResult?.let { map["switch_result"] = it }
        ImSdks.serviceLogSdk.eventTracker().trackEvent("clk_service_acc_setting_record_second_page", map)
    }

    /**
     * 上报服务号消息曝光事件。
     *
     * @param pageId 聊天页的页面标识。
     * @param message 曝光的服务号消息。
     * @param info 当前消息所属服务号信息。
     */
    fun trackExposureMessage(
        pageId: String?,
        message: IMMessage?,
        info: FunctionServiceInfoEntity?,
    ) {
        // Uses the same guard and message fields as trackClickMessage, without click position or
        // button name.
        val currentData = message ?: return
        val currentEntity = info ?: return
        val map = linkedMapOf<String, String>()
        map["page_id"] = pageId.orEmpty()
        map["msg_id"] = currentData.uuid
        map["msg_content"] = toJsonString(currentEntity, currentData.ext)
        map["msg_type"] = resolveMsgType(currentData)
        ImSdks.serviceLogSdk.eventTracker().trackEvent("exp_chat_service_acc_msg", map)
    }

    /**
     * 上报最近会话列表中的服务号曝光事件。
     *
     * @param pageId 会话列表页的页面标识。
     * @param data 曝光的最近会话对象。
     */
    fun reportExposureRecord(pageId: String?, data: RecentContact?) {
        val currentData = data ?: return
        queryRecentMessage(currentData, doOnNext = {
            trackExposureRecord(currentData, pageId, it)
        })
    }


    /**
     * 根据消息类型与卡片状态推导服务号埋点中的 msg_type 枚举值。
     *
     * @param message 当前消息，不为空。
     * @return 服务号埋点消息类型字符串：
     * 1-文本，2-富文本，3-已结束的富文本，4-搭子卡片，5-订阅成功卡片，
     * 6-订阅游戏主宣发提醒卡片，7-订阅游戏版本动态更新提醒卡片，8-游戏未下载提示，
     * 9-游戏未安装提示，10-版本更新福利卡片，11-回流奖励提示。
     */
    private fun resolveMsgType(message: IMMessage): String {
        return when (message.msgType) {
            // An image-text card whose attachment holds any dismissed button reports "3",
            // otherwise "2". An attachment that is not an ImageTextAttachment also gives "2".
            MsgTypeEnum.imageText -> {
                val currentAttachment = message.attachment as? ImageTextAttachment
                if (currentAttachment?.buttons?.any { it.isDismissed() } == true) {
                    "3"
                } else {
                    "2"
                }
            }

            MsgTypeEnum.friendActCard -> "4"
            MsgTypeEnum.commonTipCard -> {
                val currentAttachment = message.attachment as? CommonTipCardAttachment
                // Tip-card types map to "5" through "11". An unknown type, a null type or a
                // different attachment class falls back to "1", the same as every other message
                // type.
                when (currentAttachment?.type) {
                    "NEW_GAME_BOOK_SUCCESS" -> "5"
                    "BOOK_GAME_RELEASE" -> "6"
                    "BOOK_VERSION_SERVICE_RELEASE" -> "7"
                    "GAME_NOT_DOWNLOADED" -> "8"
                    "GAME_NOT_INSTALLED" -> "9"
                    "VERSION_UPDATE_WELFARE" -> "10"
                    "RECALL_REWARD_NOTIFY" -> "11"
                    else -> "1"
                }
            }

            else -> "1"
        }
    }

    /**
     * 查询最近会话对应的最近一条消息。
     *
     * @param data 最近会话对象，可为空。
     * @param doOnNext 查询完成后的回调，参数为消息对象，可能为空。
     */
    private fun queryRecentMessage(
        data: RecentContact?,
        doOnNext: (IMMessage?) -> Unit,
    ) {
        // When getChatExtRepo returns null, the callback never runs. The lookup uses the contact's
        // recent message id, which may be null.
        RepoHelper.getChatExtRepo()?.queryMessageByUUid(
            data?.recentMessageId,
            MessageQueryCallback(doOnNext),
        )
    }

    /**
     * 解析最近会话关联的服务号信息。
     *
     * @param data 最近会话对象，可为空；若为 [FunctionServiceRecentContact] 则直接返回其携带的信息。
     * @return 命中的服务号信息，未命中时为空。
     */
    private fun resolveServiceInfo(data: RecentContact?): FunctionServiceInfoEntity? {
        // Contacts built for service accounts carry their own info; others are looked up in
        // FunctionServiceInfoStore by contact id.
        if (data is FunctionServiceRecentContact) {
            return data.serviceInfo
        }
        return FunctionServiceInfoStore.findServiceInfo(data?.contactId)
    }

    /**
     * 上报最近会话列表点击事件。
     *
     * @param contact 最近会话对象。
     * @param pageId 会话列表页的页面标识。
     * @param message 最近会话消息对象，可为空。
     */
    private fun trackClickRecord(
        contact: RecentContact,
        pageId: String?,
        message: IMMessage?,
    ) {
        val info = resolveServiceInfo(contact)
        val map = linkedMapOf<String, String>()
        map["page_id"] = pageId.orEmpty()
        // When the message query failed, message is null and only the three service fields go into
        // service_acc_info.
        map["service_acc_info"] = toJsonString(info, message?.ext)
        // An unread count of 3 gives read_status "0"; zero or a negative count gives "1".
        map["read_status"] = if (contact.unreadCount > 0) "0" else "1"
        ImSdks.serviceLogSdk.eventTracker().trackEvent("clk_chat_service_acc_record", map)
    }

    /**
     * 上报最近会话列表曝光事件。
     *
     * @param contact 最近会话对象。
     * @param pageId 会话列表页的页面标识。
     * @param message 最近会话消息对象，可为空。
     */
    private fun trackExposureRecord(
        contact: RecentContact,
        pageId: String?,
        message: IMMessage?,
    ) {
        // Matches trackClickRecord except for the event name.
        val info = resolveServiceInfo(contact)
        val map = linkedMapOf<String, String>()
        map["page_id"] = pageId.orEmpty()
        map["service_acc_info"] = toJsonString(info, message?.ext)
        map["read_status"] = if (contact.unreadCount > 0) "0" else "1"
        ImSdks.serviceLogSdk.eventTracker().trackEvent("exp_chat_service_acc_record", map)
    }
}
