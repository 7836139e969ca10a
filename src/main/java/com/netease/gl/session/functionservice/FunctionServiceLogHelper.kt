/*
 * Builds analytics events for function-service chats and sends them to the service log SDK's event
 * tracker, with field keys and event names taken from Util.d. Each public log method fills a
 * string map of fields and passes it to trackEvent. Message-level events classify the message with
 * getLogMsgType and serialize the service and the message's ext through getLogInfoStr. Chat-record
 * events look up the service info, load the contact's latest message asynchronously, and send only
 * once that query calls back.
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
import com.netease.xcrash.Util

object FunctionServiceLogHelper {

    /**
     * 获取当前聊天信息对应服务信息
     */
    private fun getServiceInfo(data: RecentContact?): FunctionServiceInfoEntity? {
        // Service info carried on a FunctionServiceRecentContact is preferred; any other contact
        // type, or a null serviceInfo, falls back to the cache keyed by contactId, which may also
        // yield null.
        return (data as? FunctionServiceRecentContact)?.serviceInfo ?: FunctionServiceDataCache.getServiceInfoCache(data?.contactId);
    }

    private fun getMessage(contact: RecentContact?, function: (message: IMMessage?) -> Unit) {
        val uuid = contact?.getRecentMessageId();
        // The result arrives through QueryMessageCallBack; when getChatExtRepo() returns null the
        // safe call skips the query, so the callback never runs and no event is sent.
        RepoHelper.getChatExtRepo()?.queryMessageByUUid(uuid, QueryMessageCallBack(function));
    }

    private fun getLogMsgType(message: IMMessage): String {
        // Each message maps to one log type string; types not listed here fall to the final else.
        return when(message.getMsgType()) {
            MsgTypeEnum.text -> {
                // 文本
                Util.d("")
            }
            MsgTypeEnum.imageText -> {
                // 图文
                if (((message.getAttachment() as? ImageTextAttachment)?.buttons?.any { it.isValid } ?: false))
                    Util.d("")
                else Util.d("");
            }
            MsgTypeEnum.friendActCard -> {
                // 好友动态卡片
                Util.d("");
            }
            MsgTypeEnum.commonTipCard -> {
                // 通用提示卡片类型
                when((message.getAttachment() as? CommonTipCardAttachment)?.type) {
                    Util.d("") -> {
                        Util.d("");
                    }
                    Util.d("") -> {
                        Util.d("");
                    }
                    Util.d("") -> {
                        Util.d("");
                    }
                    Util.d("") -> {
                        Util.d("");
                    }
                    Util.d("") -> {
                        Util.d("");
                    }
                    else -> {
                        Util.d("");
                    }
                }
            }
            else -> {
                Util.d("");
            }
        }
    }

    /**
     * 聊天 - 点击功能号消息
     */
    fun logClkChatServiceAccMsg(pageId: String?, message: IMMessage?, info: FunctionServiceInfoEntity?, clkPos: String?, buttonName: String? = null) {
        if (message == null || info == null) return;
        val extra = mutableMapOf<String, String>().apply {
            put(Util.d(""), pageId ?: "");
            put(Util.d(""), message.uuid);
            put(Util.d(""), getLogInfoStr(info, message.ext));
            put(Util.d(""), getLogMsgType(message));
            put(Util.d(""), clkPos ?: "");
            // buttonName is added only when given, so the map holds five or six entries.
            buttonName?.let { put(Util.d(""), buttonName); }
        };
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), extra);
    }

    /**
     * 聊天 - 展示功能号消息
     */
    fun logExpChatServiceAccMsg(pageId: String?, message: IMMessage?, info: FunctionServiceInfoEntity?) {
        if (message == null || info == null) return;
        val extra = mutableMapOf<String, String>().apply {
            put(Util.d(""), pageId ?: "");
            put(Util.d(""), message.uuid);
            put(Util.d(""), getLogInfoStr(info, message.ext));
            put(Util.d(""), getLogMsgType(message));
        };
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), extra);
    }

    /**
     * Always returns an object; with a null info the id, name and game code become empty strings.
     */
    fun getLogInfo(info: FunctionServiceInfoEntity?, ext: String? = null): JsonObject {
        val obj = JsonObject();
        obj.addProperty(Util.d(""), info?.id ?: "");
        obj.addProperty(Util.d(""), info?.name ?: "");
        obj.addProperty(Util.d(""), info?.gameCode ?: "");
        ext?.let {
            // An empty ext adds nothing beyond the three service fields.
            if (it.isEmpty()) return@let;
            // Gson throws here if ext is malformed or its top level is not an object, and the
            // exception propagates to the calling log method.
            val extObj = JsonParser.parseString(it).asJsonObject;
            // Four ext fields are copied to the top level, each defaulting to an empty string when
            // absent, and the whole ext object is then nested as well.
            obj.addProperty(Util.d(""), extObj[Util.d("")]?.asString ?: "");
            obj.addProperty(Util.d(""), extObj[Util.d("")]?.asString ?: "");
            obj.addProperty(Util.d(""), extObj[Util.d("")]?.asString ?: "");
            obj.addProperty(Util.d(""), extObj[Util.d("")]?.asString ?: "");
            obj.add(Util.d(""), extObj); // 拓展信息
        }
        return obj
    }

    fun getLogInfoStr(info: FunctionServiceInfoEntity?, ext: String? = null): String {
        return getLogInfo(info, ext).toString();
    }

    /**
     * 聊天 - 点击功能号页面
     */
    fun logClkChatServiceAccPage(pageId: String?, clkPos: String?, buttonName: String? = null, buttonType: String? = null) {
        val extra = mutableMapOf<String, String>().apply {
            put(Util.d(""), pageId ?: "");
            put(Util.d(""), clkPos ?: "");
            buttonName?.let { put(Util.d(""), buttonName); }
            // Unlike buttonName, buttonType is always written, falling back to a default from
            // Util.d when null.
            put(Util.d(""), buttonType ?: Util.d(""));
        };
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), extra);
    }

    /**
     * 聊天 - 点击功能号聊天记录
     */
    fun logClkChatServiceAccRecord(pageId: String?, data: RecentContact?) {
        if (data == null) return;
        // The map is built inside the callback, so the event is sent only after the query returns;
        // a null message still logs, just without ext fields.
        getMessage(data) { message ->
            val extra = mutableMapOf<String, String>().apply {
                put(Util.d(""), pageId ?: "");
                put(Util.d(""), getLogInfoStr(getServiceInfo(data), message?.ext));
                // An unreadCount of 3 picks the first value; 0 or a negative count picks the
                // second.
                put(Util.d(""), if (data.unreadCount > 0) Util.d("") else Util.d(""));
            };
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), extra);
        }
    }

    /**
     * 聊天 - 展示功能号聊天记录
     */
    fun logExpChatServiceAccRecord(pageId: String?, data: RecentContact?) {
        if (data == null) return;
        getMessage(data) { message ->
            val extra = mutableMapOf<String, String>().apply {
                put(Util.d(""), pageId ?: "");
                put(Util.d(""), getLogInfoStr(getServiceInfo(data), message?.ext));
                put(Util.d(""), if (data.unreadCount > 0) Util.d("") else Util.d(""));
            };
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), extra);
        }
    }

    /**
     * 设置 - 点击功能号聊天记录详情页
     */
    fun logClkServiceAccSettingRecordInfoPage(pageId: String?, clkPos: String?, buttonName: String? = null, switchResult: String? = null) {
        val extra = mutableMapOf<String, String>().apply {
            put(Util.d(""), pageId ?: "");
            put(Util.d(""), clkPos ?: "");
            buttonName?.let { put(Util.d(""), buttonName); }
            // Optional fields are left out rather than sent empty, so a call with only pageId and
            // clkPos yields a two-entry map.
            switchResult?.let { put(Util.d(""), switchResult); }
        };
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), extra);
    }

    /**
     * 设置 - 点击功能号聊天记录详情页推送设置开关
     */
    fun logClkServiceAccSettingRecordPushSetting(pageId: String?, clkPos: String?, buttonName: String? = null, switchResult: String? = null) {
        val extra = mutableMapOf<String, String>().apply {
            put(Util.d(""), pageId ?: "");
            put(Util.d(""), clkPos ?: "");
            buttonName?.let { put(Util.d(""), buttonName); }
            switchResult?.let { put(Util.d(""), switchResult); }
        };
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), extra);
    }
}
