/*
 * Wraps a server-sent ITask with client-side state: a ClientTaskState, a predicted local
 * completion timestamp, the completion results, a countdown flag and a list of state listeners.
 * toString reports the current node id, read differently for drink and sleep tasks.
 */
package com.netease.gl.compfeed.immerseVideo.task

import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.immerse.DoMilestoneNodeResult
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceact.bean.act.sleep.SleepNodeInfo
import com.netease.xcrash.Util

class CTask(task: ITask) {
    /**
     * taskId and actId are copied once at construction, so assigning a new task later does not
     * update them.
     */
    var taskId = task.taskId
    var actId = task.actId

    // 服务器下发的数据
    var task:ITask= task

    // task的状态
    var state:ClientTaskState = ClientTaskState.Default

    // 本地任务预测的完成时间戳
    var localConsumeTime = 0L

    // 触发「完成」之后拿到的结果
    var milestoneCompleteNodeResult:DoMilestoneNodeResult? = null

    // 睡觉任务 完成的节点
    var sleepCompleteNode:SleepNodeInfo? = null

    var countdownTask = false

    /**
     * ArrayList allows the same lambda to be added twice, and remove drops only the first match by
     * equality.
     */
    val listenerSet = arrayListOf<(ITask, ClientTaskState) -> Unit>()
    fun registerListener(listener: ((ITask, ClientTaskState) -> Unit)? = null) {
        listener?.let {
            listenerSet.add(it)
        }
    }

    /**
     * A null listener is ignored, and so is a lambda that was never registered.
     */
    fun unRegisterListener(listener: ((ITask, ClientTaskState) -> Unit)? = null) {
        listener?.let {
            listenerSet.remove(it)
        }
    }

    override fun toString(): String {
        var currentNodeId:String?=null

        // Smart casts don't apply to a mutable property, so each branch casts explicitly; other
        // task types fall back to a Util.d value.
        when(task){
            is ActDrinkInfo -> {
                currentNodeId=(task as ActDrinkInfo).currentDoingNode?.nodeId
            }
            is ActSleepInfo -> {
                currentNodeId=(task as ActSleepInfo).getCurrentDoingNode()?.nodeId
            }
            else -> {
                currentNodeId=Util.d("")
            }
        }
        return "${Util.d("")}$taskId${Util.d("")}$state${Util.d("")}$localConsumeTime${Util.d("")}$currentNodeId)"
    }
}
