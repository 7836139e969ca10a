package com.netease.gl.service.nertc.interfaces

/** 一个语音房操作（初始化引擎、加入、离开房间等）的结果 */
interface BehaviorResult {

    fun onSuccess()

    fun onFail(e: Throwable)
}
