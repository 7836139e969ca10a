/*
 * Holds string codes for achievement tab types and for button types, such as jump-link and
 * start-game buttons.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent

object CircleConstants {

    /**
     * 页签类型
     */
    const val TAB_ACHIEVEMENTS_INSTANCE = "INSTANCE"
    const val TAB_ACHIEVEMENTS_LEISURE = "LEISURE"
    const val TAB_ACHIEVEMENTS_PLAY = "PLAY"

    /**
     * 按钮类型
     */
    const val BUTTON_TYPE_JUMP_LINK = "JUMP_LINK"
    const val BUTTON_TYPE_START_GAME = "START_GAME"
}
