/*
 * Registers, reads back and unregisters the callback; getCallBack may return null.
 */
package com.netease.gl.compfeed.utils

/**
 *
 * 点击圈子视频卡片进入直播间视频流回调
 *
 */
interface IEnterRoomWithVideoStreamHelper {
    fun getCallBack(): EnterRoomWithVideoStreamCallback?
    fun register(callback: EnterRoomWithVideoStreamCallback)
    fun unRegister()
}
