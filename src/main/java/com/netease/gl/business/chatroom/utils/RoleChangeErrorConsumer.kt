/*
 * Logs a failed role change as an error, including the throwable's stack trace.
 */
package com.netease.gl.business.chatroom.utils

import android.util.Log
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

/**
 * 角色切换失败的回调
 */
object RoleChangeErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Log.e(Util.d(""), Util.d(""), t)
    }
}
