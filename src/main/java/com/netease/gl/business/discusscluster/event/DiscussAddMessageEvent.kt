package com.netease.gl.business.discusscluster.event

import com.netease.gl.coreim.chat.common.interfaces.IMMessage

/** 讨论串里发出的消息, 加入消息列表. */
class DiscussAddMessageEvent(val message: IMMessage?)
