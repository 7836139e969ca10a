/*
 * Dispatches socket data to registered parsers. Chat entities and JSON commands are looked up by a
 * type string in two maps of parser lists, while IM messages go through one flat list. The
 * register and unregister overrides edit the same singleton state that the three onParse overloads
 * read. Each parser call is wrapped, so a failure is printed and the remaining parsers still run.
 */
package com.netease.gl.coreim.chat.common.manager

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.socket.interfaces.IMessageParser
import com.netease.gl.coreim.socket.interfaces.ISocketCommandParser
import com.netease.gl.coreim.socket.interfaces.ISocketMsgParser
import com.netease.gl.coreim.socket.interfaces.ISocketParserManager
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.glbase.util.ListUtils
import org.json.JSONObject

object SocketParserManager : ISocketParserManager {
    /**
     * Each list keeps registration order and allows duplicates, so a parser registered twice for a
     * type runs twice per entity.
     */
    private var msgTypeParserMap = mutableMapOf<String, MutableList<ISocketMsgParser>>()
    private var commandTypeParserMap = mutableMapOf<String, MutableList<ISocketCommandParser>>()
    private var messageParserList = mutableListOf<IMessageParser>()

    /**
     * Runs every parser for msgType in order and passes each non-null model to function; an
     * exception from a parser or from function is printed and the loop moves on, and an
     * unregistered type does nothing.
     */
    fun onParse(msgType: String, entity: ChatEntity, function: (Any) -> Unit) {
        msgTypeParserMap.get(msgType)?.forEach {
            try {
                val model = it.onParse(entity)
                if (null != model) {
                    function(model)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun onParse(commandType: String, jsonObject: JSONObject) {
        commandTypeParserMap.get(commandType)?.forEach {
            try {
                it.onParse(jsonObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every parser sees the message even after one has consumed it; the result is true if any
     * parser returned true, and a parser that throws counts as not consuming.
     */
    fun onParse(message: IMMessage): Boolean {
        var consume = false
        messageParserList.forEach {
            try {
                if (it.onParse(message)) {
                    consume = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return consume
    }

    override fun registerMsgTypeParser(msgType: String, iSocketMsgParser: ISocketMsgParser) {
        msgTypeParserMap.getOrPut(msgType, { mutableListOf() }).add(iSocketMsgParser)
    }

    override fun registerCommandTypeParser(commandType: String, iSocketCommandParser: ISocketCommandParser) {
        commandTypeParserMap.getOrPut(commandType, { mutableListOf() }).add(iSocketCommandParser)
    }

    override fun registerIMMessageParser(messageParser: IMessageParser) {
        ListUtils.addOrRemove(messageParserList, messageParser, true)
    }

    /**
     * MutableList.remove drops only the first matching entry, and the type's list stays in the map
     * even when it becomes empty.
     */
    override fun unregisterMsgTypeParser(msgType: String, iSocketMsgParser: ISocketMsgParser) {
        msgTypeParserMap.get(msgType)?.remove(iSocketMsgParser)
    }

    override fun unregisterCommandTypeParser(commandType: String, iSocketCommandParser: ISocketCommandParser) {
        commandTypeParserMap.get(commandType)?.remove(iSocketCommandParser)
    }

    override fun unregisterIMMessageParser(messageParser: IMessageParser) {
        ListUtils.addOrRemove(messageParserList, messageParser, false)
    }
}
