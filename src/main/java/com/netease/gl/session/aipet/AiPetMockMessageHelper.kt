/*
 * Builds fake chat messages and hands them to GodLikeChatHelper's mockMessage, chosen by an order
 * string. pushMessage matches the order against four branches and picks a content string, plus a
 * different content type in one branch. buildMessage then joins that type, a random 24-character
 * hex string, the current time in milliseconds, the user id from RepoHelper and a UUID around the
 * content.
 */
package com.netease.gl.session.aipet

import com.netease.gl.coreim.socket.GodLikeChatHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import java.util.UUID
import kotlin.random.Random

object AiPetMockMessageHelper {

    private fun buildMessage(content: String, contentType: String = Util.d("")): String {
        // Pieces are joined in this fixed order with Util.d separators; trimIndent then strips
        // common leading indentation and blank first and last lines.
        return (Util.d("") +
                contentType + Util.d("") +
                generateRandomString() + Util.d("") +
                System.currentTimeMillis() + Util.d("") +
                RepoHelper.getUid() + Util.d("") +
                generateUUID() + Util.d("") +
                content + Util.d("")).trimIndent()
    }

    private fun generateRandomString(length: Int = 24): String {
        val chars = ('a'..'f') + ('0'..'9')
        // Each character is drawn independently from the 16 hex digits, so length 24 yields 24
        // characters and length 0 or less yields an empty string.
        return (1..length)
            .map { Random.nextInt(0, chars.size) }
            .map { chars[it] }
            .joinToString("")
    }

    private fun generateUUID(): String {
        // Removes every occurrence of the Util.d substring from the 36-character UUID text.
        return UUID.randomUUID().toString().replace(Util.d(""), "")
    }

    private fun pushMessageInternal(text: String) {
        GodLikeChatHelper.getInstance().mockMessage(text)
    }

    fun pushMessage(order: String?) {
        // The first matching branch wins, and an order matching none pushes nothing.
        when (order) {
            Util.d("") -> {
                val content = Util.d("")
                pushMessageInternal(buildMessage(content))
            }

            Util.d("") -> {
                val content = Util.d("")
                pushMessageInternal(buildMessage(content))
            }

            Util.d("") -> {
                val content = Util.d("")
                pushMessageInternal(buildMessage(content, Util.d("")))
            }

            Util.d("") -> {
                val content = Util.d("")
                pushMessageInternal(buildMessage(content))
            }
        }
    }
}
