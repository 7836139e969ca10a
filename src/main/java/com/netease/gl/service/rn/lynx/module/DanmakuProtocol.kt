/*
 * Validates and builds the JSON messages exchanged for a danmaku overlay. It parses incoming
 * interaction requests into DanmakuMenuRequest values, and it serializes state, data changes, menu
 * results, dismissals, playback events and errors back to strings. Each builder except buildError
 * validates its inputs first. Every rejection surfaces as a DanmakuProtocolException that carries
 * the dotted path of the offending field, or null when the whole input is unusable. Parsing runs a
 * strict token walk before the tree parse, then reads fields through typed getters that check
 * presence, JSON type, range and allowed values.
 */
package com.netease.gl.service.rn.lynx.module

import app.danmaku.DanmakuDataChange
import app.danmaku.DanmakuItem
import app.danmaku.DanmakuMenuRequest
import app.danmaku.DanmakuPlayback
import app.danmaku.DanmakuRect
import app.danmaku.DanmakuState
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.IOException
import java.io.StringReader

object DanmakuProtocol {
    /**
     * Single Gson instance reused to serialize state, playback and change objects. The
     * allowed-value sets below are compared exactly, so case matters: "Paused" fails the statuses
     * check.
     */
    private val gson = Gson()
    /**
     * "FEED" is the only content type accepted by every type check, in parsed input and outgoing
     * messages alike.
     */
    private val contentTypes = setOf("FEED")
    private val itemSources = setOf("USER", "PRESET")
    private val speeds = setOf("slow", "normal", "fast")
    private val statuses = setOf("playing", "paused", "buffering", "seeking", "ended")
    private val stateReasons = setOf("content", "settings", "viewport", "visible")
    private val playbackReasons = setOf("progress", "play", "pause", "buffering", "seek", "rate", "ended")
    /**
     * Reasons accepted by buildDismissed; any other string is rejected with path "reason" rather
     * than mapped to a default.
     */
    private val dismissedReasons = setOf(
        "outside",
        "back",
        "action",
        "cancel",
        "timeout",
        "replaced",
        "context_changed",
        "layout_changed",
        "host_hidden",
        "host_destroyed"
    )
    /**
     * Tolerance for a right or bottom edge that overshoots 1.0 by rounding: validateRect allows x
     * + width up to 1.00001, and clampRect then trims the overshoot.
     */
    private const val RECT_EPSILON = 1e-5

    /**
     * Only checks that param is a strict JSON object and discards the result; bad input throws the
     * same null-path exception as parseInteraction.
     */
    fun validateJson(param: String?) {
        param.parseObject()
    }

    /**
     * Wraps the state in the success envelope, e.g.
     * {"code":200,"msg":"SUCCESS","result":{"state":{...}}}; validation runs first so an invalid
     * state is never serialized.
     */
    fun buildStateMessage(state: DanmakuState): String {
        validateState(state)
        return success(
            JsonObject().apply {
                add("state", gson.toJsonTree(state))
            }
        )
    }

    /**
     * Unlike buildStateMessage, produces a bare event {"reason":...,"state":...} with no code/msg
     * envelope; reason must be one of stateReasons.
     */
    fun buildStateEvent(reason: String, state: DanmakuState): String {
        validateAllowed(reason, stateReasons, "reason")
        validateState(state)
        return JsonObject().apply {
            addProperty("reason", reason)
            add("state", gson.toJsonTree(state))
        }.toString()
    }

    /**
     * Serializes the whole change with Gson only after validateChange has enforced the per-kind
     * item/patch rules.
     */
    fun serializeChange(change: DanmakuDataChange): String {
        validateChange(change)
        return gson.toJson(change)
    }

