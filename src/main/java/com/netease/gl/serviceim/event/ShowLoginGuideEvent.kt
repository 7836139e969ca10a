package com.netease.gl.serviceim.event

/**
 * 频道引导弹窗显示 (true) / 关闭 (false)
 */
class ShowLoginGuideEvent(val show: Boolean)
