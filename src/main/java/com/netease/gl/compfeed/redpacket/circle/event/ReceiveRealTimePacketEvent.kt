package com.netease.gl.compfeed.redpacket.circle.event

/** 收到实时红包推送, 可见的圈子页重新检查红包弹窗. */
class ReceiveRealTimePacketEvent