    /**
     * Fields are read in a fixed order, so when several are bad the exception names the first one
     * hit: the danmaku and anchor objects must exist before type, contentId and interactionId are
     * checked. Nested fields report dotted paths such as "danmaku.likeCount".
     */
    fun parseInteraction(param: String?): DanmakuMenuRequest {
        val root = param.parseObject()
        val danmakuJson = root.getObject("danmaku")
        val anchorJson = root.getObject("anchor")
        val type = root.getAllowedString("type", contentTypes)
        val contentId = root.getString("contentId", nonEmpty = true)
        val interactionId = root.getString("interactionId", nonEmpty = true)
        // timestampMs and likeCount go through getLong, which also rejects negatives. uid and
        // source may be absent or null, but when present they must be non-blank, and source must
        // be USER or PRESET.
        val item = DanmakuItem(
            danmakuId = danmakuJson.getString("danmakuId", "danmaku.danmakuId", nonEmpty = true),
            content = danmakuJson.getString("content", "danmaku.content", nonEmpty = true),
            timestampMs = danmakuJson.getLong("timestampMs", "danmaku.timestampMs"),
            liked = danmakuJson.getBoolean("liked", "danmaku.liked"),
            likeCount = danmakuJson.getLong("likeCount", "danmaku.likeCount"),
            isMine = danmakuJson.getBoolean("isMine", "danmaku.isMine"),
            uid = danmakuJson.getOptionalString("uid", "danmaku.uid"),
            source = danmakuJson.getOptionalAllowedString("source", "danmaku.source", itemSources)
        )
        // The anchor must already lie within the unit square up to RECT_EPSILON; clampRect then
        // trims only the rounding overshoot, e.g. x=0.5, width=0.500005 passes and comes back with
        // width 0.5.
        val anchor = DanmakuRect(
            x = anchorJson.getDouble("x", "anchor.x"),
            y = anchorJson.getDouble("y", "anchor.y"),
            width = anchorJson.getDouble("width", "anchor.width"),
            height = anchorJson.getDouble("height", "anchor.height")
        ).clampRect("anchor")
        // Read last, so an unsupported coordinate space is reported only once the danmaku and
        // anchor fields have passed; only this single value is accepted.
        val coordinateSpace = root.getAllowedString("coordinateSpace", setOf("lynx-local-normalized"))
        return DanmakuMenuRequest(type, contentId, interactionId, item, anchor, coordinateSpace)
    }

    /**
     * Validates only the three fields the reply echoes; the item and anchor are neither rechecked
     * nor included. The reply is enveloped with menuShown fixed to true.
     */
    fun buildMenuShown(request: DanmakuMenuRequest): String {
        validateAllowed(request.type, contentTypes, "type")
        validateString(request.contentId, "contentId")
        validateString(request.interactionId, "interactionId")
        return success(
            JsonObject().apply {
                addProperty("type", request.type)
                addProperty("contentId", request.contentId)
                addProperty("interactionId", request.interactionId)
                addProperty("menuShown", true)
            }
        )
    }

    /**
     * Bare event with no envelope; all four strings are validated, and an unknown reason throws
     * rather than falling back.
     */
    fun buildDismissed(
        type: String,
        contentId: String,
        interactionId: String,
        reason: String
    ): String {
        validateAllowed(type, contentTypes, "type")
        validateString(contentId, "contentId")
        validateString(interactionId, "interactionId")
        validateAllowed(reason, dismissedReasons, "reason")
        return JsonObject().apply {
            addProperty("type", type)
            addProperty("contentId", contentId)
            addProperty("interactionId", interactionId)
            addProperty("reason", reason)
        }.toString()
    }

    /**
     * Performs no validation and does not reject input: an unrecognized reason is replaced by
     * HOST_UNAVAILABLE.
     */
    fun buildError(reason: String, field: String? = null): String {
        val normalized = if (
            reason in setOf(
                "INVALID_ARGUMENT",
                "TIMEOUT",
                "HOST_UNAVAILABLE",
                "LAYOUT_CHANGED",
                "MENU_SHOW_FAILED",
                "CONTENT_MISMATCH",
                "HOST_NOT_READY"
            )
        ) {
            reason
        } else {
            "HOST_UNAVAILABLE"
        }
        // INVALID_ARGUMENT and CONTENT_MISMATCH share a code, so only msg or result.reason tells
        // them apart. For example, buildError("FOO", "x") yields
        // {"code":40033,"msg":"HOST_UNAVAILABLE","result":{"reason":"HOST_UNAVAILABLE","field":"x"}}.
        val code = when (normalized) {
            "INVALID_ARGUMENT" -> 40004
            "TIMEOUT" -> 40024
            "CONTENT_MISMATCH" -> 40004
            else -> 40033
        }
        val data = JsonObject().apply {
            addProperty("reason", normalized)
            // When no field is given it is omitted entirely, not written as null.
            field?.let { addProperty("field", it) }
        }
        return buildResponse(code, normalized, data)
    }

