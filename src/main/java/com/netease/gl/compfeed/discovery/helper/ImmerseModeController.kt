/*
 * Hides the discovery toolbar and shows a back button for immersive video, either at once or
 * through an alpha animation. Entering needs two flags, root page visible and current horizontal
 * page a video stream. Exiting has no condition. Both calls post a HomeNavTabImmerseEvent so that
 * the navigation tabs follow. Any horizontal page change, or hiding the root page, forces an exit
 * without animation, and immersion only comes back through a later enterVideoImmerse. The listener
 * is told only after the view visibility has changed. isImmersive reads that visibility, not a
 * separate flag.
 */
package com.netease.gl.compfeed.discovery.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.netease.gl.compfeed.databinding.FragmentDiscoveryBinding
import com.netease.gl.compfeed.discovery.fragment.DiscoveryFragment
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.event.HomeNavTabImmerseEvent

/**
 * 1.保存了根页面显隐，垂直视频流切换，沉浸式效果
 * 2.ImmerseModeController不是立即恢复沉浸式。只在退出状态，限制进入沉浸式，需要在进入前调用enterVideoImmerse
 * 3.退出沉浸式 是立即的各个tab都可以立即调用ImmerseModeController.exitVideoImmerse
 */

class ImmerseModeController {

    interface ImmerseModeControllerListener {
        fun onImmerseModeChanged(isImmerse: Boolean)
    }

    @Volatile
    private var isVideoSteamPage = true

    @Volatile
    private var isRootPageVisible = false
    private var immerseAnimator: AnimatorSet? = null

    private var fragment: DiscoveryFragment? = null
    private var binding: FragmentDiscoveryBinding? = null
    var listener: ImmerseModeControllerListener? = null


    private val isImmerseEnableWithoutAbt: Boolean
        get() {
            // isVideoSteamPage starts true and isRootPageVisible starts false, so entering does
            // nothing until handleRootPageVisible(true) has been called.
            return isRootPageVisible && isVideoSteamPage
        }


    fun handleHorizontalPageChanged(isVideoStream: Boolean) {
        //切换其他子页面是无沉浸式的
        isVideoSteamPage = isVideoStream
        exitVideoImmerse(false)
    }

    /**
     * 发现页面根页面的显隐
     */
    fun handleRootPageVisible(isVisible: Boolean) {
        isRootPageVisible = isVisible
        if (!isVisible) {
            exitVideoImmerse(false)
        }
    }

    fun initBindingView(fragment: DiscoveryFragment?, binding: FragmentDiscoveryBinding?) {
        this.fragment = fragment
        this.binding = binding
    }

    @Synchronized
    fun enterVideoImmerse(withAnim: Boolean) {
        // A refused entry posts no event and leaves the views as they are.
        if (!isImmerseEnableWithoutAbt) return
        performToolbarImmerse(isImmerse = true, withAnim = withAnim)
        val event = HomeNavTabImmerseEvent(true)
        event.withAnim = withAnim
        EventbusUtil.post(event)
    }

    @Synchronized
    fun exitVideoImmerse(withAnim: Boolean) {
        // Exiting has no guard. The event is posted even when the toolbar work returns early, for
        // example because the binding is null or the views already have their target alpha.
        performToolbarImmerse(isImmerse = false, withAnim = withAnim)
        val event = HomeNavTabImmerseEvent(false)
        event.withAnim = withAnim
        EventbusUtil.post(event)
    }

    //执行具体的沉浸式toolbar动画，不改变沉浸式事件
    private fun performToolbarImmerse(isImmerse: Boolean, withAnim: Boolean) {
        val bindingView = this.binding ?: return
        val toolbarLayout = bindingView.toolbar ?: return
        val backBtn = bindingView.ivBack ?: return

        // 结束之前的动画。
        if (immerseAnimator != null) {
            // Ending the running animation first lets the alpha values read below start from where
            // that animation stops.
            immerseAnimator?.end()
            immerseAnimator = null
        }
        val alphaOfToolbar = toolbarLayout.alpha
        val toAlphaOfToolbar = if (isImmerse) 0f else 1f
        val alphaOfBack = backBtn.alpha
        // The back button always moves opposite to the toolbar: entering takes the toolbar to 0
        // and the back button to 1.
        val toAlphaOfBack = if (isImmerse) 1f else 0f
        // 已经都是想要的目标alpha，不需要做任何操作了。
        if (alphaOfToolbar == toAlphaOfToolbar && alphaOfBack == toAlphaOfBack) return
        //进入沉浸式，曝光埋点
        val currentChildFragment = fragment?.getCurrentMediaFragment()
        // The exposure log is recorded only when entering.
        if (isImmerse && currentChildFragment != null) {
            ImmerseVideoLogHelper.expVideoTabImmersionModel(PageUtils.findPageId(currentChildFragment))
        }
        if (!withAnim) {
            toolbarLayout.alpha = toAlphaOfToolbar
            backBtn.alpha = toAlphaOfBack
            // GONE or VISIBLE is set together with the alpha, so isImmersive changes at once on
            // this path.
            toolbarLayout.visibility = if (isImmerse) View.GONE else View.VISIBLE
            backBtn.visibility = if (isImmerse) View.VISIBLE else View.GONE
            listener?.onImmerseModeChanged(isImmerse)
        } else {
            val tmpAnimator = AnimatorSet()
            val animationOfToolbar: ObjectAnimator =
                ObjectAnimator.ofFloat(toolbarLayout, View.ALPHA, alphaOfToolbar, toAlphaOfToolbar)
            val animationOfBack: ObjectAnimator =
                ObjectAnimator.ofFloat(backBtn, View.ALPHA, alphaOfBack, toAlphaOfBack)
            tmpAnimator.playTogether(animationOfToolbar, animationOfBack)
            tmpAnimator.interpolator = LinearInterpolator()
            // On the animated path visibility changes only when the animation ends, so during the
            // animation isImmersive still reports the old state.
            tmpAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    super.onAnimationEnd(animation, isReverse)
                    // Clears the reference so that the next call does not end an animation that
                    // has already finished.
                    immerseAnimator = null
                    toolbarLayout.visibility = if (isImmerse) View.GONE else View.VISIBLE
                    backBtn.visibility = if (isImmerse) View.VISIBLE else View.GONE
                    listener?.onImmerseModeChanged(isImmerse)
                }
            })
            tmpAnimator.start()
            immerseAnimator = tmpAnimator
        }

    }

    fun isImmersive(): Boolean {
        // A null binding or toolbar reports false.
        val isImmersive = if (binding?.toolbar?.visibility == View.GONE) true else false
        return isImmersive
    }
}
