package com.netease.gl.compfeed.cbg.game.log

import com.netease.gl.glbase.log.page.param.Param

/** The cbg game selection page's log parameters: where it was opened from and the game last picked. */
class GameSelectParam(
    key: String,
    var from: String?,
    var app_key: String?,
    var game_name: String?
) : Param(key)
