/*
 * Scrolls the fragment's team message list back to its first item when run.
 */
package com.netease.gl.business.home.privateteammessage

class ScrollToTopRunnable(private val fragment: PrivateTeamMessageFragment) : Runnable {
    override fun run() {
        fragment.binding.rvTeamMessage.scrollToPosition(0)
    }
}
