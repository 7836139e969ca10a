/*
 * Contract for reacting to an invalidated login. It records when a real login completed so callers
 * can check elapsed time, and it exposes atomic flags saying whether handling is needed or already
 * running.
 */
package com.netease.gl.serviceaccount.account

import com.netease.xcrash.Util

import java.util.concurrent.atomic.AtomicBoolean

interface ILoginInvalidHelper {
    var lastLoginCompleteTime: Long
    fun isAfterLogin(sec: Long): Boolean
    fun onRealLoginComplete(isAuth: Boolean)

    fun handle()
    fun handle(content: String = Util.d(""))
    fun handleBanned(content: String)
    fun isHandling(): AtomicBoolean
    fun isNeedHandle(): AtomicBoolean
}
