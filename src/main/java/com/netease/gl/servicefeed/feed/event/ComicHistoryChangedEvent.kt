package com.netease.gl.servicefeed.feed.event

/**
 * 漫画观看历史的变化：新增或删除了哪些专栏
 */
class ComicHistoryChangedEvent(val action: Action, val columnIds: List<String>) {

    enum class Action {
        ADDED,
        DELETED
    }
}
