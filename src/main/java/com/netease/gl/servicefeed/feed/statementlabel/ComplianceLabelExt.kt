package com.netease.gl.servicefeed.feed.statementlabel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 声明标签的附加信息：转载来源的作者昵称和原时光 id（显示文案里的 ${nick}）
 */
data class ComplianceLabelExt(
    @SerializedName("nick")
    val nick: String? = null,
    @SerializedName("feedId")
    val feedId: String? = null,
) : Serializable
