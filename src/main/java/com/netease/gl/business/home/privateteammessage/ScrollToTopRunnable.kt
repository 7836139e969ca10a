package com.netease.gl.business.home.privateteammessage

class ScrollToTopRunnable(
    private val fragment: MessageTabHomeFragment
): Runnable {

    override fun run() {
        fragment.binding.rvTeamMessage.scrollToPosition(0)
    }
}
