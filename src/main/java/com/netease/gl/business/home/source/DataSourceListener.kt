package com.netease.gl.business.home.source

/** 数据源通知消息首页: 增删改左侧栏的 Tab, 以及同步的进度. */
interface DataSourceListener {

    fun isVersion2(): Boolean

    fun getTabs(): List<IMsgTab>

    fun onInitTab(type: SourceType, list: List<IMsgTab>)

    fun onAddTabs(type: SourceType, list: List<IMsgTab>)

    fun updateTabs(list: List<IMsgTab>)

    fun removeTabs(list: List<IMsgTab>)

    fun clearTabs(type: SourceType)

    fun selectTab(tabId: String, add: Boolean)

    fun refresh()

    fun saveTabListBackup()

    fun onChatSync(syncFinish: Boolean)

    fun onChatCacheFinish(syncFinish: Boolean)

    fun onTabBackupSync(success: Boolean)
}
