/*
 * When the first reward icon's animator ends, ivRewardIconAnimator1 is passed to the entry view's
 * resetRewardIcon.
 */
package com.netease.gl.compfeed.immerseVideo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 动效1回调
 */
class RewardIcon1AnimatorListener internal constructor(private val entryView: TaskCenterEntryView) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(animation),
                this,
                changeQuickRedirect,
                false,
                59981,
                arrayOf<Class<*>>(Animator::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // Only onAnimationEnd is overridden. Android also calls onAnimationEnd after a cancel,
            // so a cancelled animation resets the icon as well.
            entryView.resetRewardIcon(entryView.mBinding.ivRewardIconAnimator1)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
