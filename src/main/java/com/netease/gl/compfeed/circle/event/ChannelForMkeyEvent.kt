package com.netease.gl.compfeed.circle.event

/** 频道跳转需要将军令时发出, "我的"页面据此打开将军令激活页. */
class ChannelForMkeyEvent
