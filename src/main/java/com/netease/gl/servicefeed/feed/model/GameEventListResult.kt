/*
 * Holds two independently nullable lists of GameEventEntity, so either may be absent.
 */
package com.netease.gl.servicefeed.feed.model

data class GameEventListResult(
    var discoverGameHotList: List<GameEventEntity>?,
    var recommendGameList: List<GameEventEntity>?
)
