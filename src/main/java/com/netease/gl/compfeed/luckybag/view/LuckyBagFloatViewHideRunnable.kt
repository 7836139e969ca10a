/*
 * Ends the hide sequence by hiding the float view's countdown and then setting mState to HIDED,
 * which only the reshow runnable sets back to SHOWED.
 */
package com.netease.gl.compfeed.luckybag.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 隐藏动画结束后，隐藏倒计时并将状态置为HIDED
 */
class LuckyBagFloatViewHideRunnable(private val floatView: LuckyBagFloatView) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 63642, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The fade-in and reshow runnables post this through floatView.postDelayed, so it runs on
        // the view's message queue.
        floatView.setCountdownVisible(false)
        floatView.mState = LuckyBagFloatView.VisibleState.HIDED
    }
}
