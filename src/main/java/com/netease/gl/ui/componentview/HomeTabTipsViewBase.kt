/*
 * Places a tip bubble, built from an arrow view and a content view that subclasses supply, above
 * one tab of a bottom tab row, and hides it after a timeout. attachTo finds the anchor's index in
 * its parent row, and canShow checks that index before calling updateLocation. updateLocation
 * makes the bubble INVISIBLE, waits for one global layout, then sets margins and gravity from the
 * window width split evenly among the tabs, and finally shows it. A posted runnable reports the
 * tab index on timeout and sets GONE, and the setVisibility override turns every change from
 * VISIBLE to GONE into a dismiss callback.
 */
package com.netease.gl.ui.componentview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

/**
 * 底tab提示文案
 */
abstract class HomeTabTipsViewBase @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attributeSet, defStyle) {

    /**
     * Must return the arrow child; updateLocation casts its layout params to
     * RelativeLayout.LayoutParams, so it has to sit directly in a RelativeLayout.
     */
    abstract fun arrowView(): View

    /**
     * Must return the content child, also inside a RelativeLayout; its id is the arrow's ALIGN_END
     * target in the last-tab case.
     */
    abstract fun contentView(): View

    /** Told of the tab index when a shown bubble times out there. */
    fun interface OnBubbleTimeoutListener {
        fun onBubbleTimeout(tabIndex: Int)
    }

    private var onBubbleDismissListener: Runnable? = null
    private var onBubbleTimeoutListener: OnBubbleTimeoutListener? = null

    /**
     * Places the bubble over the tab at tabIndex. False, and nothing shown, when tabIndex is not
     * one of the homeTabCount tabs.
     */
    fun canShow(homeTabCount: Int, tabIndex: Int): Boolean {
        // With homeTabCount 4, only indexes 0 to 3 pass; the -1 that indexOfChild gives for an
        // absent child is refused here.
        if (homeTabCount <= 0 || tabIndex < 0 || tabIndex >= homeTabCount) {
            return false
        }
        updateLocation(homeTabCount, tabIndex)
        return true
    }

    /** Run once each time the shown bubble is hidden (GONE). */
    fun setOnBubbleDismissListener(listener: Runnable?) {
        onBubbleDismissListener = listener
    }

    fun setOnBubbleTimeout(listener: OnBubbleTimeoutListener?) {
        onBubbleTimeoutListener = listener
    }

    /**
     * Tab index that timeoutRunnable reports; attachTo sets it before posting the runnable, and it
     * stays -1 until then.
     */
    private var timeoutTabIndex = -1

    // The timeout listener hears of it before the bubble hides (and its dismiss listener runs).
    private val timeoutRunnable = Runnable {
        // The check skips both the callback and the hide when other code has already made the
        // bubble INVISIBLE or GONE.
        if (visibility == View.VISIBLE) {
            onBubbleTimeoutListener?.onBubbleTimeout(timeoutTabIndex)
            visibility = View.GONE
        }
    }

    /**
     * Shows the bubble over the tab item anchor (a child of the tab row) for timeoutMs, then hides
     * it. False, and nothing shown, when the anchor is not in a row.
     */
    fun attachTo(anchor: View, timeoutMs: Long): Boolean {
        val row = anchor.parent as? ViewGroup ?: return false
        val tabIndex = row.indexOfChild(anchor)
        if (!canShow(row.childCount, tabIndex)) {
            return false
        }
        // Removing any pending timeout first means a repeated attachTo restarts the countdown
        // instead of letting an older one fire early.
        removeCallbacks(timeoutRunnable)
        timeoutTabIndex = tabIndex
        postDelayed(timeoutRunnable, timeoutMs)
        return true
    }

    override fun onDetachedFromWindow() {
        // Drops a pending timeout so it cannot run after the view leaves the window.
        removeCallbacks(timeoutRunnable)
        super.onDetachedFromWindow()
    }

    override fun setVisibility(visibility: Int) {
        // Read before super changes it, so only a real VISIBLE-to-GONE change fires dismiss;
        // INVISIBLE, or GONE while already hidden, does not.
        val wasShown = this.visibility == View.VISIBLE
        super.setVisibility(visibility)
        if (wasShown && visibility == View.GONE) {
            onBubbleDismissListener?.run()
        }
    }

    /**
     * @param homeTabCount          总共有多少tab
     * @param currentTabIndex       当前tab在整体tab中的位置
     * @param tabItemWidth          底tab的width
     * @param arrowLeftMargin       如果设置的是left，记录一下left值，便于子类去更新子view的位置
     * @param arrowRightMargin      如果设置的是right，记录一下right值，便于子类去更新子view的位置
     */
    open fun onUpdateLocationCompleted(homeTabCount: Int, currentTabIndex: Int, tabItemWidth: Int, arrowLeftMargin: Int, arrowRightMargin: Int) {

    }

