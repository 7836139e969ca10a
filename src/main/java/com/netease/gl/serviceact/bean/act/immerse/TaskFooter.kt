package com.netease.gl.serviceact.bean.act.immerse

/** The closing row of a task list (shown when there are no reward bags left to get). */
class TaskFooter : DefaultTask() {
    override fun getSourceType(): TaskSourceType = TaskSourceType.footer
}
