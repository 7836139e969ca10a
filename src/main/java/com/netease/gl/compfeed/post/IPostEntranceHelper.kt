package com.netease.gl.compfeed.post

interface IPostEntranceHelper {

    /** 发帖入口所在的圈子. */
    fun getPostEntranceSquareId(): String?
}
