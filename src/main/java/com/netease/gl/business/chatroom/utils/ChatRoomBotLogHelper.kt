/*
 * Sends chat-room and bot analytics events through the tracker from ImSdks.serviceLogSdk, by one
 * of two paths. Map-based methods start from buildLogAttrs, which seeds a fresh HashMap with the
 * shared pageId field, add their own values and call trackEvent. The other methods pass
 * alternating key and value arguments to trackEventWithAttributes and use the pageId argument they
 * are given. Callers must set pageId before the map-based methods run, because each call reads it
 * at that moment.
 */
package com.netease.gl.business.chatroom.utils

import com.netease.gl.ImSdks
import com.netease.xcrash.Util
import java.util.HashMap

object ChatRoomBotLogHelper {
    /**
     * Read by buildLogAttrs on every map-based event. In the vararg methods a parameter of the
     * same name shadows it, so those events never see this field.
     */
    var pageId: String = ""

    @JvmStatic
    fun expChatRoomAt() {
        // Sends only the base attributes, so the event carries nothing but the current pageId.
        val attributes = buildLogAttrs()
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
    }

    @JvmStatic
    fun clkChatRoomAt(aitUid: String?, aitNick: String?) {
        // A null argument becomes an empty string, because the map holds only non-null Strings.
        val attributes = buildLogAttrs().apply {
            this[Util.d("")] = aitUid ?: ""
            this[Util.d("")] = aitNick ?: ""
        }
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
    }

    @JvmStatic
    fun expChatRoomBotAt(pageId: String?, botId: String?, botName: String?) {
        // After the event name, the arguments pair up as key then value. Nullable values are
        // passed on as they are, without the empty-string fallback.
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""), pageId,
            Util.d(""), botId,
            Util.d(""), botName
        )
    }

    @JvmStatic
    fun clkChatRoomBotAt(
        pageId: String?,
        botId: String?,
        botName: String?,
        quickInstruction: String?,
    ) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""), pageId,
            Util.d(""), botId,
            Util.d(""), botName,
            Util.d(""), quickInstruction
        )
    }

    @JvmStatic
    fun expBotAtRepid(pageId: String?, botId: String?, botName: String?) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""), pageId,
            Util.d(""), botId,
            Util.d(""), botName
        )
    }

    @JvmStatic
    fun clkBotAtRepid(pageId: String?, botId: String?, botName: String?) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""), pageId,
            Util.d(""), botId,
            Util.d(""), botName
        )
    }

    @JvmStatic
    fun clkChatRoomBotPress(pageId: String?, botId: String?, botName: String?) {
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""), pageId,
            Util.d(""), botId,
            Util.d(""), botName
        )
    }

    @JvmStatic
    fun expChatRoomBotRapid(botUid: String?, botNick: String?, content: String?){
        val attributes = buildLogAttrs().apply {
            this[Util.d("")] = botUid ?: ""
            this[Util.d("")] = botNick ?: ""
            this[Util.d("")] = content ?: ""
        }
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
    }

    @JvmStatic
    fun clkChatRoomBotRapid(
        botUid: String?,
        botNick: String?,
        content: String?,
        function: String?,
        url: String?,
    ) {
        val attributes = buildLogAttrs().apply {
            this[Util.d("")] = botUid ?: ""
            this[Util.d("")] = botNick ?: ""
            this[Util.d("")] = content ?: ""
            this[Util.d("")] = function ?: ""
            // A null url falls back to a Util.d value, unlike the other fields here, which fall
            // back to an empty string.
            this[Util.d("")] = url ?: Util.d("")
        }
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
    }

    @JvmStatic
    fun clkChatRoomBotReplyLink(pageId: String?, link: String?, content: String?){
        // The second pair takes its value from Util.d rather than from an argument.
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""), pageId,
            Util.d(""), Util.d(""),
            Util.d(""), link,
            Util.d(""), content
        )
    }

    @JvmStatic
    fun clkChatRoomBotReplyAitUser(pageId: String?, uid: String?, content: String?){
        ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""), pageId,
            Util.d(""), Util.d(""),
            Util.d(""), uid,
            Util.d(""), content
        )
    }

    // Base attributes for map-based events, carrying the current page id.
    private fun buildLogAttrs(): MutableMap<String, String> {
        // A new map on each call keeps one event's extra keys out of the next event.
        val attributes = HashMap<String, String>()
        attributes[Util.d("")] = pageId
        return attributes
    }

    private const val AT_UID: String = "at_uid"
    private const val AT_NICK: String = "at_nick"
    private const val CONTENT = "content"
    private const val TYPE = "type"
    private const val INFO = "info"
}
