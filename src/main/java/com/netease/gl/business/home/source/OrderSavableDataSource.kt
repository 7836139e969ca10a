package com.netease.gl.business.home.source

/** 保存 Tab 排序值的数据源. */
interface OrderSavableDataSource {

    fun saveOrder(tab: IMsgTab)
}
