/*
 * Collects the channel id of each message carrying chatroom info, in message order. Messages
 * without that info are skipped, a null channel id becomes an empty string, and null input yields
 * an empty list.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import java.util.ArrayList
import java.util.concurrent.Callable

class MessageChannelIdsCallable(
    private val result: List<IMMessage>?
) : Callable<MutableList<String>> {
    override fun call(): MutableList<String> {
        return ArrayList<String>().apply {
            result?.forEach { message ->
                message?.getChatRoomInfo()?.let { chatRoom ->
                    add(chatRoom.getChannelId() ?: "")
                }
            }
        }
    }
}
