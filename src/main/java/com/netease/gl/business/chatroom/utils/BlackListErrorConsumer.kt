/*
 * Swallows any error from the blacklist member request, with no logging or rethrow.
 */
package com.netease.gl.business.chatroom.utils

import io.reactivex.functions.Consumer

/**
 * 黑名单用户接口返回异常.
 */
object BlackListErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        // 不处理
    }
}
