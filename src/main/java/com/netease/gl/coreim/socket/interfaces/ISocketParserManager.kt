/*
 * Declares registration of parsers under three kinds of key: command type, IM message parser and
 * message type. Each register call has an unregister counterpart taking the same arguments.
 */
package com.netease.gl.coreim.socket.interfaces

interface ISocketParserManager {
    fun registerCommandTypeParser(
        commandType: String,
        iSocketCommandParser: ISocketCommandParser
    )

    fun unregisterCommandTypeParser(
        commandType: String,
        iSocketCommandParser: ISocketCommandParser
    )

    fun registerIMMessageParser(messageParser: IMessageParser)

    fun unregisterIMMessageParser(messageParser: IMessageParser)

    fun registerMsgTypeParser(msgType: String, iSocketMsgParser: ISocketMsgParser)

    fun unregisterMsgTypeParser(msgType: String, iSocketMsgParser: ISocketMsgParser)
}
