package com.netease.gl.serviceim.business.customerservice.event

import com.netease.gl.coreim.chat.common.interfaces.IMMessage

/**
 * 收到了客服的回答
 */
class ReceivedGMAnswerEvent(@JvmField val message: IMMessage?)
