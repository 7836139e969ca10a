package com.netease.gl.compfeed.aiassistant.debug

/** Debug hook that feeds mock replies into a chat page; holds nothing once detached. */
class MockDebugController {

    private var attached = true

    fun detach() {
        attached = false
    }
}
