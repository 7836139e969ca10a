/*
 * Generates action ids for page operations and hands each one out at most once within a 3000 ms
 * window, so that one event can be tied to the operation that caused it. onClick and onAutoAction
 * call generateActionId, which builds the id and stores it through setCurrentActionId with an
 * expiry time and a cleared consumed flag. getActionIdForEvent reads the id through
 * getCurrentValidActionId and claims it, so later callers get null until a new id is generated. An
 * expired id is cleared the next time it is read.
 */
package com.netease.gl.glbase.log.page.core

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import java.util.concurrent.atomic.AtomicBoolean

/**
 * ActionId生成和管理类
 * 负责为页面操作生成唯一的操作ID，用于关联同一操作产生的多个事件
 */
internal object ActionIdManager {

    /** ActionId有效期（毫秒） */
    private const val ACTION_ID_TIMEOUT = 3000L

    /** 当前有效的ActionId */
    private var currentActionId: String? = null

    /** 当前ActionId的过期时间 */
    private var actionIdExpireTime: Long = 0L

    /** 标记当前ActionId是否已被消费（防止重复关联） */
    private var isActionIdConsumed = AtomicBoolean(false)

    /**
     * 设置当前ActionId
     * @param actionId 操作ID
     */
    private fun setCurrentActionId(actionId: String) {
        currentActionId = actionId
        // An id set at time 10000 expires at 13000, and it is still valid at exactly 13000 because
        // the check uses <=.
        actionIdExpireTime = System.currentTimeMillis() + ACTION_ID_TIMEOUT
        // The flag is cleared so that a new id can be claimed even if the previous one was already
        // consumed.
        isActionIdConsumed.set(false) // 重置消费状态
        LogUtil.d(Util.d(""), Util.d("") + actionId + Util.d("") + actionIdExpireTime)
    }

    /**
     * 生成ActionId并设置为当前有效ActionId
     * 由操作类型、视图标识、时间戳和随机数组成
     *
     * @param actionType 操作类型
     * @param viewId 视图标识
     * @return 生成的ActionId
     */
    fun generateActionId(actionType: String?, viewId: String?): String {
        val timestamp = System.currentTimeMillis()
        // The random part ranges from 0 to 999 and is appended without padding, so timestamp 5000
        // with random 42 yields "500042" and with random 7 yields "50007".
        val random = (Math.random() * 1000).toInt()
        val actionId = String.format(
            Util.d(""),
            actionType ?: Util.d(""),
            viewId ?: Util.d(""),
            "$timestamp$random"
        )

        // 设置为当前有效ActionId
        setCurrentActionId(actionId)
        return actionId
    }

    /**
     * 获取当前ActionId用于事件关联
     * 只有在有效期内且未被消费的ActionId才能被关联
     * @param clkEvent 点击事件标识（用于日志）
     * @return 当前有效的ActionId，如果无效则返回null
     */
    fun getActionIdForEvent(clkEvent: String? = null): String? {
        val currentId = getCurrentValidActionId()
        // The plain get only skips the attempt when the id is already taken; the compareAndSet
        // below decides the claim.
        return if (currentId != null && !isActionIdConsumed.get()) {
            // 尝试消费这个ActionId，确保只能被关联一次
            if (isActionIdConsumed.compareAndSet(false, true)) {
                LogUtil.d(Util.d(""), Util.d("") + clkEvent)
                currentId
            } else {
                LogUtil.d(Util.d(""), Util.d("") + clkEvent)
                null // 已被其他事件消费，不重复关联
            }
        } else {
            null
        }
    }

    /**
     * 获取当前有效的ActionId
     * @return 当前有效的ActionId，如果过期或不存在则返回null
     */
    fun getCurrentValidActionId(): String? {
        // Reading also expires the id: a stale id is cleared here, so callers need no separate
        // cleanup call.
        return if (currentActionId != null && System.currentTimeMillis() <= actionIdExpireTime) {
            currentActionId
        } else {
            if(currentActionId!=null) {
                LogUtil.d(Util.d(""), Util.d("") + currentActionId)
                cleanupExpiredActionId()
            }
            null
        }
    }

    /**
     * 清理过期的ActionId
     */
    private fun cleanupExpiredActionId() {
        currentActionId = null
        actionIdExpireTime = 0L
        isActionIdConsumed.set(false)
    }

    /**
     * 生成ActionId用于点击事件
     * @param viewId 视图标识
     * @return 生成的ActionId
     */
    fun onClick(viewId: String?): String {
        return generateActionId(Util.d(""), viewId)
    }

    /**
     * 生成ActionId用于自动操作事件
     * @param viewId 视图标识
     * @return 生成的ActionId
     */
    fun onAutoAction(viewId: String?): String {
        return generateActionId(Util.d(""), viewId)
    }
}
