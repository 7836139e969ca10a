/*
 * Keeps enter effects received at or after the time held in a shared LongRef. The time is read on
 * each call, so later updates apply.
 */
package com.netease.gl.business.chatroom.utils

import com.netease.gl.serviceim.entity.chatroom.socket.ChatRoomEnterEffect
import kotlin.jvm.internal.Ref

class EnterEffectFilter(private val msgTime: Ref.LongRef) : (ChatRoomEnterEffect) -> Boolean {
    override fun invoke(item: ChatRoomEnterEffect): Boolean {
        return item.receiveTime >= msgTime.element
    }
}
