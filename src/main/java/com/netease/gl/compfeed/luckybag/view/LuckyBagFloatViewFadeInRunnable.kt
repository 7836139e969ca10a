/*
 * Runs once the float view's fade-in finishes and queues the view's shared mHideRunnable to run
 * after NO_CLICK_TIME on the view's own message queue.
 */
package com.netease.gl.compfeed.luckybag.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 淡入动画结束后，延迟执行隐藏
 */
class LuckyBagFloatViewFadeInRunnable(private val floatView: LuckyBagFloatView) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 63640, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The shared mHideRunnable instance is posted here, so removing that same instance from
        // the view cancels this pending hide.
        floatView.postDelayed(floatView.mHideRunnable, floatView.NO_CLICK_TIME)
    }
}
