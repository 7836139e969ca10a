package com.netease.gl.serviceim.event

/**
 * 客服会话里点了链接：link 为要打开的网页地址
 */
class GotoWebEvent(@JvmField val link: String?)
