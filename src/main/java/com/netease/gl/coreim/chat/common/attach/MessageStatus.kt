package com.netease.gl.coreim.chat.common.attach

/**
 * 流式消息的状态：等待、输出中，打字中、暂停、打到一半，以及中断、完成、结束三种终态；终态可带上之前状态的附带数据
 */
sealed class MessageStatus {

    private var payload: Any? = null

    fun getPayload(): Any? = payload

    fun withPayload(payload: Any?): MessageStatus = apply {
        this.payload = payload
    }

    /** How many characters of the answer are typed out; only a partly typed answer knows it. */
    open val renderedLength: Int
        get() = 0

    object Pending : MessageStatus()

    object Streaming : MessageStatus()

    class Interrupted : MessageStatus()

    class Completed : MessageStatus()

    class Finished : MessageStatus()

    /** The answer is being typed out. */
    object Typing : MessageStatus()

    /** Typing is held, to go on later. */
    object Paused : MessageStatus()

    /** Typed out up to [renderedLength] characters, as an unfinished answer from history is. */
    class Partial(override val renderedLength: Int) : MessageStatus()
}
