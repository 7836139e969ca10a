package com.netease.gl.servicesearch.bean

/**
 * AIRecommendItem - AI推荐卡片中的单个推荐项
 */
data class AIRecommendItem(
    val icon: String = "",
    val title: String = "",
    val tag: String = "",
    val actionUrl: String = ""
)
