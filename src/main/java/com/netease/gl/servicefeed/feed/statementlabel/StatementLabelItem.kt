package com.netease.gl.servicefeed.feed.statementlabel

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util
import java.io.Serializable

/**
 * 声明标签配置项。
 *
 * @property labelKey 标签唯一标识
 * @property status 标签生效状态，"active" 表示生效
 * @property subOptionConfig 子选项配置列表
 */
data class StatementLabelItem(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("labelKey")
    val labelKey: String = "",
    @SerializedName("optionText")
    val optionText: String = "",
    @SerializedName("displayText")
    val displayText: String? = null,
    @SerializedName("priority")
    val priority: Int = 0,
    @SerializedName("isFixed")
    val isFixed: Boolean = false,
    @SerializedName("mutexGroup")
    val mutexGroup: String? = null,
    @SerializedName("subOptionConfig")
    val subOptionConfig: List<StatementLabelSubOption>? = null,
    @SerializedName("status")
    val status: String = Util.d(""),
    @SerializedName("createTime")
    val createTime: Long = 0L,
    @SerializedName("updateTime")
    val updateTime: Long = 0L,
    @SerializedName("deleteTime")
    val deleteTime: Long = 0L
) : Serializable {
}
