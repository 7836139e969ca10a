package com.netease.gl.business.chatroom.viewmodel

/** 聊天室用户资料里角色信息的加载状态. */
enum class UserInfoViewState {
    LOADING,
    FAIL,
    EMPTY
}
