package com.netease.gl.serviceim.business.game.event

import com.netease.gl.serviceim.business.game.attach.GameAttachment

/**
 * 收到了帮会全员禁言的消息
 */
class ReceiveAllSilenceMsgEvent(@JvmField val attachment: GameAttachment?)
