/*
 * Holds a card background setup with common, male and female variants, each an image, an opacity
 * and a color, all nullable; only the button flag is non-null, and it defaults to false.
 */
package com.netease.gl.service.sdk.base.model

import com.google.gson.reflect.TypeToken

/**
 * 游戏卡片背景配置数据类
 */
data class GameCardBackgroundConfig(
    val appKey: String?,
    val roleCardActivated: Boolean?,
    val differByGender: Boolean?,
    val commonBackground: String?,
    val commonBgOpacity: Int?,
    val commonBgColor: String?,
    val maleBackground: String?,
    val maleBgOpacity: Int?,
    val maleBgColor: String?,
    val femaleBackground: String?,
    val femaleBgOpacity: Int?,
    val femaleBgColor: String?,
    val openApplyGameFriendBtn: Boolean = false,
) {
    /**
     * A TypeToken keeps the List element type that erasure would otherwise drop.
     */
    companion object {

        /**
         * Gson解析列表时需要使用此TypeToken
         */
        val listTypeToken = object : TypeToken<List<GameCardBackgroundConfig>>() {}
    }
}
