package com.netease.gl.compfeed.exoplayer.core

/** How much a video page needs its player, for the shared player pool. */
enum class PlayerPriority {
    PlayerNoInUse, PlayerLeaving, PlayerPreload, PlayerSwitching, PlayerPlaying
}
