/*
 * Shows alert views as window overlays on the current activity and keeps them on a stack, so the
 * newest one is hidden first once its stay time runs out. addAlertView adds a view to the activity
 * window and pushes it. startRemoveDelay then schedules a single WHAT_HIDE message for the top
 * view, and MyHandler answers that message with startAlertAnimation, which pops the top view,
 * fades it out, removes its window and schedules the next hide. Release, removal by id and clear
 * take views out of the stack and the window directly. Global-scope views stay registered with
 * LifecycleCallbackManager for as long as they are shown.
 */
package com.netease.gl.compfeed.alert

import android.os.Handler
import android.os.Message
import android.view.ViewManager
import android.view.WindowManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.luckybag.LifecycleCallbackManager
import com.netease.gl.glbase.grey.GreyModelProxy
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.xcrash.Util
import java.util.Stack

object NoFloatVoiceAlertManager {

    /**
     * Every method here starts with a PatchProxy check, and when that check reports isSupported
     * the method returns without running its own body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val WHAT_HIDE = 1
    /**
     * The top of the stack is the most recently added alert, and only that view drives the hide
     * timer.
     */
    private val stack: Stack<AbsAlertView> = Stack()

    /**
     * Handler() with no Looper binds to the looper of the thread that first initialises this
     * object, so hide messages run on that thread.
     */
    private val handler = MyHandler()

    @JvmStatic
    fun addAlertView(view: AbsAlertView) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), null, changeQuickRedirect, true, 14414, arrayOf<Class<*>>(
                AbsAlertView::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        val activity = BaseActivityManager.getInstance().currentActivity
        // Nothing happens when there is no current activity or when the view declines to show.
        if (activity != null && view.shouldShow(activity)) {
            val wm: ViewManager? = activity.windowManager
            if (wm != null) {
                val params = view.createWindowParams()
                // An exception from addView is only printed, and the steps below still push the
                // view and start its timer.
                try {
                    GreyModelProxy.makeGrey(view)
                    wm.addView(view, params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                stack.push(view)
                view.onViewShow()
                // This reschedules for the new top view and replaces any pending hide for an older
                // one.
                startRemoveDelay()
                if (view.scope() == AbsAlertView.AlertScope.GLOBAL) {
                    LifecycleCallbackManager.register(view)
                }
            }
        }
    }

    fun tryReleaseAlertView(view: AbsAlertView) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 14415, arrayOf<Class<*>>(
                AbsAlertView::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        // Views no longer on the stack, because they were popped, cleared or released already, are
        // ignored, so a repeated release does nothing.
        if (stack.contains(view)) {
            stack.remove(view)
            tryRemoveAlertWindow(view)
        }
    }

    private fun tryRemoveAlertWindow(view: AbsAlertView) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 14416, arrayOf<Class<*>>(
                AbsAlertView::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        if (view.scope() == AbsAlertView.AlertScope.GLOBAL) {
            LifecycleCallbackManager.unregister(view)
        }
        // Removal uses the application's window service rather than the activity's WindowManager
        // used in addView. Exceptions, such as for a view that is no longer attached, are printed
        // and ignored.
        try {
            (ContextProvider.getGlobalApplication()
                .getSystemService(Util.d("")) as? WindowManager)?.removeViewImmediate(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun startAlertAnimation() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14417, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        if (stack.isNotEmpty()) {
            // The view is popped before its fade ends, so its window is removed later in the
            // callback while the next view's timer starts right away.
            val view = stack.pop()
            if (view != null) {
                view.fadeOutAnimation {
                    if (!PatchProxy.proxy(arrayOf<Any?>(view), null, changeQuickRedirect, true, 14422, arrayOf<Class<*>>(
                            AbsAlertView::class.java
                        ), Unit::class.java).isSupported) {
                        tryRemoveAlertWindow(view)
                    }
                }
            }
        }
        // Example with three stacked views: each hide pops one and schedules the next, and after
        // the third the stack is empty and any pending hide is cancelled.
        if (stack.isEmpty()) {
            cancelRemoveDelay()
        } else {
            startRemoveDelay()
        }
    }

    fun startRemoveDelay() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14420, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Clearing WHAT_HIDE first keeps at most one hide pending. If the top view's stay() is
        // true, no timer is set, so it and every view below it remain until they are removed
        // another way.
        if (stack.isNotEmpty()) {
            val peek = stack.peek()
            handler.removeMessages(WHAT_HIDE)
            if (!peek.stay()) {
                handler.sendEmptyMessageDelayed(WHAT_HIDE, peek.stayTime())
            }
        }
    }

    fun cancelRemoveDelay() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14421, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        handler.removeMessages(WHAT_HIDE)
    }

    fun removeAlertViewsForId(alertId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(alertId), this, changeQuickRedirect, false, 14418, arrayOf<Class<*>>(
                String::class.java
            ), Void.TYPE).isSupported) {
            return
        }
        // Matches are collected first because removing from the stack while forEach iterates over
        // it would break its fail-fast iterator.
        val removeList: MutableList<AbsAlertView> = mutableListOf()
        stack.forEach {
            if (it.getAlertId() == alertId) {
                removeList.add(it)
            }
        }
        removeList.forEach {
            stack.remove(it)
            tryRemoveAlertWindow(it)
        }
    }

    fun clearAlertView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14419, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The timer is cancelled first so that no hide is left pending once the stack has been
        // emptied.
        cancelRemoveDelay()
        stack.forEach {
            tryRemoveAlertWindow(it)
        }
        stack.clear()
    }

    class MyHandler : Handler() {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun handleMessage(msg: Message) {
            if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 14424, arrayOf<Class<*>>(
                    Message::class.java
                ), Void.TYPE).isSupported) {
                return
            }
            super.handleMessage(msg)
            // Only WHAT_HIDE is acted on, and each such message hides exactly one view.
            if (msg.what == WHAT_HIDE) {
                startAlertAnimation()
            }
        }
    }

}
