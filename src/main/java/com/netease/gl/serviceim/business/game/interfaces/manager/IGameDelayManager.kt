package com.netease.gl.serviceim.business.game.interfaces.manager

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.serviceim.business.game.interfaces.IGameDelay
import com.netease.gl.serviceim.entity.MessageEntity
import com.netease.gl.serviceim.entity.SessionEntity

/**
 * 按游戏排队发送消息的接口
 */
interface IGameDelayManager {
    fun addMessage(gameCode: String?, message: IMMessage?, resend: Boolean, callback: RequestCallback<Void>?, sessionEntity: SessionEntity?, messageEntity: MessageEntity?): Boolean

    fun addMessage(gameCode: String?, message: IGameDelay.Message?): Boolean

    fun clearDelayMessage()

    fun getDelay(gameCode: String?): Long

    fun getNextMessage(gameCode: String?): IGameDelay.Message?
}