    /**
     * Bare event pairing the content identity with a validated playback snapshot; reason must be
     * one of playbackReasons.
     */
    fun buildPlaybackEvent(
        type: String,
        contentId: String,
        reason: String,
        playback: DanmakuPlayback
    ): String {
        validateAllowed(type, contentTypes, "type")
        validateString(contentId, "contentId")
        validateAllowed(reason, playbackReasons, "reason")
        validatePlayback(playback)
        return JsonObject().apply {
            addProperty("type", type)
            addProperty("contentId", contentId)
            addProperty("reason", reason)
            add("playback", gson.toJsonTree(playback))
        }.toString()
    }

    /**
     * Every error path is prefixed with "state.". Ranges are inclusive, so opacity 0.2 and 1.0,
     * maxLines 1 and 4 and fontLevel 1 and 5 all pass, while opacity 0.19 fails.
     */
    fun validateState(state: DanmakuState) {
        validateAllowed(state.type, contentTypes, "state.type")
        validateString(state.contentId, "state.contentId")
        state.settings.let { settings ->
            ensureValid(settings.opacity.isFinite() && settings.opacity in 0.2..1.0, "state.settings.opacity")
            validateAllowed(settings.speed, speeds, "state.settings.speed")
            ensureValid(settings.maxLines in 1..4, "state.settings.maxLines")
            ensureValid(settings.fontLevel in 1..5, "state.settings.fontLevel")
            ensureValid(settings.fontSize.isFinite() && settings.fontSize > 0, "state.settings.fontSize")
        }
        validatePlayback(state.playback, "state.playback")
        ensureValid(state.viewport.width.isFinite() && state.viewport.width > 0.0, "state.viewport.width")
        ensureValid(state.viewport.height.isFinite() && state.viewport.height > 0.0, "state.viewport.height")
        // The safe rect is only validated, never clamped, so an overshoot within RECT_EPSILON is
        // kept as sent.
        state.viewport.safeRect.validateRect("state.viewport.safeRect")
        // notificationTarget is optional. When present, its id must be non-blank and its timestamp
        // must lie in 0..9007199254740991 inclusive.
        state.notificationTarget?.let { target ->
            validateString(target.danmakuId, "state.notificationTarget.danmakuId")
            validateNonNegative(target.timestampMs, "state.notificationTarget.timestampMs")
            ensureValid(target.timestampMs <= 9_007_199_254_740_991L, "state.notificationTarget.timestampMs")
        }
    }

    /**
     * Public entry using the "playback" prefix; validateState calls the private overload with
     * "state.playback" so errors name the nested path.
     */
    fun validatePlayback(playback: DanmakuPlayback) {
        validatePlayback(playback, "playback")
    }

    private fun validatePlayback(playback: DanmakuPlayback, path: String) {
        // Only non-negativity is checked: positionMs may exceed durationMs, and sampledAtMs has no
        // upper bound.
        validateNonNegative(playback.positionMs, "$path.positionMs")
        validateNonNegative(playback.durationMs, "$path.durationMs")
        validateAllowed(playback.status, statuses, "$path.status")
        ensureValid(playback.playbackRate.isFinite() && playback.playbackRate > 0.0, "$path.playbackRate")
        validateNonNegative(playback.sampledAtMs, "$path.sampledAtMs")
    }

    /**
     * Requires exactly the payload that matches change.change: upsert needs item only, patch needs
     * patch only, and remove needs neither. Any other kind throws with path "change".
     */
    fun validateChange(change: DanmakuDataChange) {
        validateAllowed(change.type, contentTypes, "type")
        validateString(change.contentId, "contentId")
        validateString(change.danmakuId, "danmakuId")
        val item = change.item
        val patch = change.patch
        when (change.change) {
            "upsert" -> {
                ensureValid(item != null, "item")
                ensureValid(patch == null, "patch")
                // Repeats the null check because the compiler cannot infer non-null from
                // ensureValid; this enables the smart cast.
                if (item != null) {
                    item.validateItem("item")
                    // An upsert may not carry an item for a different danmaku than the one the
                    // change targets.
                    ensureValid(item.danmakuId == change.danmakuId, "item.danmakuId")
                }
            }

            "patch" -> {
                ensureValid(item == null, "item")
                ensureValid(patch != null, "patch")
                if (patch != null) {
                    // A patch that sets neither liked nor likeCount is rejected as empty.
                    ensureValid(patch.liked != null || patch.likeCount != null, "patch")
                    // likeCount is widened to Long so it can use the shared non-negativity check.
                    patch.likeCount?.let { validateNonNegative(it.toLong(), "patch.likeCount") }
                }
            }

            "remove" -> {
                ensureValid(item == null, "item")
                ensureValid(patch == null, "patch")
            }

            else -> throw DanmakuProtocolException("change")
        }
    }

