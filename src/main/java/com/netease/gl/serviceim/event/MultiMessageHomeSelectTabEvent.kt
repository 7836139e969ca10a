package com.netease.gl.serviceim.event

/**
 * 消息首页切到第 index 个 tab
 */
class MultiMessageHomeSelectTabEvent(@JvmField val index: Int)
