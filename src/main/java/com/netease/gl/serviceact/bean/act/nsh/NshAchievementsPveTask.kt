/*
 * Gson-mapped holder for one PVE instance task, carrying its icon, name, progress text and
 * highlight flag.
 */
package com.netease.gl.serviceact.bean.act.nsh

import com.google.gson.annotations.SerializedName

/**
 * Progress stays a string, keeping whatever text the JSON sends, and highlight falls back to false
 * when the key is absent.
 */
data class NshAchievementsPveTask (
        // 副本图标
        @SerializedName("icon")
        val icon: String? = null,
        // 副本名称
        @SerializedName("name")
        val name: String? = null,
        // 副本已完成的进度
        @SerializedName("progress")
        val progress: String? = null,
        // 副本是否高亮
        @SerializedName("highlight")
        val highlight: Boolean = false)
