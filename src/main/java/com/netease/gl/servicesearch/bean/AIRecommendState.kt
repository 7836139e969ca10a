package com.netease.gl.servicesearch.bean

/**
 * AIRecommendState - AI推荐卡片的状态
 */
enum class AIRecommendState {
    LOADING
}
