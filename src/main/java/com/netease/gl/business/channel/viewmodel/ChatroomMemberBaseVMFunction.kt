package com.netease.gl.business.channel.viewmodel

import ee.Function

class ChatroomMemberBaseVMFunction(private var function: (Any?) -> Any?) : Function<Any?, Any?> {

    override fun apply(t: Any?): Any? {
        return function.invoke(t)
    }
}
