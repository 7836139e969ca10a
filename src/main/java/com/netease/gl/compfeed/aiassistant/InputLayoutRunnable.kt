/*
 * Calls refresh() on the given AiChatInputLayout when run, so the refresh can be posted to happen
 * later.
 */
package com.netease.gl.compfeed.aiassistant

import com.netease.gl.compfeed.aiassist.input.AiChatInputLayout

/**
 * 延迟处理输入框布局
 */
private class InputLayoutRunnable(private val layout: AiChatInputLayout) : Runnable {
    override fun run() {
        layout.refresh()
    }
}
