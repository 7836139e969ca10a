package com.netease.gl.compfeed.widget

import com.google.gson.annotations.SerializedName
import com.netease.gl.compfeed.utils.FloatCardEntry

/**
 * 浮窗持久化状态数据类（经 Gson 序列化）。
 *
 * - [entries]：当前浮窗条目列表。
 * - [positions]：按字符串 key 保存的位置坐标。
 * - [anchorSideIsRight]：吸附边是否为右侧；null 表示没有记录。
 * - [anchorCenterY]：吸附中心 Y；null 表示没有记录。
 * - [overLimitTipShown]：是否已展示过「达到上限」提示，默认 false。
 * - [userEnabled]：用户开关，默认 true。
 */
data class FloatWebPersistedState(
    @SerializedName("entries")
    val entries: List<FloatCardEntry> = emptyList(),

    @SerializedName("positions")
    val positions: Map<String, IntArray> = emptyMap(),

    @SerializedName("anchor_side_right")
    val anchorSideIsRight: Boolean? = null,

    @SerializedName("anchor_center_y")
    val anchorCenterY: Int? = null,

    @SerializedName("over_limit_tip_shown")
    val overLimitTipShown: Boolean = false,

    @SerializedName("user_enabled")
    val userEnabled: Boolean = true,
)
