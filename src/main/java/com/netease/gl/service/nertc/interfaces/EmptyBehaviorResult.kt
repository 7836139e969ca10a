package com.netease.gl.service.nertc.interfaces

/** 不关心结果时使用的 BehaviorResult */
open class EmptyBehaviorResult : BehaviorResult {

    override fun onSuccess() {
    }

    override fun onFail(e: Throwable) {
    }
}
