/*
 * Holds a role's widget levels and tasks, and filterByConfig trims both lists in place against a
 * config. Matching entries keep their original order. Unmatched ones fill in only while the result
 * is shorter than both the configured type list and three. The same object is returned.
 */
package com.netease.gl.compfeed.remote

import com.netease.gl.serviceact.bean.act.nsh.NshLevelAndTaskConfig

data class L36WidgetData(
    var roleTodayHasApplyReward: Boolean = true,//角色今天是否申请了奖励
    var levelList: List<L36WidgetLevel>? = null,//等级列表
    var taskList: List<L36WidgetTask>? = null//任务列表
) {

    fun filterByConfig(config: NshLevelAndTaskConfig?): L36WidgetData {
        if (levelList != null && !config?.levelTypeList.isNullOrEmpty()) {
            val order = ArrayList<L36WidgetLevel>()
            val other = ArrayList<L36WidgetLevel>()
            levelList!!.forEach {
                // The kept order follows this list, not the order of the config's types.
                if (config?.levelTypeList?.contains(it.levelType) == true) {
                    order.add(it)
                } else {
                    other.add(it)
                }
            }
            var filter: List<L36WidgetLevel> = order
            // Example: the config lists 5 types and 1 level matches, so 2 unmatched levels are
            // added to make 3; if 4 match, all 4 stay.
            if (filter.size < config?.levelTypeList?.size ?: 0 && filter.size < 3) {
                filter = filter.plus(other.take(3 - filter.size))
            }
            levelList = filter
        } else {
            // With no level types configured, the list is cut to its first three, and a null list
            // stays null.
            levelList = levelList?.take(3)
        }
        // Tasks are only filtered when the config lists task types
        if (!config?.taskTypeList.isNullOrEmpty()) {
            // Inside this branch, only a null task list reaches the else, and it stays null.
            if (taskList != null && !config?.taskTypeList.isNullOrEmpty()) {
                val order = ArrayList<L36WidgetTask>()
                val other = ArrayList<L36WidgetTask>()
                taskList!!.forEach {
                    if (config?.taskTypeList?.contains(it.taskType) == true) {
                        order.add(it)
                    } else {
                        other.add(it)
                    }
                }
                var filter: List<L36WidgetTask> = order
                if (filter.size < config?.taskTypeList?.size ?: 0 && filter.size < 3) {
                    filter = filter.plus(other.take(3 - filter.size))
                }
                taskList = filter
            } else {
                taskList = taskList?.take(3)
            }
        }
        return this
    }
}
