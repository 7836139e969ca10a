/*
 * Wraps a module string and a list of reward items. It takes appKey and taskId from the first
 * item, builds an &&-joined id string from all items, and derives flags from the module and from
 * each item's prize count and product type.
 */
package com.netease.gl.serviceim.business.system.model

import java.io.Serializable

class TaskAlertEntity: Serializable {
    var module = ""
    var rewardList: List<TaskAlertItem> = ArrayList()

    constructor()

    constructor(module: String, rewardList: List<TaskAlertItem>) {
        this.module = module
        this.rewardList = rewardList
    }

    val appKey: String
        get() {
            // An empty reward list yields an empty string instead of failing on first().
            return if (rewardList.isNotEmpty()) rewardList.first().appKey else ""
        }

    val taskId: String
        get() {
            return if (rewardList.isNotEmpty()) rewardList.first().taskId else ""
        }

    val taskIdForLog: String
        get() {
            // Ids a and b give "a&&b", and an empty list gives "".
            return rewardList.joinToString("&&") { it.taskId }
        }

    val isSingle: Boolean
        get() {
            // Counts prizes across all items. One item with one prize, or an empty list, is
            // single, but two items with one prize each are not.
            return if (rewardList.map { it.prizeList.size }.sum() <= 1) true else false
        }

    val isUnlock: Boolean
        get() {
            return module == ACT_REWARD_UNLOCK
        }

    val isReceived: Boolean
        get() {
            return module == ACT_REWARD_RECEIVED
        }

    /**
     * A null product type places no restriction, while any value other than APP or ALL hides the
     * whole alert.
     */
    val isAppVisible: Boolean
        get() {
            rewardList.forEach {
                it.visiblePrdType?.let { prdType ->
                    if (prdType != "APP" && prdType != "ALL") return false
                }
            }
            return true
        }

    companion object {
        const val ACT_REWARD_UNLOCK = "ACT_REWARD_UNLOCK"
        const val ACT_REWARD_RECEIVED = "ACT_REWARD_RECEIVED"

        val actRewardUnlock: String
            get() {
                return ACT_REWARD_UNLOCK
            }
    }
}
