package com.netease.gl.compfeed.game.category.viewmodel

/** Whether the category tab bar shows one scrolling row or all tabs expanded. */
enum class TabBarState {
    COLLAPSED,
    EXPANDED
}
