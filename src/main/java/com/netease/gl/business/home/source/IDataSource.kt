package com.netease.gl.business.home.source

/** 消息首页的一份数据; [T] 为列表项的类型. */
interface IDataSource<T> {

    /** 加载数据 (在工作线程上). */
    fun initData()
}
