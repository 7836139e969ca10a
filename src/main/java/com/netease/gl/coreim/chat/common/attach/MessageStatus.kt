package com.netease.gl.coreim.chat.common.attach

/**
 * 流式消息的状态：等待、输出中，以及中断、完成、结束三种终态；终态可带上之前状态的附带数据
 */
sealed class MessageStatus {

    private var payload: Any? = null

    fun getPayload(): Any? = payload

    fun withPayload(payload: Any?): MessageStatus = apply {
        this.payload = payload
    }

    object Pending : MessageStatus()

    object Streaming : MessageStatus()

    class Interrupted : MessageStatus()

    class Completed : MessageStatus()

    class Finished : MessageStatus()
}
