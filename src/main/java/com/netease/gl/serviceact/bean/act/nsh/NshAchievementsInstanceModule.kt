/*
 * Gson-mapped holder for one instance level, pairing a level label and integer weight with its
 * reminders and PVE tasks.
 */
package com.netease.gl.serviceact.bean.act.nsh

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists; reminds alone is a var and can be
 * replaced after parsing.
 */
data class NshAchievementsInstanceModule (
        // 副本等级
        @SerializedName("level")
        val level: String? = null,
        // 等级权重
        @SerializedName("levelWeight")
        val levelWeight: Int = 0,
        @SerializedName("reminds")
        var reminds: List<NshAchievementsRemind>? = null,
        @SerializedName("tasks")
        val tasks: List<NshAchievementsPveTask>? = null)
