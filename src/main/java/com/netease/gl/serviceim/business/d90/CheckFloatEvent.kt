package com.netease.gl.serviceim.business.d90

/**
 * 圈子浮窗的数据变了，圈子页重新检查是否显示浮窗
 */
class CheckFloatEvent
