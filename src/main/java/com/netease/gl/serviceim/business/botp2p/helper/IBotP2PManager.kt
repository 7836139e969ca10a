/*
 * Contract for a bot one-to-one chat helper: hooks before and after sending and on the last
 * received message, a greeting trigger, a message validity check, and state clean-up.
 */
package com.netease.gl.serviceim.business.botp2p.helper

import com.netease.gl.coreim.chat.common.attach.TypingStatus
import com.netease.gl.coreim.chat.common.interfaces.IMMessage

interface IBotP2PManager {
    fun checkBeforeMsgSent(message: IMMessage)
    fun checkOnMsgSent(message: IMMessage)
    fun triggerChatBotGreeting(actionType: ActionType, triggerId: String? = null)
    fun checkMsgValidAndUpdateViewBean(message: IMMessage?, searchTypingStatus: TypingStatus?): Boolean
    fun onReceiveLastMessage(message: IMMessage)
    fun clearStatusOnUnAuth()
    fun removeQuesting(sessionId: String)
}
