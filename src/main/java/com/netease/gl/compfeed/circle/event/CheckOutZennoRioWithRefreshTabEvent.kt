package com.netease.gl.compfeed.circle.event

/**
 * 切换到 ZennoRio 页并刷新游戏 tab（粘性事件，由 ChannelJumpHelper 发出）
 */
class CheckOutZennoRioWithRefreshTabEvent