    /**
     * When set, uid must be non-blank and source must be USER or PRESET.
     */
    private fun DanmakuItem.validateItem(path: String) {
        validateString(danmakuId, "$path.danmakuId")
        validateString(content, "$path.content")
        validateNonNegative(timestampMs, "$path.timestampMs")
        validateNonNegative(likeCount, "$path.likeCount")
        uid?.let { validateString(it, "$path.uid") }
        source?.let { validateAllowed(it, itemSources, "$path.source") }
    }

    /**
     * Requires an origin in [0,1), a positive size, and far edges no greater than 1 +
     * RECT_EPSILON; e.g. x=0.9, width=0.2 fails because 1.1 exceeds 1.00001. An overflow on either
     * axis is reported under the width or height path.
     */
    private fun DanmakuRect.validateRect(path: String) {
        ensureValid(x.isFinite() && x >= 0.0, "$path.x")
        ensureValid(y.isFinite() && y >= 0.0, "$path.y")
        ensureValid(width.isFinite() && width > 0.0, "$path.width")
        ensureValid(height.isFinite() && height > 0.0, "$path.height")
        ensureValid(x < 1.0 && x + width <= 1.0 + RECT_EPSILON, "$path.width")
        ensureValid(y < 1.0 && y + height <= 1.0 + RECT_EPSILON, "$path.height")
    }

    /** Validates the rect and trims its size so it stays within the unit square. */
    private fun DanmakuRect.clampRect(path: String): DanmakuRect {
        validateRect(path)
        // 1.0 - x is positive because validateRect already required x < 1.0, so the clamped size
        // stays positive.
        val clampedWidth = width.coerceAtMost(1.0 - x)
        val clampedHeight = height.coerceAtMost(1.0 - y)
        return copy(width = clampedWidth, height = clampedHeight)
    }

    /**
     * Central failure point: a null path signals a document-level fault rather than a named field.
     */
    private fun ensureValid(valid: Boolean, path: String?) {
        if (!valid) {
            throw DanmakuProtocolException(path)
        }
    }

    /**
     * isNotBlank rejects empty and whitespace-only strings alike.
     */
    private fun validateString(value: String, path: String) {
        ensureValid(value.isNotBlank(), path)
    }

    private fun validateAllowed(value: String, allowed: Set<String>, path: String) {
        ensureValid(value in allowed, path)
    }

    private fun validateNonNegative(value: Long, path: String) {
        ensureValid(value >= 0, path)
    }

    /**
     * A missing member and a non-object member both throw with the bare member name as the path.
     */
    private fun JsonObject.getObject(name: String): JsonObject {
        val value = this[name] ?: throw DanmakuProtocolException(name)
        ensureValid(value.isJsonObject, name)
        return value.asJsonObject
    }

    /**
     * Requires a JSON string, so a number or boolean fails even though Gson could convert it;
     * nonEmpty additionally rejects blank text.
     */
    private fun JsonObject.getString(
        name: String,
        path: String = name,
        nonEmpty: Boolean = false
    ): String {
        val primitive = getPrimitive(name, path)
        ensureValid(primitive.isString, path)
        return primitive.asString.also {
            if (nonEmpty) validateString(it, path)
        }
    }

    private fun JsonObject.getAllowedString(
        name: String,
        allowed: Set<String>,
        path: String = name
    ): String = getString(name, path).also { validateAllowed(it, allowed, path) }

