package com.netease.gl.business.channel.viewmodel

import ee.Consumer

class ChatroomMemberBaseVMConsumer(private var function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
