package com.netease.gl.compfeed.discovery.helper

/**
 * 返回一个统一管理全局开关的类
 */
data class GlobalSwitchResult(
    val canShowPlazaTab: Boolean,
    val canShowComicTab: Boolean,
    val canShowHotCard: Boolean
)
