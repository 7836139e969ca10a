package com.netease.gl.service.base.event

import com.netease.gl.coreim.chat.common.interfaces.IMMessage

/** A message is to be forwarded. */
class ForwardMessageEvent(val message: IMMessage?)
