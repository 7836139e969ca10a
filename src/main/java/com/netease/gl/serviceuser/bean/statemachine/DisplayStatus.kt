package com.netease.gl.serviceuser.bean.statemachine

/** What a friend's state shows: living, watching a live or a match, online in a game, or nothing. */
enum class DisplayStatus {
    NONE,
    LIVING,
    WATCHING_LIVE,
    WATCHING_MATCH,
    GAME_ONLINE
}
