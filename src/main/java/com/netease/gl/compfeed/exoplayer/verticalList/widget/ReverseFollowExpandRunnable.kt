/*
 * Runnable that plays the side bar's expand animation, passing true.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

/**
 * 反向关注的扩展动画
 */
class ReverseFollowExpandRunnable(private val sideBar: SideBar) : Runnable {
    override fun run() {
        sideBar.playExpandAnimation(true)
    }
}
