/*
 * Reports each tab of a CustomTabLayout to a listener once per visible stretch, judging visibility
 * by the tab's horizontal screen position against the layout's visible area. attach installs a
 * debounced scroll check on a main-thread Handler and posts a first check once the layout is laid
 * out. checkExposure stores per-position flags in mExposedPositions, so a tab is reported only
 * when it goes from unseen to seen. onPageInVisible clears those flags so the next onPageVisible
 * reports every tab still on screen again, and release drops pending checks and the scroll
 * listener.
 */
package com.netease.gl.compfeed.feed.log

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import com.netease.gl.glbase.ui.widget.CustomTabLayout

/**
 * Tab 曝光检测器：处理加载完成、左右滑动后的 tab 曝光检测。
 * 支持页面切入切出，切回时重置曝光状态。
 */
class TabExposureDetector {

    companion object {
        /**
         * Delay in milliseconds between a qualifying scroll callback and the exposure check it
         * schedules.
         */
        private const val SCROLL_CHECK_DELAY = 500L
    }

    interface OnTabExposureListener {
        fun onExposed(position: Int)
    }

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Keys are tab child indices; true means the tab has been reported and has not left view
     * since.
     */
    private val mExposedPositions = SparseBooleanArray()
    private var mScrollCheckRunnable: Runnable? = null
    private var mCustomTabLayout: CustomTabLayout? = null
    private var lastScrollTime = 0L

    /**
     * Only the first call takes effect, and the runnable keeps that call's listener, so later
     * calls with another layout or listener are ignored.
     */
    fun attach(customTabLayout: CustomTabLayout, listener: OnTabExposureListener?) {
        if (mCustomTabLayout == null) {
            mCustomTabLayout = customTabLayout
            mScrollCheckRunnable = Runnable {
                checkExposure(customTabLayout, listener)
            }
            customTabLayout.setOnScrollChangeListener { _, _, _, _, _ ->
                val now = System.currentTimeMillis()
                // 距上次滚动回调超过 100ms 时重新安排延迟检测
                if (now - lastScrollTime > 100) {
                    mScrollCheckRunnable?.let {
                        mHandler.removeCallbacks(it)
                        mHandler.postDelayed(it, SCROLL_CHECK_DELAY)
                    }
                }
                lastScrollTime = now
            }
            // Posting waits for layout, so tab widths and positions are set before the first
            // check.
            customTabLayout.post {
                checkExposure(customTabLayout, listener)
            }
        }
    }

    fun onPageInVisible() {
        for (i in 0 until mExposedPositions.size()) {
            val position = mExposedPositions.keyAt(i)
            mExposedPositions.put(position, false)
        }
    }

    /**
     * Uses the layout passed here rather than the attached one, with no debounce.
     */
    fun onPageVisible(customTabLayout: CustomTabLayout, listener: OnTabExposureListener?) {
        customTabLayout.post {
            checkExposure(customTabLayout, listener)
        }
    }

    fun release() {
        mHandler.removeCallbacksAndMessages(null)
        mCustomTabLayout?.setOnScrollChangeListener(null)
    }

    private fun checkExposure(scrollView: HorizontalScrollView, listener: OnTabExposureListener?) {
        val visibleRect = Rect()
        scrollView.getGlobalVisibleRect(visibleRect)

        val childAt = scrollView.getChildAt(0)
        // Tabs are expected as children of the scroll view's single child; anything else skips the
        // check.
        val container = (childAt as? ViewGroup) ?: return
        for (i in 0 until container.childCount) {
            val tabView = container.getChildAt(i)
            if (isTabVisible(tabView, visibleRect)) {
                if (!mExposedPositions.get(i)) {
                    mExposedPositions.put(i, true)
                    listener?.onExposed(i)
                }
            } else {
                // Clearing the flag when a tab leaves view lets it be reported again after
                // scrolling back.
                mExposedPositions.put(i, false)
            }
        }
    }

    private fun isTabVisible(tab: View, parentVisibleRect: Rect): Boolean {
        val location = IntArray(2)
        tab.getLocationOnScreen(location)
        val tabStart = location[0]
        val tabEnd = tabStart + tab.width
        // Any horizontal overlap counts as visible. With the visible area spanning 0 to 1080, a
        // tab at x 1070 with width 100 is visible, but one starting exactly at 1080 is not.
        return tabEnd > parentVisibleRect.left && tabStart < parentVisibleRect.right
    }
}
