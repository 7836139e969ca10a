package com.netease.gl.serviceact.bean.act.signin

/**
 *
 * @property configId String 配置id
 * @property daySpan String 循环的天数
 * @property lastDate String 最后一次签到时间
 * @property startDate String 开始时间
 */
data class UserSignInRecord(
    val configId: String?,
    val daySpan: String?,
    val lastDate: String?,
    val startDate: String?
)
