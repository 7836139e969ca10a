package com.netease.gl.session.customerservice.event

import com.netease.gl.coreim.chat.common.interfaces.IMMessage

/**
 * 重新向客服提问 message
 */
class ResendAskEvent(@JvmField val message: IMMessage?)
