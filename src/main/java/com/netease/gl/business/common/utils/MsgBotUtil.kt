/*
 * Attaches a mentioned bot to an outgoing chat-room message, and turns tagged message text into
 * styled spans. appendBotInfo is the entry point for the first job: it stores the bot in the
 * message's bots list, then adds a single mention entry built from the bot's id and name when both
 * are present. convertHtmlTagToSpan walks the matches of mPattern in order, copying the plain text
 * between matches and replacing each match with its inner text. That text is either colored, or
 * colored, underlined and made clickable through ATagSpan. Clicking the span hands the link to the
 * session listener, posts the supplied event and logs a tracking event.
 */
package com.netease.gl.business.common.utils

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.netease.gl.ImSdks
import com.netease.gl.business.common.event.ATagClickEvent
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomAitBot
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomAitMember
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

object MsgBotUtil {
    val mFontPattern = StringDecrept.de("")
    val mATagPattern = StringDecrept.de("")
    /**
     * Joins the font and a-tag patterns into one regex; convertHtmlTagToSpan reads groups 2 and 3
     * for a font match and groups 5 and 6 for an a-tag match, so the group order here must stay in
     * step with those indices.
     */
    val mPattern: Regex =
        Regex("" + mFontPattern + StringDecrept.de("") + mATagPattern + "")


    /**
     * 追加Bot at
     */
    private fun appendAitBot(message: IMMessage, aitBot: ChatRoomAitBot) {
        val list = listOf(aitBot)
        if (list.isNotEmpty()) {
            // Replaces any existing bots list rather than adding to it; nothing is stored when
            // chatRoomInfo is null.
            message.chatRoomInfo?.bots = list
        }
    }

    /**
     * 追加mention
     */
    private fun appendAitMention(message: IMMessage, botId: String?, botName: String?) {
        // Both id and name must be non-empty, otherwise the message's mentions are left as they
        // were; when set, the list replaces any earlier mentions.
        if (!botId.isNullOrEmpty() && !botName.isNullOrEmpty()) {
            val list = arrayListOf<ChatRoomAitMember>().apply {
                add(
                    ChatRoomAitMember().apply {
                        uid = botId
                        nick = botName
                        clickAction = Util.d("")
                    }
                )
            }
            message.chatRoomInfo?.mentions = list
        }
    }

    private fun parseToColor(colorString: String?): Int? {
        // Returns null for a null input or for any string Color.parseColor rejects, since
        // runCatching swallows its exception; callers pick their own fallback.
        return if (colorString == null) null else runCatching { Color.parseColor("" + colorString.removePrefix(Util.d(""))) }.getOrNull()
    }

    fun appendBotInfo(message: IMMessage, aitBot: ChatRoomAitBot) {
        val botId = aitBot.botId
        val botName = aitBot.name
        appendAitBot(message, aitBot)
        appendAitMention(message, botId, botName)
    }


    /**
     * All input text outside matches is kept; a match that neither branch recognizes is not
     * consumed and ends up as plain text with the next chunk, because lastIndex is not moved for
     * it.
     */
    fun convertHtmlTagToSpan(
        context: Context,
        input: CharSequence,
        atColor: Int,
        clickEvent: ATagClickEvent?
    ): Spannable {
        val builder = SpanUtils()
        var lastIndex = 0
        mPattern.findAll(input).forEach { match ->
            val start = match.range.first
            // range.last is inclusive, hence lastIndex = end + 1 below; e.g. a match over indices
            // 4..10 makes the next plain chunk start at 11.
            val end = match.range.last
            val allMsg = match.groupValues[0]
            if (allMsg.contains(Util.d(""))) {
                val hex = match.groupValues[2]
                val richMsg = match.groupValues[3]
                builder.append(input.subSequence(lastIndex, start).toString())
                // Falls back to the skin's white color when group 2 is missing or not a parsable
                // color.
                val color = parseToColor(hex) ?: SkinUtils.getColor(context, R.color.white)
                builder.append(richMsg)
                    .setForegroundColor(color)
            } else if (allMsg.contains(Util.d(""))) {
                val href = match.groupValues[5]
                val richMsg = match.groupValues[6]
                builder.append(input.subSequence(lastIndex, start).toString())
                // The link text gets atColor, an underline and an ATagSpan that carries the raw
                // href and the whole matched markup.
                builder.append(richMsg)
                    .setForegroundColor(atColor)
                    .setUnderline()
                    .setClickSpan(
                        ATagSpan(
                            tag = richMsg,
                            mUrl = href,
                            allText = allMsg
                        ).setClickEvent(clickEvent)
                    )
            } else {
                return@forEach
            }
            lastIndex = end + 1
        }
        val endText = input.subSequence(lastIndex, input.length).toString()
        builder.append(endText)
        return builder.create()
    }

    class ATagSpan(
        val tag: String,
        private var mUrl: String,
        private val allText: String
    ) : ClickableSpan() {

        private var clickEvent: ATagClickEvent? = null

        override fun updateDrawState(ds: TextPaint) {
            // Leaves the paint untouched so the colors and underline set by SpanUtils stay
        }

        override fun onClick(widget: View) {
            try {
                if (!TextUtils.isEmpty(mUrl)) {
                    val scheme: String? = Uri.parse(mUrl).scheme
                    // A link without a scheme gets a prefix, and the prefixed value is written
                    // back to mUrl, so the listener, the posted event and the tracking entry all
                    // see it.
                    if (TextUtils.isEmpty(scheme)) {
                        mUrl = Util.d("") + mUrl
                    }

                    // Opening the link, posting the event and tracking all happen only when a
                    // session listener is registered; with none, the click does nothing.
                    NimUIKitImpl.getSessionListener()?.let {
                        it.webLinkClicked(widget.context, null, mUrl)
                        clickEvent?.let {
                            EventbusUtil.post(it.setUrl(mUrl))
                        }

                        val map = IEventTracker.MapBuilder()
                        val title =
                            if (widget is TextView && widget.text != null) widget.text.toString() else ""
                        map.putWithoutEmpty(Util.d(""), title)
                        map.putWithoutEmpty(Util.d(""), mUrl)
                        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map.build())
                    }
                }
            } catch (e: Exception) {
                // Any failure in parsing, opening or tracking is printed and swallowed, so a click
                // never throws out of onClick.
                e.printStackTrace()
            }
        }

        /**
         * Returns the same span so the call can be chained onto the constructor in
         * convertHtmlTagToSpan.
         */
        fun setClickEvent(clickEvent: ATagClickEvent?): ATagSpan {
            this.clickEvent = clickEvent
            return this
        }
    }

}
