package com.netease.gl.business.componentview

/** 聊天页顶部的提示气泡被关闭. */
interface BubbleCallback {

    fun onDismissBubble()
}
