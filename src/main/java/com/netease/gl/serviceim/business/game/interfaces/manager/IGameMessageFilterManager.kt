package com.netease.gl.serviceim.business.game.interfaces.manager

import android.content.Context
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.serviceim.entity.MessageEntity

/**
 * 按游戏过滤消息的接口
 */
interface IGameMessageFilterManager {
    fun filter(serverId: String?, message: MessageEntity?): Boolean

    fun filter(serverId: String?, role: String?): Boolean

    fun messageDelay(serverId: String?): Long

    fun checkSendAble(context: Context?, serverId: String?, message: IMMessage?): Boolean
}
