package com.netease.gl.business.botp2p

import com.netease.gl.coreim.chat.common.interfaces.IMMessage

/**
 * 插入新消息
 */
class BotP2PMsgAddSendingEvent(val message: IMMessage)
