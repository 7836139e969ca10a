package com.netease.gl.compfeed.circle.event

/** 圈子等级与任务配置已修改, 组件页重新拉取. */
class UpdateLevelAndTaskConfigEvent
