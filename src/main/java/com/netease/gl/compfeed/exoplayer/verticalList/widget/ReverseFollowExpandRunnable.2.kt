/*
 * Plays the side bar's follow-expand animation with true.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

class ReverseFollowExpandRunnable(
    private val sideBar: SideBarMini
): Runnable {

    override fun run() {
        sideBar.showExpandFollowAnim(true)
    }
}