    /**
     * 更新具体位置
     * @param homeTabCount          总共有多少tab
     * @param currentTabIndex       当前tab在整体tab中的位置
     */
    open fun updateLocation(homeTabCount: Int, currentTabIndex: Int) {
        // INVISIBLE still takes part in layout, so measuredWidth is known in the callback while
        // the bubble stays unseen at its old position.
        visibility = View.INVISIBLE
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so each listener runs once; every updateLocation call registers a
                // new one.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                LogUtil.d(Util.d(""), "${Util.d("")}${measuredWidth}${Util.d("")}${homeTabCount}${Util.d("")}${currentTabIndex}")
                // For example, a window width of 1080 with 4 tabs gives a tabItemWidth of 270.
                val tabItemWidth = (DisplayUtil.getWindowWidth(context) / (homeTabCount * 1f)).toInt()
                // A first tab whose bubble is wider than one tab takes the left-aligned branch;
                // every other case is either the last-tab branch or centring.
                if (currentTabIndex != 0 || tabItemWidth >= measuredWidth) {
                    if (currentTabIndex == homeTabCount - 1 && tabItemWidth < width) {
                        //最后一个tab,且tip超出窗口，要靠右展示
                        val margin = DisplayUtil.dip2px(context, 12f)
                        // Missing or non-FrameLayout params are replaced by wrap-content params at
                        // the bottom with a 50dp bottom margin; the other branches do the same.
                        var lp = layoutParams as? LayoutParams
                        if (lp == null) {
                            lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                            lp.gravity = Gravity.BOTTOM
                            lp.bottomMargin = DisplayUtil.dip2px(context, 50f)
                        }
                        lp.rightMargin = margin
                        lp.gravity = Gravity.BOTTOM or Gravity.END
                        val v = arrowView()
                        val rightMargin = DisplayUtil.dip2px(context, 12f)
                        val pp = v.layoutParams as RelativeLayout.LayoutParams
                        // The arrow stops centring and aligns its end with the content's end, 12dp
                        // in, so it still points toward the rightmost tab.
                        pp.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                        pp.addRule(RelativeLayout.ALIGN_END, contentView().id)
                        pp.rightMargin = rightMargin
                        v.layoutParams = pp

                        val contentPp = contentView().layoutParams as RelativeLayout.LayoutParams
                        contentPp.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                        contentPp.addRule(RelativeLayout.ALIGN_PARENT_END)
                        contentView().layoutParams = contentPp
                        layoutParams = lp

                        onUpdateLocationCompleted(homeTabCount, currentTabIndex, tabItemWidth, 0, rightMargin)
                    } else {
                        //其他tab与当前tab水平居中对齐
                        val tabCenter = currentTabIndex * tabItemWidth + tabItemWidth / 2f
                        val drawerViewCenter = measuredWidth / 2f
                        var margin = tabCenter - drawerViewCenter
                        if (margin < 0) {
                            margin = 0f
                        }
                        var lp = layoutParams as? LayoutParams
                        if (lp == null) {
                            lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                            lp.gravity = Gravity.BOTTOM
                            lp.bottomMargin = DisplayUtil.dip2px(context, 50f)
                        }
                        lp.leftMargin = margin.toInt()
                        layoutParams = lp

                        onUpdateLocationCompleted(homeTabCount, currentTabIndex, tabItemWidth, 0, 0)
                    }
                } else {
                    //第一个tab超出屏幕宽度，要靠左展示
                    val margin = DisplayUtil.dip2px(context, 12f)
                    var lp = layoutParams as? LayoutParams
                    if (lp == null) {
                        lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        lp.gravity = Gravity.BOTTOM
                        lp.bottomMargin = DisplayUtil.dip2px(context, 50f)
                    }
                    lp.leftMargin = margin
                    val v = arrowView()
                    // Example: with tabItemWidth 270, arrow width 30 and 12dp at 36px, the result
                    // is 135 - 15 - 36 = 84, which puts the arrow's centre over the tab's centre
                    // relative to the bubble's left edge.
                    var arrowLeftMargin = tabItemWidth / 2 - v.width / 2 - margin
                    if (arrowLeftMargin < 0) {
                        arrowLeftMargin = 0
                    }
                    val pp = v.layoutParams as RelativeLayout.LayoutParams
                    pp.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                    pp.leftMargin = arrowLeftMargin
                    v.layoutParams = pp

                    layoutParams = lp
                    onUpdateLocationCompleted(homeTabCount, currentTabIndex, tabItemWidth, arrowLeftMargin, 0)
                }

                // Shown only after the margins are set, so the bubble first appears at its new
                // position.
                visibility = View.VISIBLE
            }

        })
    }
}
