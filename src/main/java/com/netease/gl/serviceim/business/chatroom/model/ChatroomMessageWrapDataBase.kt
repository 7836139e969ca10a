package com.netease.gl.serviceim.business.chatroom.model

/**
 * 功能和主要方法
 *  消息分页加载，用于两个频道组合显示的情况
 */
open class ChatroomMessageWrapDataBase (
        val name:String,
        val list: List<MessageData>?,
        val serverId:String="",
        val groupId:String="",
        var folded: Boolean = false
)
