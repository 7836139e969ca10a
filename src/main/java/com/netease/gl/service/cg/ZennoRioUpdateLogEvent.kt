package com.netease.gl.service.cg

/** 云游戏连接成功后，页面刷新打点信息 */
class ZennoRioUpdateLogEvent
