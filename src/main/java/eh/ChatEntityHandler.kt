package eh

import com.netease.gl.coreim.socket.model.ChatEntity

/**
 * Handles one kind of chat socket entity and hands back what it made of it (a message, or whether it
 * was taken).
 */
interface ChatEntityHandler<T> {
    fun handle(chatEntity: ChatEntity): T?
}
