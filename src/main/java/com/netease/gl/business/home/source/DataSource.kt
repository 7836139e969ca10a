package com.netease.gl.business.home.source

/** 登记在消息首页的数据源: 数据变化时通过 [DataSourceListener] 增删左侧栏的 Tab. */
interface DataSource<T> : IDataSource<T> {

    fun type(): SourceType

    fun setListener(listener: DataSourceListener?)

    /** Tab [tab] 的红点: 未读数, 是否只显示小红点, 是否一定显示未读数. */
    fun displayRedCount(tab: IMsgTab): Triple<Int, Boolean, Boolean>
}
