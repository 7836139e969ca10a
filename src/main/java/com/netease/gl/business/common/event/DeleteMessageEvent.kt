package com.netease.gl.business.common.event

import com.netease.gl.coreim.chat.common.interfaces.IMMessage

class DeleteMessageEvent(@JvmField val mIMMessage: IMMessage?)
