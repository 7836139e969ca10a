package com.netease.gl.servicefeed.feed.model.creation

/**
 * 评分榜单订阅请求的类型：查询、订阅、取消订阅
 */
enum class ScoreRankSubscriptionType {
    QUERY,
    ADD,
    DEL
}
