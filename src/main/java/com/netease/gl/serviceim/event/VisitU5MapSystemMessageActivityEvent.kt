package com.netease.gl.serviceim.event

/**
 * 进入过 U5 地图系统消息页
 */
class VisitU5MapSystemMessageActivityEvent
