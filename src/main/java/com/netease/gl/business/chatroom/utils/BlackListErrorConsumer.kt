package com.netease.gl.business.chatroom.utils

import yb.g_2

/**
 * 黑名单用户接口返回异常.
 */
object BlackListErrorConsumer : g_2<Throwable> {

    override fun accept(t: Throwable) {
        // 不处理
    }
}
