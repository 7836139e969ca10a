/*
 * Builds a RenreTorConfig from three app config entries. The ext JSON of entry 336 supplies the
 * feature switches, and the icon of entry 337 supplies the guide image. The ext JSON of entry 335
 * supplies guide_img only when that icon is missing. load reads the raw strings and buildConfig
 * does all parsing, so buildConfig can be given strings directly. Read and parse failures become
 * null or an empty object, and those turn into default values rather than errors.
 */
package com.netease.gl.compfeed.collect

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.log.Logger

/**
 * 收藏入口动态配置加载器。
 *
 * 关键约束：
 * - 开关取入口配置 ext 中的 JSON Boolean；缺失、非 Boolean 或 JSON 解析失败时取默认值。
 * - 读取配置异常时回落客户端默认。
 */
object RenreTorConfigLoader {

    private const val TAG = "RenreTorConfig"

    /**
     * Nothing is cached here, so each call queries the config service again.
     */
    fun load(): RenreTorConfig {
        val entryExt = readConfigExt(336)
        val guideExt = readConfigExt(335)
        val appSettingGuideIcon = readConfigIcon(337)
        return buildConfig(
            entryExt = entryExt,
            guideExt = guideExt,
            appSettingGuideIcon = appSettingGuideIcon
        )
    }

    fun buildConfig(
        entryExt: String?,
        guideExt: String?,
        appSettingGuideIcon: String?
    ): RenreTorConfig {
        val entryObj = parseExtObject(entryExt)
        val guideObj = parseExtObject(guideExt)
        // The switches come only from the entry ext. For example,
        // {"count_enabled":false,"feedback_enabled":"false"} gives countEnabled false but leaves
        // feedbackEnabled true, because a JSON string is not a Boolean.
        val entryEnabled = getBooleanOrDefault(entryObj, "entry_enabled", true)
        val countEnabled = getBooleanOrDefault(entryObj, "count_enabled", true)
        val feedbackEnabled = getBooleanOrDefault(entryObj, "feedback_enabled", true)
        val collectPageEnabled = getBooleanOrDefault(entryObj, "collect_page_enabled", true)
        val guideEnabled = getBooleanOrDefault(entryObj, "guide_enabled", true)
        // A non-blank icon wins. Otherwise guide_img from the guide ext is used, and a missing,
        // blank or non-string value there leaves guideImg null.
        val guideImg = if (appSettingGuideIcon.isNullOrBlank()) {
            getStringOrNull(guideObj, "guide_img")
        } else {
            appSettingGuideIcon
        }
        return RenreTorConfig(
            entryEnabled = entryEnabled,
            countEnabled = countEnabled,
            feedbackEnabled = feedbackEnabled,
            collectPageEnabled = collectPageEnabled,
            guideEnabled = guideEnabled,
            guideImg = guideImg
        )
    }

    /**
     * Null, blank, malformed or non-object JSON, such as an array or a bare number, all yield an
     * empty object, so the getters below fall back to their defaults.
     */
    private fun parseExtObject(ext: String?): JsonObject {
        if (ext.isNullOrBlank()) {
            return JsonObject()
        }
        return try {
            val element = JsonParser.parseString(ext)
            if (element.isJsonObject) element.asJsonObject else JsonObject()
        } catch (e: JsonParseException) {
            Logger.warn(TAG, "parse config failed, fallback default: ${e.message}")
            JsonObject()
        }
    }

    /**
     * 仅 JSON Boolean 取其值；缺失或其他类型返回 defaultValue。
     */
    private fun getBooleanOrDefault(obj: JsonObject, key: String, defaultValue: Boolean): Boolean {
        // An explicit JSON null is a JsonNull, not a primitive, so it also returns the default.
        val element = obj.get(key) ?: return defaultValue
        return if (element.isJsonPrimitive && element.asJsonPrimitive.isBoolean) {
            element.asBoolean
        } else {
            defaultValue
        }
    }

    /**
     * A string made only of whitespace is treated like a missing key, and so are numbers and
     * booleans.
     */
    private fun getStringOrNull(obj: JsonObject, key: String): String? {
        val element = obj.get(key) ?: return null
        return if (element.isJsonPrimitive && element.asJsonPrimitive.isString) {
            val value = element.asString
            if (value.isBlank()) null else value
        } else {
            null
        }
    }

    /**
     * A null config or a null extString also yields null, which parseExtObject treats as an empty
     * object. Only RuntimeException is caught.
     */
    private fun readConfigExt(key: Int): String? {
        return try {
            ComponentRegistry.getInstance().getAppConfigService().getConfig(AppContextHolder.getContext(), key)?.extString
        } catch (e: RuntimeException) {
            Logger.warn(TAG, "read config failed, key=$key, error=${e.message}")
            null
        }
    }

    /**
     * Unlike readConfigExt, a blank icon is turned into null here.
     */
    private fun readConfigIcon(key: Int): String? {
        return try {
            ComponentRegistry.getInstance().getAppConfigService().getConfig(AppContextHolder.getContext(), key)?.icon
                ?.takeIf { it.isNotBlank() }
        } catch (e: RuntimeException) {
            Logger.warn(TAG, "read config icon failed, key=$key, error=${e.message}")
            null
        }
    }
}
