/*
 * Holds a Gson-deserialized configuration whose JsonObject fields map VIP level keys to strings
 * and exposes one getter per field for a given level. Each getter turns its JsonObject back into a
 * JSON string with JsonUtil.toJsonString and passes it to parseFromVipJson, which reads it into a
 * string map and picks the entry for the level. getModuleIds splits the single giftModuleIds
 * string into a list. There is no shared mutable state, and the getters can be called in any
 * order.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util
import java.util.HashMap

/**
 * All properties are nullable, since Gson leaves them null when their keys are absent from the
 * source JSON.
 */
data class CompWelfareVipConfig(
    @SerializedName("welfareAreaTitlePhoto")
    val welfareAreaTitlePhoto: JsonObject?,
    @SerializedName("welfareAreaBackground")
    val welfareAreaBackground: JsonObject?,
    @SerializedName("welfareAreaGetGiftButton")
    val welfareAreaGetGiftButton: JsonObject?,
    @SerializedName("welfareAreaGiftBackground")
    val welfareAreaGiftBackground: String?,
    @SerializedName("welfareAreaGiftBackgroundColor")
    val welfareAreaGiftBackgroundColor: String?,
    @SerializedName("welfareAreaShowButtonRedDot")
    val welfareAreaShowButtonRedDot: Boolean?,
    @SerializedName("giftDataSourceFromTask")
    val giftDataSourceFromTask: Boolean?,
    @SerializedName("giftModuleIds")
    val giftModuleIds: String?,
    @SerializedName("welfareTitle")
    val welfareTitle: JsonObject?,
    @SerializedName("welfareTitleColor")
    val welfareTitleColor: JsonObject?,
    @SerializedName("welfareBackground")
    val welfareBackground: JsonObject?,
    @SerializedName("welfareGetGiftButton")
    val welfareGetGiftButton: JsonObject?,
    @SerializedName("welfareGiftBackground")
    val welfareGiftBackground: String?,
    @SerializedName("vipWeekGiftGetText")
    val vipWeekGiftGetText: JsonObject?
) {
    /**
     * Every level-keyed getter below follows the same pattern, so a level with no entry yields the
     * fallback entry or an empty string rather than null.
     */
    fun getWelfareAreaTitlePhoto(vipLevel: String): String {
        return parseFromVipJson(
            JsonUtil.toJsonString(welfareAreaTitlePhoto),
            vipLevel
        )
    }

    fun getWelfareAreaBackground(vipLevel: String): String {
        return parseFromVipJson(
            JsonUtil.toJsonString(welfareAreaBackground),
            vipLevel
        )
    }

    fun getWelfareAreaGetGiftButton(vipLevel: String): String {
        return parseFromVipJson(
            JsonUtil.toJsonString(welfareAreaGetGiftButton),
            vipLevel
        )
    }

    fun getWelfareTitle(vipLevel: String): String {
        return parseFromVipJson(
            JsonUtil.toJsonString(welfareTitle),
            vipLevel
        )
    }

    fun getWelfareTitleColor(vipLevel: String): String {
        return parseFromVipJson(
            JsonUtil.toJsonString(welfareTitleColor),
            vipLevel
        )
    }

    fun getWelfareBackground(vipLevel: String): String {
        return parseFromVipJson(
            JsonUtil.toJsonString(welfareBackground),
            vipLevel
        )
    }

    fun getWelfareGetGiftButton(vipLevel: String): String {
        return parseFromVipJson(
            JsonUtil.toJsonString(welfareGetGiftButton),
            vipLevel
        )
    }

    fun getGiftGetText(vipLevel: String): String {
        return parseFromVipJson(
            JsonUtil.toJsonString(vipWeekGiftGetText),
            vipLevel
        )
    }

    /**
     * A null giftModuleIds gives an empty list; otherwise the string is split on the separator
     * returned by Util.d.
     */
    fun getModuleIds(): List<String> {
        return giftModuleIds?.split(Util.d("")) ?: emptyList()
    }

    companion object {

        private const val Default = "default"

        // Returns the entry whose key matches vipLevel ignoring case, else the fallback entry, else "".
        fun parseFromVipJson(jsonString: String?, vipLevel: String): String {
            // Catching Throwable means malformed JSON, or a map whose values are not plain
            // strings, ends in the empty string returned below instead of an exception.
            try {
                if (TextUtils.isEmpty(jsonString)) {
                    return ""
                }
                val orignData = JsonUtil.fromJson(
                    jsonString,
                    object : TypeToken<HashMap<String, String>>() {}.type
                ) as HashMap<String, String>?
                return if (orignData != null) {
                    for ((key, value) in orignData) {
                        // Both sides are uppercased, so vipLevel "vip3" matches the key "VIP3".
                        // Entries with null values are skipped and the scan continues. HashMap
                        // order is unspecified, so if two keys differ only by case, which one wins
                        // is not defined.
                        if (TextUtils.equals(key.uppercase(), vipLevel.uppercase()) && value != null) {
                            return value
                        }
                    }
                    // Unlike the scan above, this fallback lookup is an exact, case-sensitive key
                    // match, and a missing key gives "".
                    orignData[Util.d("")] ?: ""
                } else {
                    ""
                }

            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return ""
        }
    }
}
