package com.netease.gl.business.home.chatroommessage

/** 消息首页第二版的聊天室数据源: 与第一版同样的聊天室 Tab, 由聊天室页 (ChatroomTabHomeFragment) 显示. */
class ChatRoomDataSourceV2 : ChatRoomDataSource()
