package com.netease.gl.service.nertc.interfaces.listener

/** 房间成员变化：自己的角色变化，其他用户加入或离开 */
interface OnRoomMemberChangeListener {

    fun onRoleChange(role: Int)

    fun userJoined(uid: Long)

    fun userLeave(uid: Long)
}
