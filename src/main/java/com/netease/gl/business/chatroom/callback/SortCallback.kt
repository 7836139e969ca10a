package com.netease.gl.business.chatroom.callback

interface SortCallback {
    /**
     * @param dif 是否有变化
     */
    fun update(dif: Boolean)
}
