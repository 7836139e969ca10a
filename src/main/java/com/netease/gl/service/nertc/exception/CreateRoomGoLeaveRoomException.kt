package com.netease.gl.service.nertc.exception

/** 创建房间前需先离开当前所在的房间 */
class CreateRoomGoLeaveRoomException : DialogException()
