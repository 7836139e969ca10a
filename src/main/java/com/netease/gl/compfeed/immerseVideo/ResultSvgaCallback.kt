/*
 * Ties the result SVGA's playback events to state on a TaskCenterEntryView. onStart shows
 * svgaResult and clears isHideResult and isIconTranslate. onStep then runs each of two entry-view
 * runnables at most once per play, as progress passes fixed thresholds. onFinished hides the view
 * again. Because onStart resets these flags, the runnables can fire again on the next play.
 */
package com.netease.gl.compfeed.immerseVideo

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView

class ResultSvgaCallback internal constructor(private val entryView: TaskCenterEntryView) :
    AbsSideBarView.SVGACallbackSimple() {
    override fun onStart() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                59972,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            entryView.mBinding.svgaResult.setVisibility(View.VISIBLE)
            entryView.isHideResult = false
            entryView.isIconTranslate = false
        }
    }

    override fun onFinished() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                59973,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            entryView.mBinding.svgaResult.setVisibility(View.GONE)
        }
    }

    override fun onStep(frame: Int, percentage: Double) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(frame, percentage),
                this,
                changeQuickRedirect,
                false,
                59974,
                arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Double::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            // Only one branch runs per step, and 0.9 is tested first. For example, steps at 0.2,
            // 0.5 and 0.95 run the translation at 0.5 and the hide at 0.95. A first step at 0.95
            // hides the result and leaves the translation to the next step.
            if (percentage >= 0.9 && entryView.isHideResult == false) {
                entryView.isHideResult = true
                entryView.mHideResultRunnable.run()
            } else if (percentage >= 0.32 && entryView.isIconTranslate == false) {
                entryView.isIconTranslate = true
                entryView.mTranslateIcon1Runnable.run()
            }
        }
    }

    override fun onCancel() {}

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
