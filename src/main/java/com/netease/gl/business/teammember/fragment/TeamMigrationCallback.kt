package com.netease.gl.business.teammember.fragment

/** 群成员迁移页的宿主: 列表页请求打开搜索. */
interface TeamMigrationCallback {

    fun onSearchShow()
}
