package com.netease.gl.serviceact.bean.act.nsh

/** One task of a role: its type (what the config selects by), icon, name and progress. */
data class NshTaskEntity(
    var taskType: String? = null,
    var taskIcon: String? = null,
    var taskName: String? = null,
    var completedTaskNum: Int = 0,
    var total: Int = 0
)
