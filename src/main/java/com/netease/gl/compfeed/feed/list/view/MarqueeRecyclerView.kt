/*
 * A list that moves itself forward one item every five seconds and ignores the user's touches.
 * startLoop schedules run on a Handler. run scrolls to the item after the last fully visible one
 * and posts itself again, and stopLoop cancels the pending run. The loop only moves when the
 * layout manager is a LinearLayoutManager. In limit-data mode, reaching the end jumps back to the
 * first item instead of scrolling on.
 */
package com.netease.gl.compfeed.feed.list.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MarqueeRecyclerView: RecyclerView, Runnable {

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    /**
     * Returns the one lazily made Handler, so removeCallbacks in startLoop and stopLoop finds the
     * runs posted earlier.
     */
    private val loopHandler: Handler get() {
        val patch = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            51071,
            arrayOf(),
            Handler::class.java,
        )
        return if (patch.isSupported) {
            patch.result as Handler
        } else {
            loopHandlerDelegate.value
        }
    }

    /**
     * Created on first use and bound to the Looper of the thread that first asks for it.
     */
    private val loopHandlerDelegate = lazy { createLoopHandler() }

    var isLimitDataMode = false

    /**
     * Reports every touch as unhandled without passing it on, so children never see touches and
     * the list cannot be dragged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun run() {
        val patch = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            51074,
            arrayOf(),
            Void.TYPE,
        )
        if (patch.isSupported) {
            return
        }

        val layoutManager = layoutManager
        if (layoutManager is LinearLayoutManager) {
            // This is -1 when no item is fully visible. In that case nothing scrolls and the loop
            // ends without posting again until startLoop runs.
            val lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()

            if (lastCompletelyVisiblePosition >= 0) {
                val nextPosition = lastCompletelyVisiblePosition + 1

                if (isLimitDataMode) {
                    val adapterSize = adapter?.itemCount ?: -1
                    // Example: with 5 items and item 4 the last fully visible, nextPosition is 5,
                    // which equals the count, so the list jumps to 0 without animation. A null
                    // adapter gives -1, which never matches, so the list keeps scrolling forward.
                    if (nextPosition == adapterSize) {
                        scrollToPosition(0)
                    } else {
                        smoothScrollToPosition(nextPosition)
                    }
                } else {
                    smoothScrollToPosition(nextPosition)
                }

                loopHandler.postDelayed(this, 5000L)
            }
        }
    }

    fun startLoop() {
        val patch = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            51072,
            arrayOf(),
            Void.TYPE,
        )
        if (patch.isSupported) {
            return
        }

        // Clearing first keeps repeated calls from stacking several five-second chains.
        loopHandler.removeCallbacks(this)
        loopHandler.postDelayed(this, 5000L)
    }

    fun stopLoop() {
        val patch = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            51073,
            arrayOf(),
            Void.TYPE,
        )
        if (patch.isSupported) {
            return
        }

        loopHandler.removeCallbacks(this)
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

        private fun createLoopHandler(): Handler {
            val patch = PatchProxy.proxy(
                arrayOf(),
                null,
                changeQuickRedirect,
                true,
                51075,
                arrayOf(),
                Handler::class.java,
            )
            return if (patch.isSupported) {
                patch.result as Handler
            } else {
                // The !! throws if the first access happens on a thread that has no Looper.
                Handler(Looper.myLooper()!!)
            }
        }
    }
}
