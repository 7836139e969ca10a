package com.netease.gl.business.home.source

/** 退出登录等时清空数据的数据源. */
interface ResettableDataSource {

    fun reset()
}
