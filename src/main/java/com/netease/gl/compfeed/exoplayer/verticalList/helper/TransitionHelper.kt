/*
 * Sets up an activity window's enter and return fades and its shared-element transitions,
 * optionally postponing the enter transition behind a timeout. Callers register per-name
 * transitions with addSharedTransition and then call configure. configure folds those transitions
 * into both shared-element sets, empties the list and attaches listeners. When the shared enter
 * transition starts, it sets hasExecutedTransitionEnter and cancels the timeout. Until then, the
 * timeout or an explicit startTransitionEnter releases a postponed transition, and any step whose
 * weakly held activity is gone is skipped.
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
import com.netease.gl.glbase.util.log.Logger
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class TransitionHelper(private val weakActivity: WeakReference<Activity>) {
    companion object {
        const val TAG = "TransitionTargetHelper"

        const val TRANSITION_STATE_NULL = 0
        const val TRANSITION_STATE_REQUEST = 1
        const val TRANSITION_STATE_EXECUTE = 2
        const val TRANSITION_STATE_END = 3

        const val TRANSITION_NAME_FEED_LIST_PLAYER = "feed_list_player"


        const val KEY_TRANSITION_FIX_BUG = "TransitionFixBug"
        const val REQUEST_CODE_U5_DUAL_COLUM_FEED = 1001       // U5双列feed列表
        const val REQUEST_CODE_COMMON_FEED = 1002

    }

    /**
     * Shared-element sets collected by addSharedTransition and consumed by the next configure
     * call.
     */
    private val transitionList: MutableList<Transition> = ArrayList()
    /**
     * Set true when the shared enter transition starts, after which startTransitionEnter does
     * nothing; configure resets it to false.
     */
    private val hasExecutedTransitionEnter: AtomicBoolean = AtomicBoolean(false)

    /**
     * Read from the weak reference on each access, so a collected activity yields null.
     */
    private val currentActivity: Activity?
        get() = weakActivity.get()
    /**
     * 添加共享元素转场动画
     *
     * @param targetView 需要生效的View
     * @param transitionName 共享元素的ID
     * @param transition 动画
     */
    fun addSharedTransition(targetView: View, transitionName: String, transition: Transition) {
        // Giving the view this name is what lets addTarget(transitionName) match it.
        targetView.transitionName = transitionName
        val transitionSet = TransitionSet()
        transitionSet.addTransition(transition)
        transitionSet.addTarget(transitionName)
        transitionList.add(transitionSet)
    }

    fun configure(
        enterDuration: Long,
        returnDuration: Long,
        postponeEnterTransition: Boolean,
        postponeEnterTransitionTimeout: Long,
        onTransitionStart: (() -> Unit)?,
        onTransitionEnd: (() -> Unit)?,
        onTransitionTimeOut: (() -> Unit)?
    ) {
        // Each call resets the enter flag; transitionList is emptied once the shared sets are
        // built.
        hasExecutedTransitionEnter.set(false)
        // Callbacks are held strongly, so a lambda with no other reference is still invoked.
        val actionEnter = onTransitionStart
        val actionEnd = onTransitionEnd
        val actionTimeOut = onTransitionTimeOut
        // A postponed enter transition is released only through startTransitionEnter, either
        // called directly or from the timeout below.
        if (postponeEnterTransition) {
            currentActivity?.postponeEnterTransition()
        }

        // 进入动画（非共享元素）
        run {
            currentActivity?.window?.run {
                val transition = Fade()
                transition.interpolator = AccelerateInterpolator()
                transition.duration = enterDuration
                // Only the view with id android.R.id.content fades in; the return fade below has
                // no target and applies to every transitioning view.
                transition.addTarget(android.R.id.content)
                // 设置进入动画
                enterTransition = transition
            }
        }

        // 返回动画（非共享元素）
        run {
            currentActivity?.window?.run {
                val transition = Fade()
                transition.interpolator = AccelerateInterpolator()
                transition.duration = returnDuration
                // 设置返回动画
                returnTransition = transition
            }
        }

        // 入共享元素的动画变化
        run {
            currentActivity?.window?.run {
                val transitionSet = TransitionSet()
                transitionSet.interpolator = AccelerateInterpolator()
                transitionSet.duration = enterDuration
                // ChangeBounds animates position and size for all shared elements, and the
                // registered sets add their per-name transitions on top.
                transitionSet.addTransition(ChangeBounds())
                for (transition in transitionList) {
                    transitionSet.addTransition(transition)
                }
                sharedElementEnterTransition = transitionSet
            }
        }

        // 返回共享元素的动画变化
        run {
            currentActivity?.window?.run {
                val transitionSet = TransitionSet()
                transitionSet.interpolator = AccelerateInterpolator()
                transitionSet.duration = returnDuration
                transitionSet.addTransition(ChangeBounds())
                for (transition in transitionList) {
                    transitionSet.addTransition(transition)
                }

                sharedElementReturnTransition = transitionSet
            }
        }
        // Cleared after both sets are built, so transitions must be added again before the next
        // configure.
        transitionList.clear()

        var handler: Handler? = null
        // A timeout is posted only when postponing with a positive delay; e.g. 500 posts a
        // runnable on the main looper that, 500 ms later, forces the enter transition and then
        // calls onTransitionTimeOut.
        if (postponeEnterTransition && postponeEnterTransitionTimeout > 0) {
            handler = Handler(Looper.getMainLooper())
            handler.postDelayed(object : Runnable {
                override fun run() {
                    Logger.info(TAG, "time out")
                    startTransitionEnter()

                    // Reached only if the enter transition had not started, because its
                    // onTransitionStart removes this runnable from the handler.
                    val action = actionTimeOut
                    action?.invoke()
                }
            }, postponeEnterTransitionTimeout)
        }

        // 入动画开始结束
        run {
            currentActivity?.window?.run {
                // Attached to the shared enter set assigned above, so it fires only if that set
                // was built with a live activity.
                sharedElementEnterTransition?.addListener(object : Transition.TransitionListener {
                    override fun onTransitionCancel(transition: Transition) {
                        Logger.info(TAG, "Enter onTransitionCancel")
                    }

                    override fun onTransitionEnd(transition: Transition) {
                        Logger.info(TAG, "Enter onTransitionEnd")
                        // Removes itself so a later run of the same set does not repeat
                        // onTransitionEnd; a cancel neither removes the listener nor calls
                        // onTransitionEnd.
                        currentActivity?.window?.sharedElementEnterTransition?.removeListener(this)

                        val action = actionEnd
                        action?.invoke()

                    }

                    override fun onTransitionPause(transition: Transition) {
                        Logger.info(TAG, "Enter onTransitionPause")
                    }

                    override fun onTransitionResume(transition: Transition) {
                        Logger.info(TAG, "Enter onTransitionResume")
                    }

                    override fun onTransitionStart(transition: Transition) {
                        Logger.info(TAG, "Enter onTransitionStart")
                        hasExecutedTransitionEnter.set(true)
                        // Drops the pending timeout so onTransitionTimeOut is not called after a
                        // normal start; handler is null when no timeout was posted.
                        handler?.removeCallbacksAndMessages(null)

                        val action = actionEnter
                        action?.invoke()
                    }
                })
            }
        }

        // 出动画开始结束
        run {
            currentActivity?.window?.run {
                sharedElementReturnTransition?.addListener(ReturnTransitionListener())
            }
        }
    }

    /**
     * Uses the activity passed in rather than the weakly held one.
     */
    fun prepareSharedElements(activity: Activity, elements: ArrayList<*>?) {
        SharedElementHelper.setupSharedElements(activity, elements)
    }

    fun clearSharedElements() {
        SharedElementHelper.clearSharedElements(currentActivity)
    }

    fun startTransitionEnter() {
        // Until the enter transition has started, each call asks the activity to start its
        // postponed transition again.
        if (hasExecutedTransitionEnter.get()) return
        Logger.info(TAG, "startTransitionEnter")
        currentActivity?.startPostponedEnterTransition()
    }

    /** Logs the return transition and removes itself from the window once it ends or is cancelled. */
    private inner class ReturnTransitionListener : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition) {
            Logger.info(TAG, "Return onTransitionStart")
        }

        override fun onTransitionEnd(transition: Transition) {
            Logger.info(TAG, "Return onTransitionEnd")
            // Detaches through the window's current return set, the one configure attached this
            // listener to.
            currentActivity?.window?.sharedElementReturnTransition?.removeListener(this)
        }

        override fun onTransitionCancel(transition: Transition) {
            Logger.info(TAG, "Return onTransitionCancel")
            currentActivity?.window?.sharedElementReturnTransition?.removeListener(this)
        }

        override fun onTransitionPause(transition: Transition) {
            Logger.info(TAG, "Return onTransitionPause")
        }

        override fun onTransitionResume(transition: Transition) {
            Logger.info(TAG, "Return onTransitionResume")
        }
    }

}
