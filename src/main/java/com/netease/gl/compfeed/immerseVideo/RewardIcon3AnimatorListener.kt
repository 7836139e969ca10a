/*
 * When the third reward icon's animator ends, this resets that icon, writes the formatted sumValue
 * into tvRewardValue, and posts mScaleIconRunnable to the entry view. The text is updated before
 * the runnable is queued, so the new value is already shown when that runnable runs.
 */
package com.netease.gl.compfeed.immerseVideo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import java.text.DecimalFormat

/**
 * 动效3回调
 */
class RewardIcon3AnimatorListener internal constructor(private val entryView: TaskCenterEntryView) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(animation),
                this,
                changeQuickRedirect,
                false,
                59985,
                arrayOf<Class<*>>(Animator::class.java),
                Void.TYPE
            ).isSupported
        ) {
            entryView.resetRewardIcon(entryView.mBinding.ivRewardIconAnimator3)
            entryView.mBinding.tvRewardValue
                .setText(DecimalFormat(Util.d("")).format(entryView.sumValue))
            // post puts the runnable on the view's message queue instead of running it inside this
            // end callback, unlike the direct run() calls in ResultSvgaCallback.
            entryView.post(entryView.mScaleIconRunnable)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
