/*
 * A ViewPager that turns to the next page on a timer and wraps from the last page back to the
 * first. One posted Runnable drives the turning. startTuring cancels any pending post and
 * schedules it after turningDuration, and each run advances a page and posts itself again until
 * auto-turning is off or there are fewer than two pages. Touch, attach and detach, and window
 * focus pause or restart that timer, while manualTurning decides whether swipes move pages. At
 * construction the pager's internal scroller is swapped by reflection for an InternalScroller that
 * fixes the duration of every scroll.
 */
package com.netease.gl.service.base.ui.widget.viewpager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

/**
 * 支持无限循环播放的轮播ViewPager
 */
class FiniteLoopViewPager @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : ViewPager(context, attributeSet) {
    /**是否可自动循环播放*/
    var autoTurning = true

    /**是否可手动滑动*/
    var manualTurning = true

    /**循环播放间隔时长*/
    var turningDuration = 3500L

    /**每次滑动时长*/
    var smoothScrollDuration = 400

    /**
     * The field name comes from Util.d. If the lookup or assignment fails with either caught
     * exception, the trace is printed and ViewPager keeps its own scroller at its normal speed.
     */
    private fun initVp() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 91692,
                arrayOf(), Void.TYPE).isSupported) {
            return
        }
        try {
            val vpField = ViewPager::class.java.getDeclaredField(Util.d(""))
            vpField.isAccessible = true
            // smoothScrollDuration is read only here, during construction, so its value is 400 at
            // this point; later changes to it never reach the scroller.
            replaceScroller.setDuration(smoothScrollDuration)
            vpField.set(this, replaceScroller)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Lazy, so one InternalScroller is built per pager on first use, which happens inside the init
     * call below.
     */
    private val replaceScrollerDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf(context), null, changeQuickRedirect, true, 91700,
            arrayOf(Context::class.java), InternalScroller::class.java)
        if (result.isSupported) result.result as InternalScroller else InternalScroller(context)
    }
    private val replaceScroller: InternalScroller
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 91689,
                arrayOf(), InternalScroller::class.java)
            return if (result.isSupported) result.result as InternalScroller else replaceScrollerDelegate.value
        }

    // Runs after the scroller delegate exists, since initVp() reads it
    init {
        initVp()
    }

    private val autoLooperTask = object : Runnable {
        override fun run() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect,
                    false, 91703, arrayOf(), Void.TYPE).isSupported) {
                return
            }
            // No adapter counts as zero pages.
            val count = adapter?.count ?: 0
            // Stopping here means the task does not repost itself. Only a later startTuring, such
            // as from a touch release, focus gain or attach, schedules it again.
            if (!autoTurning || count <= 1) {
                stopTurning()
                return
            }

            try {
                // Example with count 3: item 0 goes to 1, 1 goes to 2, and 2 wraps to 0. Any
                // exception while setting the item is swallowed, so the loop still reposts below.
                currentItem =
                    if (currentItem == count - 1) 0
                    else {
                        currentItem += 1
                        currentItem
                    }
            } catch (ignored: Exception) {
            }

            postDelayed(this, turningDuration)
        }
    }

    fun resetToHead() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 91695, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        setCurrentItem(0, false)
        startTuring()
    }

    fun startTuring() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 91693, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Removing first keeps at most one pending run, so repeated calls restart the full delay
        // instead of stacking turns.
        removeCallbacks(autoLooperTask)
        postDelayed(autoLooperTask, turningDuration)
    }

    fun stopTurning() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 91694, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        removeCallbacks(autoLooperTask)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf(ev), this, changeQuickRedirect, false, 91699,
            arrayOf(MotionEvent::class.java), Boolean::class.java)
        return if (result.isSupported) result.result as Boolean else {
            // A press pauses turning; release, cancel or outside restarts it with a full
            // turningDuration wait. This runs before the manualTurning check, so touches pause
            // turning even when swiping is disabled.
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (autoTurning) {
                        stopTurning()
                    }
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_OUTSIDE ->
                    if (autoTurning) {
                        startTuring()
                    }
            }
            super.dispatchTouchEvent(ev)
        }
    }

    public override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 91690,
                arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.onAttachedToWindow()
        startTuring()
    }

    public override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 91691,
                arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        stopTurning()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf(ev), this, changeQuickRedirect, false, 91698,
            arrayOf(MotionEvent::class.java), Boolean::class.java)
        return if (result.isSupported) result.result as Boolean else {
            // Returning false when manual turning is off means the pager never takes the gesture
            // over from its children.
            if (manualTurning) {
                super.onInterceptTouchEvent(ev)
            } else {
                false
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf(ev), this, changeQuickRedirect, false, 91697,
            arrayOf(MotionEvent::class.java), Boolean::class.java)
        return if (result.isSupported) result.result as Boolean else {
            // Not consuming the event stops swipes from moving pages; only the timer or code calls
            // change them then.
            if (manualTurning) {
                super.onTouchEvent(ev)
            } else {
                false
            }
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (hasWindowFocus) 1 else 0).toByte()), this, changeQuickRedirect, false, 91696,
                arrayOf(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onWindowFocusChanged(hasWindowFocus)
        // Starts regardless of autoTurning; the task itself checks the flag and stops when it is
        // false.
        if (hasWindowFocus) {
            startTuring()
        } else {
            stopTurning()
        }
    }

    /**
     * Every scroll uses scrollDuration, including ViewPager's own calls that pass a duration. The
     * 1000 default applies only until setDuration is called.
     */
    class InternalScroller(context: Context) : Scroller(context) {
        private var scrollDuration = 1000

        fun setDuration(duration: Int) {
            scrollDuration = duration
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            if (PatchProxy.proxy(arrayOf(Integer.valueOf(startX), Integer.valueOf(startY), Integer.valueOf(dx), Integer.valueOf(dy)), this, changeQuickRedirect,
                    false, 91702, arrayOf(Int::class.java, Int::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) {
                return
            }
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }

        /**
         * The passed duration is ignored in favour of scrollDuration.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            if (PatchProxy.proxy(arrayOf(Integer.valueOf(startX), Integer.valueOf(startY), Integer.valueOf(dx), Integer.valueOf(dy), Integer.valueOf(duration)), this, changeQuickRedirect,
                    false, 91701, arrayOf(Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) {
                return
            }
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
