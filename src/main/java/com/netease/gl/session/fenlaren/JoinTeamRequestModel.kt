package com.netease.gl.session.fenlaren

import androidx.annotation.Keep

/**
 * 加入组队的请求参数
 */
@Keep
data class JoinTeamRequestModel(
    val appKey: String? = null,
    val roleId: String? = null,
    val server: String? = null,
    val teamId: String? = null
)
