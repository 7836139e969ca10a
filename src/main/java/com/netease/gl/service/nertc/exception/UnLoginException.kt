package com.netease.gl.service.nertc.exception

/** 未登录，不能进入语音房 */
class UnLoginException : IllegalStateException()
