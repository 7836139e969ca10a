package com.netease.gl.serviceact.bean.act.nsh

/** One level of a role: its type (what the config selects by), icon and name. */
data class NshLevelEntity(
    var levelType: String? = null,
    var levelIcon: String? = null,
    var levelName: String? = null
)
