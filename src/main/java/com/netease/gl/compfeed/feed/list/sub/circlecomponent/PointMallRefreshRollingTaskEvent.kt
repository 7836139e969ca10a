package com.netease.gl.compfeed.feed.list.sub.circlecomponent

import com.netease.gl.serviceconfig.game.GameInfoEntity

class PointMallRefreshRollingTaskEvent(val gameInfo: GameInfoEntity?) : CircleEvent
