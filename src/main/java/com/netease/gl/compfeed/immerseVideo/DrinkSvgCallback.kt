/*
 * Reacts to playback events of the drink-result SVGA animation on a TaskDrinkEntryView. On start
 * it shows svgaDrinkResult and clears the isHideResult and isIconTranslate flags. On finish or
 * cancel it hides the view again. On each step it sets those flags as progress crosses fixed
 * thresholds, and each flag stops its action from repeating while it stays set.
 */
package com.netease.gl.compfeed.immerseVideo

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView

class DrinkSvgCallback internal constructor(private val entryView: TaskDrinkEntryView) : AbsSideBarView.SVGACallbackSimple() {

    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class. When that call reports a supported
         * result, the method returns before running its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60056, arrayOf(), Void.TYPE).isSupported) return
        entryView.mBinding.svgaDrinkResult.visibility = View.VISIBLE
        entryView.isHideResult = false
        entryView.isIconTranslate = false
    }

    override fun onFinished() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60057, arrayOf(), Void.TYPE).isSupported) return
        entryView.mBinding.svgaDrinkResult.visibility = View.GONE
    }

    override fun onCancel() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60058, arrayOf(), Void.TYPE).isSupported) return
        entryView.mBinding.svgaDrinkResult.visibility = View.GONE
    }

    override fun onStep(frame: Int, percentage: Double) {
        if (PatchProxy.proxy(arrayOf(frame, percentage), this, changeQuickRedirect, false, 60059, arrayOf(
                Int::class.javaPrimitiveType,
                Double::class.javaPrimitiveType), Void.TYPE).isSupported
        ) return
        // 播放到90%时隐藏结果，到32%时标记图标位移
        if (percentage >= 0.9 && !entryView.isHideResult) {
            entryView.isHideResult = true
            // Calling run() executes the hide runnable at once on the calling thread instead of
            // posting it.
            entryView.mHideResultRunnable.run()
        } else if (percentage >= 0.32 && !entryView.isIconTranslate) {
            // The 0.9 branch is tested first. If one step jumps from 0.2 to 0.95, only the hide
            // runnable runs. On the next step, isHideResult is already true, so control falls to
            // this branch and the icon flag is set.
            entryView.isIconTranslate = true
        }
    }
}