    /**
     * Accepts only integral values within Long range: 12.0 gives 12, while 12.5 or an oversized
     * value fails in longValueExact. Negatives are then rejected, so every parsed long is at least
     * 0.
     */
    private fun JsonObject.getLong(name: String, path: String): Long {
        val primitive = getPrimitive(name, path)
        ensureValid(primitive.isNumber, path)
        return try {
            primitive.asBigDecimal.longValueExact()
        } catch (_: NumberFormatException) {
            throw DanmakuProtocolException(path)
        } catch (_: ArithmeticException) {
            throw DanmakuProtocolException(path)
        }.also { validateNonNegative(it, path) }
    }

    /**
     * Requires a JSON number; the finiteness check rejects values whose conversion to double
     * overflows to infinity.
     */
    private fun JsonObject.getDouble(name: String, path: String): Double {
        val primitive = getPrimitive(name, path)
        ensureValid(primitive.isNumber, path)
        return primitive.asDouble.also { ensureValid(it.isFinite(), path) }
    }

    private fun JsonObject.getBoolean(name: String, path: String): Boolean {
        val primitive = getPrimitive(name, path)
        ensureValid(primitive.isBoolean, path)
        return primitive.asBoolean
    }

    /**
     * An absent member and an explicit null both yield null; any other value must be a non-blank
     * string.
     */
    private fun JsonObject.getOptionalString(name: String, path: String): String? {
        val value = this[name] ?: return null
        if (value.isJsonNull) return null
        return getString(name, path, nonEmpty = true)
    }

    private fun JsonObject.getOptionalAllowedString(
        name: String,
        path: String,
        allowed: Set<String>
    ): String? = getOptionalString(name, path)?.also { validateAllowed(it, allowed, path) }

    /**
     * Shared by all scalar getters: a missing member, an object, an array or JSON null (which is
     * not a primitive) fails with the given path.
     */
    private fun JsonObject.getPrimitive(name: String, path: String): JsonPrimitive {
        val element = this[name] ?: throw DanmakuProtocolException(path)
        ensureValid(element.isJsonPrimitive, path)
        return element.asJsonPrimitive
    }

    /** Walks the input with a strict reader before parsing it into an object. */
    private fun String?.parseObject(): JsonObject {
        // Null input fails immediately with a null path.
        val json = this ?: throw DanmakuProtocolException(null)
        try {
            JsonReader(StringReader(json)).use { reader ->
                reader.isLenient = false
                // Stays false until a value token is read, so reaching END_DOCUMENT without one
                // fails.
                var hasValue = false
                while (true) {
                    // Tokens are consumed without being kept; the loop only makes the strict
                    // reader pass over the whole input.
                    when (reader.peek()) {
                        JsonToken.BEGIN_OBJECT -> {
                            reader.beginObject()
                            hasValue = true
                        }

                        JsonToken.END_OBJECT -> reader.endObject()
                        JsonToken.BEGIN_ARRAY -> {
                            reader.beginArray()
                            hasValue = true
                        }

                        JsonToken.END_ARRAY -> reader.endArray()
                        JsonToken.NAME -> reader.nextName()
                        JsonToken.STRING, JsonToken.NUMBER -> {
                            reader.nextString()
                            hasValue = true
                        }

                        JsonToken.BOOLEAN -> {
                            reader.nextBoolean()
                            hasValue = true
                        }

                        JsonToken.NULL -> {
                            reader.nextNull()
                            hasValue = true
                        }

                        JsonToken.END_DOCUMENT -> {
                            ensureValid(hasValue, null)
                            break
                        }
                    }
                }
            }
            // The strict walk accepts any JSON value, so this check is what rejects a top-level
            // array, string or number.
            return JsonParser().parse(json).also { ensureValid(it.isJsonObject, null) }.asJsonObject
        } catch (_: JsonParseException) {
            throw DanmakuProtocolException(null)
        } catch (_: IOException) {
            throw DanmakuProtocolException(null)
        }
    }

    /**
     * Envelope shared by success and error replies: {"code":...,"msg":...,"result":{...}}.
     */
    private fun buildResponse(code: Int, message: String, result: JsonObject): String =
        JsonObject().apply {
            addProperty("code", code)
            addProperty("msg", message)
            add("result", result)
        }.toString()

    /**
     * Success replies always carry code 200 and msg "SUCCESS".
     */
    private fun success(result: JsonObject): String = buildResponse(200, "SUCCESS", result)
}
