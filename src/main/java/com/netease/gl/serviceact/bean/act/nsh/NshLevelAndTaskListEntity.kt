package com.netease.gl.serviceact.bean.act.nsh

/** A role's levels and tasks as the achievements card and its editor list them. */
class NshLevelAndTaskListEntity(
    var levelList: List<NshLevelEntity>? = null,
    var taskList: List<NshTaskEntity>? = null
)
