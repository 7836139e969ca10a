/*
 * Turns task reward notifications into alert entities and fans them out to registered observers.
 * handleNotifyMessage builds a TaskAlertEntity from the JSON and passes it to notifyAlert, which
 * dispatches it to every observer in alertList. observeAlert changes that same list through
 * BaseService.
 */
package com.netease.gl.business.service

import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.system.model.TaskAlertEntity
import com.netease.gl.serviceim.business.system.model.TaskAlertItem
import com.netease.xcrash.Util
import org.json.JSONObject

object TaskService :  BaseService(){

    /**
     * Shared observer registry: observeAlert writes it and notifyAlert reads it.
     */
    private val alertList: MutableList<Observer<TaskAlertEntity>> = mutableListOf()

    fun handleNotifyMessage(jsonObject: JSONObject?){
        val action = jsonObject?.optString(Util.d(""))
        if (action == TaskAlertEntity.ACT_REWARD_UNLOCK || action == TaskAlertEntity.ACT_REWARD_RECEIVED){
            val reward = jsonObject?.optJSONArray(Util.d(""))
            val taskAlertEntity = TaskAlertEntity()
            taskAlertEntity.module = action
            // A missing reward array leaves rewardList empty, so no alert is sent.
            reward?.length()?.let {
                for (i in 0 until it){
                    // Elements that are not objects become empty text, and items for which
                    // fromJson returns null are skipped.
                    JsonUtil.fromJson(reward?.optJSONObject(i)?.toString() ?: "", TaskAlertItem::class.java)?.let {
                        taskAlertEntity.rewardList += it
                    }
                }
            }
            // Alerts go out only when at least one reward was parsed and isAppVisible is true.
            if (taskAlertEntity.rewardList.isNotEmpty() && taskAlertEntity.isAppVisible)
                notifyAlert(taskAlertEntity)
        }
    }

    fun notifyAlert(taskAlertEntity: TaskAlertEntity) = dispatchEvent(alertList, taskAlertEntity)

    fun observeAlert(pStatusCodeObserver: Observer<TaskAlertEntity>, reg: Boolean) = updateObserver(alertList, pStatusCodeObserver, reg)
}
