package com.netease.gl.business.home.source

/** Tab 可拖动排序的数据源: 排序值或所在文件夹改变后保存. */
interface IDragSource {

    fun onUpdateSort(tab: IMsgTab)

    fun onUpdateFolder(tab: IMsgTab)
}
