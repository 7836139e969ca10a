/*
 * Stores danmaku display preferences as one JSON string under a fixed key in the component
 * key-value store. Loading runs on the disk I/O scheduler and falls back to default
 * DanmakuPreferences when the key is absent or blank, the root is not a JSON object, or the JSON
 * is malformed. Saving normalizes and serializes on the caller's thread, writes on the disk I/O
 * executor, and reports failure through a callback posted to the main thread. Parsing reads each
 * field by its JSON type, defaults any missing or mistyped field, and then normalizes the result.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.servicenet.executor.DefaultExecutors
import io.reactivex.Single
import java.util.concurrent.Callable

internal class DanmakuSettingsRepo {

    private companion object {
        const val SETTINGS_KEY = "video_danmaku_preferences_device"

        private const val TAG = "DanmakuSettingsRepo"
    }

    private val executors = DefaultExecutors.getInstance()

    /** 读取并解析：key不存在/格式错误时返回稳定默认偏好。 */
    fun loadPreferences(): Single<DanmakuPreferences> = Single.fromCallable(Callable {
        // A null default means an absent key reaches the isNullOrBlank check below and yields
        // defaults.
        val raw = ComponentRegistry.storageService().keyValueStore().getString(SETTINGS_KEY, null)
        if (raw.isNullOrBlank()) {
            DanmakuPreferences()
        } else {
            parsePreferences(raw)
        }
    }).subscribeOn(executors.diskIOScheduler())

    /** 保存偏好到 keyvalue；失败统一执行 [onFailure]。 */
    fun savePreferences(preferences: DanmakuPreferences, onFailure: () -> Unit) {
        // The stored JSON is always the normalized form, so a later load sees the same values that
        // were saved.
        val normalized = preferences.normalized()
        val raw = toJson(normalized)
        executors.diskIO().execute {
            // putString reports success as a Boolean; an IllegalStateException is logged and
            // counted as a failed write, while other exceptions are not caught here.
            val saved = try {
                ComponentRegistry.storageService().keyValueStore().putString(SETTINGS_KEY, raw)
            } catch (t: IllegalStateException) {
                Logger.e(TAG, "write danmaku preferences failed", t)
                false
            }
            if (!saved) {
                Logger.w(TAG, "write danmaku preferences returned false")
                // Runs for both a false return and a caught exception; posting to the main thread
                // lets the callback touch LiveData directly.
                executors.mainThread().execute { onFailure() }
            }
        }
    }

    // 使用 JsonParseException 捕获解析异常，避免抛出导致上层失败
    @Suppress("UselessCallOnNotNull")
    private fun parsePreferences(raw: String): DanmakuPreferences {
        return try {
            val root = JsonParser().parse(raw)
            if (!root.isJsonObject) {
                Logger.w(TAG, "invalid danmaku preferences root")
                return DanmakuPreferences()
            }
            val obj = root.asJsonObject
            // Stays null unless the value is a JSON boolean, so "enabled":"true" stored as a
            // string reads as null.
            val enabled = obj.get("enabled")?.let { it.takeIf { e -> e.isJsonPrimitive }?.asJsonPrimitive }
                ?.takeIf { it.isBoolean }
                ?.asBoolean
            val opacity = obj.readIntField("opacityPercent") ?: 100
            val speed = obj.readStringField("speed") ?: "normal"
            val lines = obj.readIntField("displayLines") ?: 2
            val fontLevel = obj.readIntField("fontLevel") ?: 3
            // 未记录 opacityCustomized 时，按透明度是否偏离 100 推断
            val opacityCustomized = obj.get("opacityCustomized")
                ?.let { it.takeIf { e -> e.isJsonPrimitive }?.asJsonPrimitive }
                ?.let { primitive -> if (primitive.isBoolean) primitive else null }
                ?.asBoolean
                ?: ((obj.readIntField("opacityPercent") ?: 100).coerceIn(20, 100) != 100)
            DanmakuPreferences(
                enabled = enabled,
                opacityPercent = opacity,
                opacityCustomized = opacityCustomized,
                speed = speed,
                displayLines = lines,
                fontLevel = fontLevel
            ).normalized()
        } catch (t: JsonParseException) {
            // Gson's syntax errors extend JsonParseException, so malformed text also lands here
            // and yields defaults.
            Logger.e(TAG, "invalid danmaku preferences JSON", t)
            DanmakuPreferences()
        }
    }

    // -------------------- Serialization & Parsing Helpers --------------------

    private fun toJson(preferences: DanmakuPreferences): String {
        val obj = JsonObject()
        // enabled is omitted when null, so a null value reads back as null on the next load.
        preferences.enabled?.let { obj.addProperty("enabled", it) }
        obj.addProperty("opacityPercent", preferences.opacityPercent)
        obj.addProperty("opacityCustomized", preferences.opacityCustomized)
        obj.addProperty("speed", preferences.speed)
        obj.addProperty("displayLines", preferences.displayLines)
        obj.addProperty("fontLevel", preferences.fontLevel)
        return obj.toString()
    }

    /**
     * Accepts only numeric primitives, read through their string form; 12.5 or a value beyond Int
     * range gives null, and the caller's default applies.
     */
    private fun JsonObject.readIntField(name: String): Int? = get(name)
        ?.let { it.takeIf { e -> e.isJsonPrimitive }?.asJsonPrimitive }
        ?.let { primitive -> if (primitive.isNumber) primitive else null }
        ?.asString
        ?.toIntOrNull()

    /**
     * Accepts only string primitives, so a numeric speed reads as null and becomes "normal".
     */
    private fun JsonObject.readStringField(name: String): String? = get(name)
        ?.let { it.takeIf { e -> e.isJsonPrimitive }?.asJsonPrimitive }
        ?.let { primitive -> if (primitive.isString) primitive else null }
        ?.asString
}
