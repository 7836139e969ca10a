/*
 * Serializable reward item holding a task id, an app key, an optional role, its prizes, an order
 * value and an optional visible product type.
 */
package com.netease.gl.serviceim.business.system.model

import com.netease.gl.serviceim.business.game.model.RoleEntity
import java.io.Serializable

class TaskAlertItem: Serializable {
    var taskId = ""
    var appKey = ""
    var roleInfo: RoleEntity? = null
    var prizeList: List<PrizeInfo> = ArrayList()
    var order = 0
    /**
     * When this is null, TaskAlertEntity.isAppVisible places no restriction from this item.
     */
    var visiblePrdType: String? = null

    constructor()

    constructor(taskId: String, appKey: String, roleInfo: RoleEntity?, prizeList: List<PrizeInfo>, order: Int, visiblePrdType: String?) {
        this.taskId = taskId
        this.appKey = appKey
        this.roleInfo = roleInfo
        this.prizeList = prizeList
        this.order = order
        this.visiblePrdType = visiblePrdType
    }
}
