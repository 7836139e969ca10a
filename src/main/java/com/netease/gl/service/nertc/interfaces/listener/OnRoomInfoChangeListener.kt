package com.netease.gl.service.nertc.interfaces.listener

/** 房间信息变化 */
interface OnRoomInfoChangeListener {

    fun onRoomInfoChange()
}
