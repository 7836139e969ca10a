package com.netease.gl.serviceuser.helper

import io.reactivex.Observable

/**
 * 手机邮箱入口的小红点
 */
interface IMobileEmailRedDotHelper {

    fun clean()

    fun onAuthEvent(authed: Boolean)

    fun query(): Observable<Boolean>?
}
