/*
 * Sets up the window transitions of a weakly held Activity for a shared-element entrance: content
 * fades in and out, and shared elements move with ChangeBounds. A postponed enter is released
 * either by a caller through startTransitionEnter or by a main-thread timeout. The
 * hasExecutedTransitionEnter flag is shared by the enter listener, the timeout and
 * startTransitionEnter, so a postponed enter is not released again once it has begun. Every window
 * access goes through activity(), so once the Activity is collected each such step does nothing.
 * finishAfterTransition and onStop pass straight through to TransitionUtils.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The Activity is held weakly so the helper does not keep it alive; when it is gone, activity()
 * returns null and each call that touches the window is skipped.
 */
class TransitionTargetHelper(private val weakActivity: WeakReference<Activity>) {

    companion object {
        const val TAG = "TransitionTargetHelper"

        const val TRANSITION_NAME_FEED_LIST_PLAYER = "feed_list_player"

        const val REQUEST_CODE_U5_DUAL_COLUM_FEED = 1001

        const val REQUEST_CODE_COMMON_FEED = 1002

        // 过渡动画状态
        // 空闲
        const val TRANSITION_STATE_NULL = 0

        // 入场请求
        const val TRANSITION_STATE_REQUEST = 1

        // 入场执行
        const val TRANSITION_STATE_EXECUTE = 2

        // 入场结束
        const val TRANSITION_STATE_END = 3

        const val KEY_TRANSITION_FIX_BUG = "TransitionFixBug"
    }

    /**
     * Turns true only in the shared-element enter listener's onTransitionStart and is reset at the
     * start of each applyTransitionEnter.
     */
    private val hasExecutedTransitionEnter = AtomicBoolean(false)
    private val transitionList = mutableListOf<Transition>()

    private fun activity(): Activity? {
        return weakActivity.get()
    }

    /**
     * The wrapping TransitionSet targets the transition name rather than the view, so the
     * transition applies only to views that carry this name.
     */
    fun addTargetTransition(targetView: View, transitionName: String, transition: Transition) {
        targetView.transitionName = transitionName
        transitionList.add(TransitionSet().addTransition(transition).addTarget(transitionName))
    }

