/*
 * Reads the comic evaluation settings from the ext string of the item named 评价组件配置 in component
 * 322. It exposes entry banners, per-star subtitles and icons, and a member badge link. Each
 * public call reads and parses the component config again through getEvaluationComponentConfig.
 * That method returns null when the component or item is hidden, the item is not valid for the OS,
 * the ext is blank, or the ext is not a JSON object. Lookups walk nested objects with
 * getJsonObject and getStringField, so a missing key, a non-object node or a non-string value
 * yields null instead of an exception. Star subtitles fall back to built-in defaults, while icons
 * and the badge link stay null.
 */
package com.netease.gl.compfeed.comic.helper

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.log.Logger

/**
 * 漫剧评价页配置读取。
 *
 * 配置来源：组件 322 下名称为「评价组件配置」的 ext；解析为 JSON 后：
 * - `entry.<scene>.banner` / `.link`：评价入口副标题与跳转链接
 * - `scenes.general_user.star.texts.1`～`5`：星级副标题（缺省则用默认文案）
 * - `scenes.general_user.star.icons.1`～`5`：星级图标 URL（可空）
 * - `member_badge.badge.link`：会员角标图链接（可空）
 */
object ComicEvaluationConfigReader {

    private const val TAG = "ComicEvaluationConfigReader"

    private const val NAME_EVALUATION_COMPONENT = "评价组件配置"

    private const val KEY_SCENES = "scenes"

    private const val KEY_ENTRY = "entry"

    private const val KEY_BANNER = "banner"

    private const val KEY_LINK = "link"

    private const val KEY_GENERAL_USER = "general_user"

    private const val KEY_STAR = "star"

    private const val KEY_TEXTS = "texts"

    private const val KEY_ICONS = "icons"

    private const val MIN_STAR = 1

    private const val MAX_STAR = 5

    /** 星级默认副标题 */
    private val defaultReviewStarTexts = mapOf(
        1 to "太差了",
        2 to "不太好",
        3 to "一般般",
        4 to "还不错",
        5 to "超好看",
    )

    /**
     * 读取 key 对应的 JSON 对象，不是对象时为 null。
     */
    private fun getJsonObject(parent: JsonObject, key: String): JsonObject? {
        // Returns null both for an absent key and for a value that is an array, a primitive or
        // JSON null.
        val e = parent.get(key) ?: return null
        return if (e.isJsonObject) e.asJsonObject else null
    }

    /**
     * 读取场景入口配置，供评价入口副标题与跳转使用。
     *
     * @param scene 场景 key
     * @return 未找到配置时为 null
     */
    @JvmStatic
    fun getSceneBanner(scene: String?): PremiereConfig? {
        if (scene.isNullOrEmpty()) return null
        val root = getEvaluationComponentConfig() ?: return null
        val entry = getJsonObject(root, KEY_ENTRY) ?: return null
        val sceneObj = getJsonObject(entry, scene) ?: return null
        // Banner and link are read independently, so a scene object may yield a config with either
        // or both of them null.
        return PremiereConfig(
            banner = getStringField(sceneObj, KEY_BANNER),
            link = getStringField(sceneObj, KEY_LINK),
        )
    }

    /**
     * 返回评价组件 ext 的 JSON 字符串。
     */
    @JvmStatic
    fun getRawConfigJson(): String? {
        return getEvaluationComponentConfig()?.toString()
    }

    /**
     * 读取 `scenes.general_user.star` 配置。
     */
    private fun getStarSection(): JsonObject? {
        val root = getEvaluationComponentConfig() ?: return null
        val scenes = getJsonObject(root, KEY_SCENES) ?: return null
        val generalUser = getJsonObject(scenes, KEY_GENERAL_USER) ?: return null
        return getJsonObject(generalUser, KEY_STAR)
    }

    /**
     * 已评价卡片头部星级展示。
     */
    @JvmStatic
    fun getReviewStarInfo(star: Int): ReviewStarInfo {
        // Clamps out-of-range input, so 0 becomes 1 and 7 becomes 5. This guarantees that getValue
        // on the default table always finds a key.
        val idx = star.coerceIn(MIN_STAR, MAX_STAR)
        val key = idx.toString()
        val starSection = getStarSection()

        // Configured text that is blank counts as missing and falls back to the default for that
        // star.
        val subtitle =
            starSection?.let { getJsonObject(it, KEY_TEXTS) }
                ?.let { getStringField(it, key) }
                ?.takeIf { it.isNotBlank() }
                ?: defaultReviewStarTexts.getValue(idx)

        val neIconUrl =
            starSection?.let { getJsonObject(it, KEY_ICONS) }
                ?.let { getStringField(it, key) }
                ?.takeIf { it.isNotBlank() }

        return ReviewStarInfo(subtitle, neIconUrl)
    }

    /**
     * 从评价组件 texts 读取 1～5 星对应副标题（缺失项回退默认表）。
     */
    @JvmStatic
    fun getStarTexts(): List<String> {
        val texts = getStarSection()?.let { getJsonObject(it, KEY_TEXTS) }
        // Always returns five entries in star order, with index 0 holding one star. Each entry
        // comes from the config or from the defaults on its own.
        return (MIN_STAR..MAX_STAR).map { star ->
            texts?.let { getStringField(it, star.toString()) }
                ?.takeIf { it.isNotBlank() }
                ?: defaultReviewStarTexts.getValue(star)
        }
    }

    /**
     * 读取 `member_badge.badge.link`。
     */
    @JvmStatic
    fun getMemberBadge(): VolumeAdjustment? {
        // Returns null when the config or the member_badge object is absent. When the object
        // exists but has no non-blank string link, it returns a VolumeAdjustment holding null
        // instead.
        val root = getEvaluationComponentConfig() ?: return null
        val memberBadge = getJsonObject(root, "member_badge") ?: return null
        val volumeAdjustment = getJsonObject(memberBadge, "badge")?.let {
            getStringField(it, "link")
        }?.takeIf { it.isNotBlank() }
        return VolumeAdjustment(volumeAdjustment)
    }

    private fun getStringField(obj: JsonObject, key: String): String? {
        val el = obj.get(key) ?: return null
        // Only JSON strings are accepted. Numbers and booleans return null rather than being
        // converted.
        if (el.isJsonPrimitive) {
            val p = el.asJsonPrimitive
            if (p.isString) {
                return el.asString
            }
        }
        return null
    }

    private fun getEvaluationComponentConfig(): JsonObject? {
        val componentConfig = ComponentRegistry.l().d().e(AppContextHolder.getContext(), 322) ?: return null
        // A hidden component disables the whole configuration, whatever the state of its items.
        if (componentConfig.hidden) return null
        val ext = componentConfig.itemList?.find {
            // The first item that matches the name, is valid for the OS and is not hidden wins.
            // Later duplicates are ignored.
            it.name == NAME_EVALUATION_COMPONENT && it.isOsValid && !it.hidden
        }?.extString
            ?: return null
        if (ext.isBlank()) return null
        // Malformed JSON is logged and treated as no config. Valid JSON that is not an object,
        // such as an array, yields null without a log entry.
        return try {
            JsonParser.parseString(ext).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: JsonParseException) {
            Logger.s(
                TAG,
                "parse evaluation_component failed: ${e.message}",
            )
            null
        }
    }
}
