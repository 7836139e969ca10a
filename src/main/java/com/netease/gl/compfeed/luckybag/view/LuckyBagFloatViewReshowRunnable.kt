/*
 * Finishes a reshow by setting mState to SHOWED and showing the countdown. When needHide is true,
 * it also queues mHideRunnable after NO_CLICK_TIME, just as the fade-in runnable does.
 */
package com.netease.gl.compfeed.luckybag.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 重新显示动画结束后，显示倒计时，按需延迟执行隐藏
 */
class LuckyBagFloatViewReshowRunnable(private val floatView: LuckyBagFloatView, private val needHide: Boolean) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 63647, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        floatView.mState = LuckyBagFloatView.VisibleState.SHOWED
        floatView.setCountdownVisible(true)
        // With needHide false, nothing is queued, so the view stays SHOWED until mHideRunnable is
        // posted somewhere else.
        if (needHide) {
            floatView.postDelayed(floatView.mHideRunnable, floatView.NO_CLICK_TIME)
        }
    }
}
