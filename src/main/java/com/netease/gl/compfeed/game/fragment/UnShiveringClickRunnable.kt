package com.netease.gl.compfeed.game.fragment

class UnShiveringClickRunnable(private val fragment: GameFragment): Runnable {
    // Implemented in native code.
    external override fun run()
}
