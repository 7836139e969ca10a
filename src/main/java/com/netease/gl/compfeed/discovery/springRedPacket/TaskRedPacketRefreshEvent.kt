package com.netease.gl.compfeed.discovery.springRedPacket

/** Asks the red packet task panel to reload its tasks (posted after a draw: 1 drawn, 2 draw again). */
data class TaskRedPacketRefreshEvent(val type: Int)
