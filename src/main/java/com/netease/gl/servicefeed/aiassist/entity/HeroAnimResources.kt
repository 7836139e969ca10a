package com.netease.gl.servicefeed.aiassist.entity

/**
 * 首页 Hero 动画资源：主动画与次动画地址。
 */
data class HeroAnimResources(
    val primaryUrl: String? = null,
    val secondaryUrl: String? = null,
)
