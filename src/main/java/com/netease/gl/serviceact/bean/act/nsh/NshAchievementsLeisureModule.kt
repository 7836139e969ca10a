/*
 * Gson-mapped holder for a leisure section, with manor icon, level label, weight, manor level and
 * material strings, plus display-data lists for exploration and world identity and a reminder
 * list.
 */
package com.netease.gl.serviceact.bean.act.nsh

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin emits a no-arg constructor, letting absent JSON keys
 * keep these defaults; reminds is the only var, so it can be swapped after parsing.
 */
data class NshAchievementsLeisureModule (
        // 庄园图标
        @SerializedName("icon")
        val icon: String? = null,
        @SerializedName("level")
        val level: String? = null,
        // 等级权重
        @SerializedName("levelWeight")
        val levelWeight: Int = 0,
        // 庄园等级
        @SerializedName("manorLevel")
        val manorLevel: String? = null,
        // 庄园建材
        @SerializedName("manorMaterial")
        val manorMaterial: String? = null,
        @SerializedName("myExplore")
        val myExplore: List<NshAchievementsDisplayData>? = null,
        // 提示
        @SerializedName("reminds")
        var reminds: List<NshAchievementsRemind>? = null,
        @SerializedName("worldIdentity")
        val worldIdentity: List<NshAchievementsDisplayData>? = null)
