package com.netease.gl.servicesearch.bean

/**
 * AIRecommendCard - AI推荐卡片
 */
data class AIRecommendCard(
    val state: AIRecommendState = AIRecommendState.LOADING,
    val title: String = "",
    val items: List<AIRecommendItem> = emptyList(),
    val showRefresh: Boolean = false
)
