package com.netease.gl.compfeed.circle.helper

import com.netease.gl.service.base.base.ContextProvider

/**
 * 圈子页的全局状态: 圈子配置的缓存 (启动与进入圈子时读入), 以及圈子信息流是否停止了滑动.
 */
object CircleHelper {

    @Volatile
    private var scrollIdle = true

    /** 启动时读入圈子配置的缓存. */
    fun prepare() {
        GameCircleHelper.refreshCache(ContextProvider.getGlobalContext())
    }

    /** 进入圈子主页时重新读入圈子配置. */
    fun loadCircleInfo() {
        prepare()
    }

    fun setScrollIdle(idle: Boolean) {
        scrollIdle = idle
    }
}
