package com.netease.gl.service.nertc.exception

/** 流程已交给一个弹窗处理（例如先离开当前房间的确认框），调用方不再提示错误 */
open class DialogException : RuntimeException()
