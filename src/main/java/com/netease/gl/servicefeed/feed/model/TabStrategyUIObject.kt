/*
 * Holds the look of a small icon and label shown on a tab, built from an org.json object by
 * fromJson or a Gson object by fromGsonJson. Both factories fall back to ICON_TYPE_COMMON and
 * STYLE_BADGE when a key or the whole object is missing. The boolean properties turn the two
 * integer codes into checks the UI can branch on. Equality, hashing and toString cover every field
 * except showAnim.
 */
package com.netease.gl.servicefeed.feed.model

import com.google.gson.JsonObject
import com.netease.xcrash.Util
import org.json.JSONObject

/**
 * Tab 视觉体验
 *
 * Tab 上展示的小 Icon 配置
 *
 * ## 图标类型
 * * 普通样式 [ICON_TYPE_COMMON]
 * * 漫画样式 [ICON_TYPE_COMIC]
 *
 * ## 展示样式
 * * 小样式 [STYLE_BADGE]
 * * 大样式 [STYLE_CAPSULE]
 */
data class TabStrategyUIObject(
    val icon: String?,
    val iconType: Int,
    val text: String?,
    val style: Int,
    val textColor: String?,
    val bgColor: String?,
    val showAnim: Boolean = false
) {

    val iconUrl: String? get() = icon

    /**
     * iconType and style are free integers, so a code other than 1 or 2 makes both checks of its
     * pair false; the factories pass such codes through unchanged.
     */
    val isCommonIcon: Boolean get() = iconType == ICON_TYPE_COMMON
    val isComicIcon: Boolean get() = iconType == ICON_TYPE_COMIC
    val isBadgeStyle: Boolean get() = style == STYLE_BADGE
    val isCapsuleStyle: Boolean get() = style == STYLE_CAPSULE

    /**
     * Joins Util.d prefixes with each field in declaration order, then adds a closing parenthesis;
     * showAnim is left out.
     */
    override fun toString(): String {
        return Util.d("") + icon +
                Util.d("") + iconType +
                Util.d("") + text +
                Util.d("") + style +
                Util.d("") + textColor +
                Util.d("") + bgColor +
                ")"
    }

    /**
     * Compares only the six display fields, so two objects that differ just in showAnim are equal;
     * keep this in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is TabStrategyUIObject) {
            val matchIcon = icon == other.icon
            val matchIconType = iconType == other.iconType

            val matchText = text == other.text
            val matchStyle = style == other.style

            val matchTextColor = textColor == other.textColor
            val matchBgColor = bgColor == other.bgColor

            return matchIcon && matchIconType
                    && matchText && matchStyle
                    && matchTextColor && matchBgColor
        }
        return false
    }

    /**
     * Uses the same six fields as equals with a multiplier of 31, and a null string counts as 0,
     * so icon = null and iconType = 1 give 31 * 0 + 1 = 1 after two steps.
     */
    override fun hashCode(): Int {
        var result = icon?.hashCode() ?: 0
        result = 31 * result + Integer.hashCode(iconType)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + Integer.hashCode(style)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * 普通资源图标
         */
        const val ICON_TYPE_COMMON = 1

        /**
         * 漫画资源图标
         */
        const val ICON_TYPE_COMIC = 2

        /**
         * 小样式
         */
        const val STYLE_BADGE = 1

        /**
         * 大样式
         */
        const val STYLE_CAPSULE = 2

        /**
         * Opt getters never throw on a missing key: absent or empty strings end up null, and ints
         * fall back to the defaults. A null object gives the same defaults with showAnim false.
         */
        fun fromJson(json: JSONObject?): TabStrategyUIObject {
            return json?.let {
                val icon = it.optString(Util.d(""), null).takeIf { !it.isNullOrEmpty() }
                val iconType = it.optInt(Util.d(""), ICON_TYPE_COMMON)

                val text = it.optString(Util.d(""), null).takeIf { !it.isNullOrEmpty() }
                val style = it.optInt(Util.d(""), STYLE_BADGE)

                val textColor = it.optString(Util.d(""), null).takeIf { !it.isNullOrEmpty() }
                val bgColor = it.optString(Util.d(""), null).takeIf { !it.isNullOrEmpty() }

                TabStrategyUIObject(
                    icon = icon,
                    iconType = iconType,
                    text = text,
                    style = style,
                    textColor = textColor,
                    bgColor = bgColor,
                    showAnim = it.optBoolean("showAnim", false),
                )
            } ?: TabStrategyUIObject(
                icon = null,
                iconType = ICON_TYPE_COMMON,
                text = null,
                style = STYLE_BADGE,
                textColor = null,
                bgColor = null
            )
        }

        /**
         * Works like fromJson with the same defaults, but empty strings stay empty instead of
         * becoming null, so the two factories can build unequal objects from the same data.
         */
        fun fromGsonJson(json: JsonObject?): TabStrategyUIObject {
            return json?.let {
                val icon = it[Util.d("")]?.asString
                val iconType = it[Util.d("")]?.asInt ?: ICON_TYPE_COMMON

                val text = it[Util.d("")]?.asString
                val style = it[Util.d("")]?.asInt ?: STYLE_BADGE

                val textColor = it[Util.d("")]?.asString
                val bgColor = it[Util.d("")]?.asString

                TabStrategyUIObject(
                    icon = icon,
                    iconType = iconType,
                    text = text,
                    style = style,
                    textColor = textColor,
                    bgColor = bgColor,
                    showAnim = it["showAnim"]?.asBoolean ?: false,
                )
            } ?: TabStrategyUIObject(
                icon = null,
                iconType = ICON_TYPE_COMMON,
                text = null,
                style = STYLE_BADGE,
                textColor = null,
                bgColor = null
            )
        }
    }
}
