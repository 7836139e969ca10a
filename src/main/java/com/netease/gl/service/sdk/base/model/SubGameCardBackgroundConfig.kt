package com.netease.gl.service.sdk.base.model

/**
 * 子游背景配置项实体类
 */
data class SubGameCardBackgroundConfig(

    val background: String?,
    val bgOpacity: Int?,
    val bgColor: String?,
)
