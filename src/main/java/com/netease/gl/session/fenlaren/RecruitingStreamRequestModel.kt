package com.netease.gl.session.fenlaren

import androidx.annotation.Keep

/**
 * 拉取招募中组队列表的请求参数：nextPageBound 为翻页的位置（首页为 null），limit 为条数（null 时由服务端定）
 */
@Keep
data class RecruitingStreamRequestModel(
    val nextPageBound: String? = null,
    val limit: Int? = null,
    val sourceId: String? = null,
    val source: String? = null
)
