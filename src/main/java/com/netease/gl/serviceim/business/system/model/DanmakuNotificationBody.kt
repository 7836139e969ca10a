/*
 * Turns a JSON notification body string into a danmaku notification record and falls back to field
 * defaults instead of throwing. parse reads the text once and requires a JSON object at the top
 * level. It then reads each key through two private helpers, which return null for a value that is
 * missing, of the wrong type, blank or out of range. Only content is non-null.
 */
package com.netease.gl.serviceim.business.system.model

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.netease.gl.glbase.util.log.Logger

data class DanmakuNotificationBody(
    val feedId: String? = null,
    val danmakuId: String? = null,
    val content: String = "",
    val timestampMs: Long? = null,
    val sliceIndex: Int? = null,
    val uid: String? = null,
    val likeUid: String? = null,
    val replyUid: String? = null,
    val replyDanmakuId: String? = null,
    val replyContent: String? = null,
    val source: String? = null,
    val createTime: Long? = null
) {
    companion object {
        private const val TAG = "DanmakuNotification"

        /**
         * Accepts only JSON numbers that are whole and fit in a Long, checked by longValueExact.
         * For example, 1.5 or 2^63 log a warning and give null, while -1 is dropped to null
         * without logging.
         */
        private fun parseOptionalLong(obj: JsonObject, key: String): Long? {
            val element = obj[key] ?: return null
            if (!element.isJsonPrimitive || !element.asJsonPrimitive.isNumber) return null
            return try {
                element.asBigDecimal.longValueExact().takeIf { it >= 0 }
            } catch (e: ArithmeticException) {
                Logger.warn(TAG, "Non-integral or overflowing notification field: $key")
                null
            } catch (e: NumberFormatException) {
                Logger.error(TAG, "Invalid numeric notification field: $key", e)
                null
            }
        }

        /**
         * An empty or whitespace-only string counts as absent, and a number or boolean under the
         * key is not converted.
         */
        private fun parseOptionalString(obj: JsonObject, key: String): String? {
            val element = obj[key] ?: return null
            if (!element.isJsonPrimitive || !element.asJsonPrimitive.isString) return null
            return element.asString.takeIf { it.isNotBlank() }
        }

        @JvmStatic
        fun parse(body: String?): DanmakuNotificationBody {
            if (body.isNullOrBlank()) return DanmakuNotificationBody()
            val obj = try {
                val json = JsonParser().parse(body)
                // A valid JSON value that is not an object, such as an array or a bare number,
                // returns the default instance without logging.
                if (!json.isJsonObject) {
                    return DanmakuNotificationBody()
                }
                json.asJsonObject
            } catch (e: JsonParseException) {
                Logger.error(TAG, "Invalid notification body", e)
                return DanmakuNotificationBody()
            }
            val feedId = parseOptionalString(obj, "feedId")
            val danmakuId = parseOptionalString(obj, "danmakuId")
            // Missing or blank content becomes an empty string, not null.
            val content = parseOptionalString(obj, "content") ?: ""
            val timestampMs = parseOptionalLong(obj, "timestampMs")
            // Slice index must be a positive value that fits into an Int
            val sliceIndex = parseOptionalLong(obj, "sliceIndex")?.takeIf { it in 1L..Int.MAX_VALUE.toLong() }?.toInt()
            val uid = parseOptionalString(obj, "uid")
            val likeUid = parseOptionalString(obj, "likeUid")
            val replyUid = parseOptionalString(obj, "replyUid")
            val replyDanmakuId = parseOptionalString(obj, "replyDanmakuId")
            val replyContent = parseOptionalString(obj, "replyContent")
            val source = parseOptionalString(obj, "source")
            val createTime = parseOptionalLong(obj, "createTime")
            return DanmakuNotificationBody(feedId, danmakuId, content, timestampMs, sliceIndex, uid, likeUid, replyUid, replyDanmakuId, replyContent, source, createTime)
        }
    }
}
