/*
 * Holds a bot message's reasoning, text, references and suggestions together with mutable position
 * and interruption flags declared outside the constructor, so the generated equals, hashCode, copy
 * and componentN functions ignore those flags.
 */
package com.netease.gl.coreim.chat.common.attach

import com.netease.xcrash.Util

data class BotP2PMarkdownContent(
    var msgId: String?,
    var chuckId: Int?,
    var reasoning: String?,
    var text: String?,
    var timestamp: Long?,
    var done: Boolean?,
    var version: String?,
    var reference: ArrayList<Reference>?,
    var suggestions: ArrayList<String>?
) {

    var lastReasoningOutputPos: Int = 0

    var lastMainTextOutputPos: Int = 0

    var isReasoningCollapsed = false

    var isInterrupted = false

    var isReasoningInterrupted = false

    var isMainTextInterrupted = false

     var lastOutputPos = 0

    val isVersion2: Boolean
        get() = version == Util.d("")

    override fun toString(): String {
        // Concatenates labels from Util.d with each field; null fields appear as the text "null".
        return Util.d("") + msgId +
                Util.d("") + chuckId +
                Util.d("") + reasoning +
                Util.d("") + text +
                Util.d("") + timestamp +
                Util.d("") + done +
                Util.d("") + version +
                Util.d("") + reference +
                Util.d("") + suggestions +
                ")"
    }


    data class Reference(var title: String? = null, var url: String? = null) {

        /**
         * Marked transient on the JVM and declared outside the constructor, so it stays out of
         * serialization and equality.
         */
        @Transient
        private var isTitle = false

        fun isTitle() : Boolean {
            return isTitle
        }

        fun setTitle(isTitle: Boolean) {
            this.isTitle = isTitle
        }

        override fun toString(): String {
            return Util.d("") + title + Util.d("") + url + ")"
        }
    }
}
