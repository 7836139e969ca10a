/*
 * Stacks notification views inside an inflated inner container: in the collapsed state the first
 * view sits on top, the second is faded and pulled upward behind it, and the rest are transparent.
 * A tap on the expand area or on the first view's count badge switches to an expanded list. Adding
 * a view and refresh both go through updateViewsState, which keeps only views that implement
 * INotificationCountDisplay and whose shouldShow returns true, then applies the layout for the
 * current state. toggleExpand flips isExpanded before animateExpand runs, so the animation reads
 * the target state, and the animation's end listener applies that state. Changes to the
 * container's own visibility report the visible count to a listener only when the count differs
 * from the last one reported.
 */
package com.netease.gl.common.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.R
import com.netease.xcrash.Util

class NotificationEventsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both values are converted from dp to pixels on first access, so the conversion uses the
     * context only once per field.
     */
    private val dp4: Int by lazy { DisplayUtil.dip2px(context, 4f) }
    private val stackedOffset: Int by lazy { DisplayUtil.dip2px(context, 8f) }

    private val eventsContainer: LinearLayout
    private val expandLayout: FrameLayout
    private var isExpanded = false
    /**
     * Every added view, in insertion order, including views that currently fail the filter; this
     * order decides which view ends up on top of the stack.
     */
    private val notificationViews: MutableList<View> = mutableListOf()
    /**
     * Starts at 0, so the first VISIBLE call with at least one visible view triggers the listener.
     */
    private var lastVisibleCount = 0
    var onVisibleCountChangedListener: ((Int) -> Unit)? = null

    init {
        // The inflated layout must contain both ids looked up below, because the non-null fields
        // are assigned from them.
        LayoutInflater.from(context).inflate(
            R.layout.layout_notification_events_container,
            this,
            true
        )
        eventsContainer = findViewById(R.id.events_container)
        expandLayout = findViewById(R.id.expand_layout)
        expandLayout.setOnClickListener {
            toggleExpand()
        }
    }

    private fun toggleExpand() {
        isExpanded = !isExpanded
        animateExpand()
    }

    private fun animateExpand() {
        val visibleViews = notificationViews.filter {
            (it is INotificationCountDisplay) && it.shouldShow()
        }

        // With fewer than two candidates this returns without animating, yet isExpanded has
        // already been flipped by toggleExpand.
        if (visibleViews.size <= 1) return

        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float

                // Index 0 is never animated; only index 1 has its margin moved, and indexes 2 and
                // up only fade.
                visibleViews.forEachIndexed { index, view ->
                    if (index > 0 && index < 2) {
                        // 处理第二个弹窗的动画，尚未测量高度时跳过
                        if (view.height > 0) {
                            // For index 1 the base alpha is 0.7 - 0.15 = 0.55, so expanding goes
                            // from 0.55 to 1.0 as progress runs 0 to 1, and collapsing goes from
                            // 1.0 back to 0.55.
                            view.alpha = if (isExpanded) 0.7f - (index * 0.15f) + ((1f - (0.7f - index * 0.15f)) * progress) 
                                        else 1f - ((1f - (0.7f - index * 0.15f)) * progress)
                                        
                            // Example at 3x density with a 200 px view: startMargin is -200 + 24 =
                            // -176 and endMargin is 12, so expanding at progress 0.5 gives (12 +
                            // 176) * 0.5 - 176 = -82.
                            val startMargin = -view.height + (stackedOffset * index)
                            val endMargin = dp4
                            
                            val marginValue = if (isExpanded) 
                                             ((endMargin - startMargin) * progress + startMargin).toInt()
                                             else ((startMargin - endMargin) * progress + endMargin).toInt()
                                
                            val params = view.layoutParams as MarginLayoutParams
                            params.topMargin = marginValue
                        }
                    } else if (index >= 2) {
                        view.alpha = if (isExpanded) progress else 1f - progress
                    }
                }

                // The margin was edited in place on the existing params, so a layout pass is
                // needed for it to take effect.
                eventsContainer.requestLayout()
            }

            addListener(object : AnimatorListenerAdapter() {
                // The animation only touched alpha and margins, so this step sets translationZ,
                // the badges and the expand button's visibility.
                override fun onAnimationEnd(animation: Animator) {
                    // 更新为最终状态
                    applyStackedOrExpandedState(visibleViews)
                }
            })
        }.start()
    }

    private fun applyStackedOrExpandedState(visibleViews: List<View>) {
        // 更新expand按钮的显示状态
        expandLayout.visibility = if (isExpanded && visibleViews.size > 1) VISIBLE else GONE

        if (isExpanded) {
            // 展开状态：所有view都显示
            visibleViews.forEachIndexed { index, view ->
                view.alpha = 1f
                view.translationZ = 0f
                val params = view.layoutParams as MarginLayoutParams
                params.topMargin = if (index == 0) 0 else 0
                
                // 如果是第一个view，隐藏其notification count
                if (index == 0 && view is INotificationCountDisplay) {
                    view.hideNotificationCount()
                }
                
                view.visibility = VISIBLE
            }
        } else {
            // 收起状态：保持原有的层叠显示
            visibleViews.forEachIndexed { index, view ->
                when (index) {
                    0 -> {
                        view.alpha = 1f
                        // Z drops by one per index: with 3 views the values are 3, 2 and 1, so
                        // earlier views draw above later ones.
                        view.translationZ = visibleViews.size.toFloat()
                        val params = view.layoutParams as MarginLayoutParams
                        params.topMargin = 0
                        view.visibility = VISIBLE
                        
                        // 第一个弹窗（index 0）显示notification count
                        if (index == 0 && visibleViews.size > 1 && view is INotificationCountDisplay) {
                            view.showNotificationCount(visibleViews.size)
                            view.setNotificationCountClickListener {
                                // The badge listener stays attached after expanding, so this guard
                                // stops a second tap from collapsing the list.
                                if (!isExpanded) { // 避免重复展开
                                    toggleExpand()
                                }
                            }
                        }
                    }
                    1 -> {
                        view.alpha = 0.5f
                        view.translationZ = (visibleViews.size - index).toFloat()
                        val params = view.layoutParams as MarginLayoutParams
                        // In the collapsed state the offset is a fixed 50 dp, whatever the view's
                        // height.
                        val offset = -DisplayUtil.dip2px(context, 50f)
                        params.topMargin = offset
                        view.visibility = VISIBLE
                    }
                    else -> {
                        // Views after the second change only alpha and Z here; their visibility
                        // and margins are left as they were.
                        view.alpha = 0f
                        view.translationZ = (visibleViews.size - index).toFloat()
                    }
                }
            }
        }
        eventsContainer.requestLayout()
    }

    private fun updateViewsState() {
        val visibleViews = notificationViews.filter {
            (it is INotificationCountDisplay) && it.shouldShow()
        }

        // Resetting isExpanded here means a view added later starts in the stacked state.
        if (visibleViews.size <= 1) {
            // 单个或没有view时，确保显示正确
            isExpanded = false
            expandLayout.visibility = GONE
            // 根据是否有可见的notification view来控制visibility
            visibility = if (visibleViews.isNotEmpty()) {
                VISIBLE
            } else {
                GONE
            }
            visibleViews.firstOrNull()?.let {
                if (it is INotificationCountDisplay) {
                    it.hideNotificationCount()
                }
                it.visibility = VISIBLE
            }
            return
        }

        // 多个view时，确保container可见
        visibility = VISIBLE

        LogUtil.i(Util.d(""), Util.d("") + visibleViews.size)

        applyStackedOrExpandedState(visibleViews)
    }

    fun addNotificationView(view: View?) {
        if (view == null) return

        // 如果view已经有parent，先从原来的parent中移除
        (view.parent as? ViewGroup)?.removeView(view)

        notificationViews.add(view)
        eventsContainer.addView(view)

        updateViewsState()
    }

    /**
     * Recomputed by filtering on every read, so it reflects each view's current shouldShow result.
     */
    val visibleViewsCount: Int
        get() = notificationViews.filter {
            (it is INotificationCountDisplay) && it.shouldShow()
        }.size

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // GONE and INVISIBLE both report 0 visible views.
        val newCount = if (visibility == VISIBLE) visibleViewsCount else 0
        if (newCount != lastVisibleCount) {
            onVisibleCountChangedListener?.invoke(newCount)
            // Updated only after the listener runs, so a listener that reads the count still sees
            // the new value.
            lastVisibleCount = newCount
        }
    }

    /**
     * Does nothing when the container is already in the requested state; otherwise it animates to
     * that state.
     */
    fun handleExpand(expand: Boolean) {
        if (isExpanded != expand) {
            toggleExpand()
        }
    }

    /**
     * The container does not observe changes inside the views, so callers use this to re-run
     * shouldShow and relayout.
     */
    fun refresh() {
        updateViewsState()
    }
}
