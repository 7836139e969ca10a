/*
 * A process-wide, non-blocking flag that lets one tab badge or bubble hold the display at a time.
 * Callers tryLock before showing and unlock once it is gone. Registering in init ties reset() to
 * AuthEvent, from the first use of the object onward.
 */
package com.netease.gl.ui.tab

import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.serviceaccount.event.AuthEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 气泡/标签展示互斥锁：全局唯一，同一时间只允许一个标签在展示，必须等消失后才能展示下一个。
 * 管理标签展示动画的互斥锁
 */
object TabAnimationMutex {

    private const val TAG = "TabAnimationMutex"

    @Volatile
    private var locked = false

    init {
        // 注册账号变化事件监听
        EventBus.getDefault().register(this)
    }

    /**
     * 重置锁状态
     */
    fun reset() {
        locked = false
        Logger.i(TAG, "reset: 锁已释放")
    }

    /**
     * 账号变化时重置锁状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthEvent(event: AuthEvent) {
        reset()
        Logger.i(TAG, "onAuthEvent: 账号变化，重置锁状态")
    }

    /**
     * 尝试获取锁（非阻塞）
     *
     * @return true 表示成功获取锁；false 表示锁已被占用
     */
    @Synchronized
    fun tryLock(): Boolean {
        // The check and set run under the object monitor, so at most one caller gets true until
        // unlock or reset.
        if (locked) {
            Logger.d(TAG, "tryLock: 失败，锁已被占用")
            return false
        }
        locked = true
        Logger.i(TAG, "tryLock: 成功获取锁")
        return true
    }

    /**
     * 释放锁
     */
    @Synchronized
    fun unlock() {
        if (!locked) {
            Logger.d(TAG, "unlock: 锁未被占用")
            return
        }
        locked = false
        Logger.i(TAG, "unlock: 锁已释放")
    }
}
