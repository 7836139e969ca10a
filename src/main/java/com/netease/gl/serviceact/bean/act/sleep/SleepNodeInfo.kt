/*
 * Holds one node of a progress track as a data class: whether its reward has been claimed, its
 * completion status and its progress toward requireValue, plus icons, prize ids and text for
 * display. applied() and completed() turn the status strings into booleans, and setCompleted()
 * writes the completed status in place. Each proxied method first calls PatchProxy.proxy with the
 * shared companion changeQuickRedirect. When that result reports isSupported, its value is
 * returned instead of the method's own body, which otherwise behaves like generated data-class
 * code.
 */
package com.netease.gl.serviceact.bean.act.sleep

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class SleepNodeInfo(
    /**
     * 应领状态，UN_APPLIED-未领，APPLIED-已领
     */
    val applyStatus: String?,

    /**
     * 领取时间
     */
    val applyTime: Long?,

    /**
     * 气泡图标
     */
    val bubbleIcon: String?,

    /**
     * 完成状态
     */
    var completedStatus: String?,

    /**
     * 进度值
     */
    var completedValue: Int,

    val nodeAntiIcon: String?,

    /**
     * 节点图标
     */
    val nodeIcon: String?,

    /**
     * 节点id
     */
    val nodeId: String?,

    /**
     * 节点 order
     */
    val order: Int?,

    /**
     * 道具Id列表
     */
    val prizeIdList: List<String>?,

    /**
     * 完成任务所需节点
     */
    val requireValue: Int,

    /**
     * 奖励图标
     */
    val rewardIcon: String?,

    /**
     * 奖励名字
     */
    val rewardName: String?,

    /**
     * 任务日期
     */
    val taskDate: String?,

    /**
     * 标题
     */
    val title: String?,
) {

    fun applied(): Boolean {
        // PatchProxy.proxy receives the argument array, this instance, the shared redirect, a
        // fixed number and the Boolean return type, and the local body below runs only when the
        // returned result is not supported.
        val patchResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            100481,
            arrayOf(),
            Boolean::class.javaPrimitiveType
        )
        return if (patchResult.isSupported) {
            patchResult.result as Boolean
        } else {
            // True only when applyStatus equals the string Util.d returns; a null applyStatus
            // never equals a non-null string, so it yields false.
            applyStatus == Util.d("")
        }
    }

    fun completed(): Boolean {
        val patchResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            100482,
            arrayOf(),
            Boolean::class.javaPrimitiveType
        )
        return if (patchResult.isSupported) {
            patchResult.result as Boolean
        } else {
            // A node whose requireValue is 0 counts as completed whatever its status, so
            // completedStatus null with requireValue 0 returns true; completedValue is not
            // consulted here.
            completedStatus == Util.d("") || requireValue == 0
        }
    }

    fun setCompleted() {
        // Mutates completedStatus in place, and completedStatus feeds equals and hashCode, so an
        // instance already stored in a hash-based set or used as a map key will hash differently
        // afterwards.
        completedStatus = Util.d("")
    }

    override fun equals(other: Any?): Boolean {
        val patchResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(other),
            this,
            changeQuickRedirect,
            false,
            100487,
            arrayOf(Any::class.java),
            Boolean::class.javaPrimitiveType
        )
        return if (patchResult.isSupported) {
            patchResult.result as Boolean
        } else {
            // Compares every constructor property in declaration order and stops at the first
            // mismatch; prizeIdList uses List equality, so two lists holding the same ids in the
            // same order match.
            when {
                this === other -> true
                other !is SleepNodeInfo -> false
                applyStatus != other.applyStatus -> false
                applyTime != other.applyTime -> false
                bubbleIcon != other.bubbleIcon -> false
                completedStatus != other.completedStatus -> false
                completedValue != other.completedValue -> false
                nodeAntiIcon != other.nodeAntiIcon -> false
                nodeIcon != other.nodeIcon -> false
                nodeId != other.nodeId -> false
                order != other.order -> false
                prizeIdList != other.prizeIdList -> false
                requireValue != other.requireValue -> false
                rewardIcon != other.rewardIcon -> false
                rewardName != other.rewardName -> false
                taskDate != other.taskDate -> false
                title != other.title -> false
                else -> true
            }
        }
    }

    override fun hashCode(): Int {
        val patchResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            100486,
            arrayOf(),
            Int::class.javaPrimitiveType
        )
        return if (patchResult.isSupported) {
            patchResult.result as Int
        } else {
            // A 31-based fold over the same fifteen properties that equals compares, with null
            // counting as 0, so equal instances hash alike; with every nullable field null and
            // both Int fields 0, each step is 31 * 0 + 0 and the result is 0.
            var result = applyStatus?.hashCode() ?: 0
            result = 31 * result + (applyTime?.hashCode() ?: 0)
            result = 31 * result + (bubbleIcon?.hashCode() ?: 0)
            result = 31 * result + (completedStatus?.hashCode() ?: 0)
            result = 31 * result + completedValue.hashCode()
            result = 31 * result + (nodeAntiIcon?.hashCode() ?: 0)
            result = 31 * result + (nodeIcon?.hashCode() ?: 0)
            result = 31 * result + (nodeId?.hashCode() ?: 0)
            result = 31 * result + (order?.hashCode() ?: 0)
            result = 31 * result + (prizeIdList?.hashCode() ?: 0)
            result = 31 * result + requireValue.hashCode()
            result = 31 * result + (rewardIcon?.hashCode() ?: 0)
            result = 31 * result + (rewardName?.hashCode() ?: 0)
            result = 31 * result + (taskDate?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result
        }
    }

    override fun toString(): String {
        val patchResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            100485,
            arrayOf(),
            String::class.java
        )
        return if (patchResult.isSupported) {
            patchResult.result as String
        } else {
            // Concatenates each property's value between separator strings from Util.d and closes
            // with a parenthesis; null properties print as null.
            Util.d("") + applyStatus + Util.d("") + applyTime + Util.d("") + bubbleIcon + Util.d("") + completedStatus +
                    Util.d("") + completedValue + Util.d("") + nodeAntiIcon + Util.d("") + nodeIcon + Util.d("") + nodeId +
                    Util.d("") + order + Util.d("") + prizeIdList + Util.d("") + requireValue + Util.d("") + rewardIcon +
                    Util.d("") + rewardName + Util.d("") + taskDate + Util.d("") + title + ")"
        }
    }

    /**
     * The four status constants are plain strings, while changeQuickRedirect is a single static
     * field shared by every instance and read by each proxied method.
     */
    companion object {
        const val APPLIED = "APPLIED"
        const val COMPLETED = "COMPLETED"
        const val UN_APPLIED = "UN_APPLIED"
        const val UN_COMPLETED = "UN_COMPLETED"
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