    /**
     * Durations and timeout are in milliseconds. The timeout is used only when postponeEnter is
     * true, and a value of 0 or less disables the fallback.
     */
    fun applyTransitionEnter(enterDuration: Long = 150L,
                             returnDuration: Long = 150L,
                             postponeEnter: Boolean = false,
                             timeout: Long = 500L,
                             onTransitionStart: (() -> Unit)? = null,
                             onTransitionEnd: (() -> Unit)? = null,
                             onTransitionTimeOut: (() -> Unit)? = null) {
        // If the flag were left true from an earlier run, startTransitionEnter would skip
        // releasing this run's postponed enter.
        hasExecutedTransitionEnter.set(false)
        transitionList.clear()

        // The listeners and the timeout Runnable capture only these weak references, not the
        // lambdas themselves.
        val onTransitionStartWeak = WeakReference(onTransitionStart)
        val onTransitionEndWeak = WeakReference(onTransitionEnd)
        val onTransitionTimeOutWeak = WeakReference(onTransitionTimeOut)

        // The Activity then waits for startPostponedEnterTransition before running its enter
        // transitions.
        if (postponeEnter) {
            activity()?.postponeEnterTransition()
        }
        activity()?.window?.run {
            enterTransition = Fade().apply {
                interpolator = AccelerateInterpolator()
                duration = enterDuration
                // The enter Fade is limited to the content view, while the return Fade below has
                // no target and so applies to all transitioning views.
                addTarget(android.R.id.content)
            }
        }
        activity()?.window?.run {
            returnTransition = Fade().apply {
                interpolator = AccelerateInterpolator()
                duration = returnDuration
            }
        }
        activity()?.window?.run {
            // A TransitionSet hands its duration to its children, including ones added later, so
            // ChangeBounds runs for enterDuration.
            sharedElementEnterTransition = TransitionSet().apply {
                interpolator = AccelerateInterpolator()
                duration = enterDuration
            }.addTransition(ChangeBounds()).apply {
                transitionList.forEach {
                    this.addTransition(it)
                }
            }
        }
        activity()?.window?.run {
            sharedElementReturnTransition = TransitionSet().apply {
                interpolator = AccelerateInterpolator()
                duration = returnDuration
            }.addTransition(ChangeBounds()).apply {
                transitionList.forEach {
                    this.addTransition(it)
                }
            }
        }

        // If the shared-element enter has not started within timeout ms (500 by default), this
        // Runnable releases the postponed enter itself and then calls the timeout callback.
        val postponeEnterTransitionTimeoutHandler: Handler? = if (postponeEnter && timeout > 0) {
            Handler(Looper.getMainLooper()).apply {
                postDelayed(object : Runnable {
                    override fun run() {
                        LogUtil.d(Util.d(""), Util.d(""))
                        startTransitionEnter()
                        onTransitionTimeOutWeak.get()?.invoke()
                    }
                }, timeout)
            }
        } else {
            null
        }

        activity()?.window?.run {
            // Marking the enter as executed and cancelling the pending timeout here keeps the
            // timeout Runnable from firing after a normal start.
            sharedElementEnterTransition?.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    LogUtil.d(Util.d(""), Util.d(""))
                    hasExecutedTransitionEnter.set(true)
                    postponeEnterTransitionTimeoutHandler?.removeCallbacksAndMessages(null)
                    onTransitionStartWeak.get()?.invoke()
                }

                override fun onTransitionEnd(transition: Transition) {
                    LogUtil.d(Util.d(""), Util.d(""))
                    // The listener detaches on its first end, so the end callback runs only once
                    // for this set.
                    activity()?.window?.sharedElementEnterTransition?.removeListener(this)
                    onTransitionEndWeak.get()?.invoke()
                }

                override fun onTransitionCancel(transition: Transition) {
                    LogUtil.d(Util.d(""), Util.d(""))
                }

                override fun onTransitionPause(transition: Transition) {
                    LogUtil.d(Util.d(""), Util.d(""))
                }

                override fun onTransitionResume(transition: Transition) {
                    LogUtil.d(Util.d(""), Util.d(""))
                }
            })
        }
        activity()?.window?.run {
            // The return listener only logs each phase and changes no state.
            sharedElementReturnTransition?.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    LogUtil.d(Util.d(""), Util.d(""))
                }

                override fun onTransitionEnd(transition: Transition) {
                    LogUtil.d(Util.d(""), Util.d(""))
                }

                override fun onTransitionCancel(transition: Transition) {
                    LogUtil.d(Util.d(""), Util.d(""))
                }

                override fun onTransitionPause(transition: Transition) {
                    LogUtil.d(Util.d(""), Util.d(""))
                }

                override fun onTransitionResume(transition: Transition) {
                    LogUtil.d(Util.d(""), Util.d(""))
                }
            })
        }
    }

    /**
     * Delegates with the Activity passed in by the caller, not the weakly held one.
     */
    fun finishAfterTransition(activity: Activity, elements: ArrayList<String>?) {
        TransitionUtils.finishAfterTransition(activity, elements)
    }

    /**
     * The weakly held Activity may already be null when it is passed on.
     */
    fun onStop() {
        TransitionUtils.onStop(activity())
    }

    /**
     * Both the timeout Runnable and outside callers reach this method. Because the flag turns true
     * only when the enter actually starts, a second call before then still requests
     * startPostponedEnterTransition.
     */
    fun startTransitionEnter() {
        // 未执行过入场时才启动延迟的入场动画
        if (!hasExecutedTransitionEnter.get()) {
            LogUtil.d(Util.d(""), Util.d(""))
            activity()?.startPostponedEnterTransition()
        }
    }
}
