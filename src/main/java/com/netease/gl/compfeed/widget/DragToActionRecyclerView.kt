/*
 * A RecyclerView that, once a list using a LinearLayoutManager is scrolled fully to its end, turns
 * further horizontal drags toward the end into a damped leftward shift of the whole view, and
 * fires a callback on release if the shift reached a dp threshold. dispatchTouchEvent drives all
 * of it: DOWN clears state, and the first MOVE beyond touch slop locks the direction and decides
 * whether the parent may intercept. Later MOVEs feed handleOverScrollMove, and UP/CANCEL go
 * through handleOverScrollEnd, which always finishes with the animated return in animateReset. The
 * progress listener hears every step, and a tap inside the end padding while at the end fires the
 * hint-area listener.
 */
package com.netease.gl.compfeed.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.animation.OvershootInterpolator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.xcrash.Util

import kotlin.math.abs

/**
 * 支持右滑到底触发操作的 RecyclerView
 *
 */
class DragToActionRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * DEBUG is a compile-time false, so logD/logV never print, although callers still build their
     * message strings.
     */
    companion object {
        private const val TAG = "DragToActionRV"

        // 拖拽阈值（dp）
        private const val DRAG_THRESHOLD_DP = 35f

        // 回弹动画时长
        private const val RESET_ANIMATION_DURATION = 200L

        // 拖拽阻力系数
        private const val DRAG_RESISTANCE = 0.5f

        /** 是否开启详细日志 */
        private const val DEBUG = false
    }

    // 最小触发距离（px）
    private val dragThreshold: Float

    // 是否启用右滑操作
    private var dragToActionEnabled: Boolean

    // 触发操作回调
    private var onDragTriggerListener: (() -> Unit)? = null

    // 拖拽进度回调
    private var onDragProgressListener: ((Float, Boolean, Float) -> Unit)? = null

    // 点击区域回调
    private var onHintAreaClickListener: (() -> Unit)? = null

    /**
     * Scaled touch slop in pixels; a move must exceed it on either axis before the drag direction
     * is locked.
     */
    private val touchSlop: Int

    // 是否处于右滑状态
    private var isInOverScrollMode = false

    // 右滑距离
    private var overScrollDistance = 0f

    // 初始 X 坐标
    private var initialX = 0f

    // 初始 Y 坐标
    private var initialY = 0f

    // 上一次触摸 X 坐标
    private var lastTouchX = 0f

    /** 是否已经交给父级处理 */
    private var hasReleasedToParent = false

    /** 滑动方向是否已判定 */
    private var isDirectionDetermined = false

    // 是否为水平滑动
    private var isHorizontalScroll = false

    /** 重置动画 */
    private var resetAnimator: ValueAnimator? = null

    // 点击区域宽度
    private var hintAreaPaddingEnd: Int

    /**
     * The dp threshold becomes pixels here. For example, at density 3 the 35 dp threshold is 105
     * px, and with DRAG_RESISTANCE 0.5 the finger must travel about 210 px past the end to reach
     * it.
     */
    init {
        // 初始化触摸事件阈值
        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop

        // 计算拖拽阈值（dp 转 px）
        dragThreshold = resources.displayMetrics.density * DRAG_THRESHOLD_DP

        // The padding-end present at construction is captured once as the hint-area width; padding
        // set later is not picked up by the isDragToActionEnabled setter.
        dragToActionEnabled = true

        // 初始化点击区域宽度
        hintAreaPaddingEnd = paddingEnd

        logD(Util.d("") + touchSlop + Util.d("") + dragThreshold.toInt() + Util.d("") + hintAreaPaddingEnd)
    }

    /**
     * 执行回弹动画
     *
     * 回弹效果
     */
    private fun animateReset() {
        // Nothing to animate when there is no shift, so the state and listener are reset at once.
        if (overScrollDistance <= 0f) {
            resetState()
            return
        }

        val startDistance = overScrollDistance
        logD(Util.d("") + startDistance.toInt() + Util.d(""))

        // 取消现有的回弹动画
        resetAnimator?.cancel()

        // The animator runs overScrollDistance from its current value back to 0. With
        // OvershootInterpolator the value briefly passes 0 and goes negative, so translationX
        // turns slightly positive and the reported progress dips below 0 before settling.
        resetAnimator = ValueAnimator.ofFloat(startDistance, 0f).apply {
            duration = RESET_ANIMATION_DURATION
            // OvershootInterpolator: 有回弹效果，起点快速向前冲，然后回弹到终点
            interpolator = OvershootInterpolator(1.5f)

            addUpdateListener { animator ->
                overScrollDistance = animator.animatedValue as Float
                translationX = -overScrollDistance

                // 更新拖拽进度（禁用状态）
                onDragProgressListener?.invoke(
                    overScrollDistance / dragThreshold,
                    false,
                    overScrollDistance
                )
            }

            // Only a natural end resets the state. A cancel, as from cancelResetAnimation on a new
            // DOWN, leaves cleanup to the caller.
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    logD(Util.d(""))
                    resetState()
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {
                    logD(Util.d(""))
                }

                override fun onAnimationRepeat(animation: android.animation.Animator) {
                }
            })

            start()
        }
    }

    /**
     * 取消重置动画
     */
    private fun cancelResetAnimation() {
        // After this the field is always null, so a later animateReset starts from a fresh
        // animator.
        resetAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        resetAnimator = null
    }

    /**
     * 获取触摸事件动作名称（用于日志）
     */
    private fun getActionName(action: Int): String = when (action) {
        MotionEvent.ACTION_DOWN -> Util.d("")
        MotionEvent.ACTION_MOVE -> Util.d("")
        MotionEvent.ACTION_UP -> Util.d("")
        MotionEvent.ACTION_CANCEL -> Util.d("")
        else -> Util.d("") + action + ")"
    }

    /**
     * 处理右滑结束
     */
    private fun handleOverScrollEnd() {
        // Progress is shift over threshold and is not capped. For example, a 120 px shift against
        // a 105 px threshold gives about 1.14, which triggers.
        val progress = overScrollDistance / dragThreshold
        logD(Util.d("") + (progress * 100).toInt() + "%")

        if (progress >= 1f) {
            logD(Util.d(""))
            // The trigger callback runs before the return animation starts. Calling resetDragState
            // from it therefore cancels that animation and snaps straight to zero.
            onDragTriggerListener?.invoke()
        } else {
            logD(Util.d(""))
        }

        // 所有情况都执行回弹动画
        animateReset()
    }

    /**
     * 处理右滑移动
     */
    private fun handleOverScrollMove(deltaX: Float) {
        // 应用阻力
        val oldDistance = overScrollDistance
        // deltaX is the finger's leftward travel since the last MOVE, and only half of it becomes
        // shift. A rightward move shrinks the shift, and the clamp keeps it at 0 or more.
        overScrollDistance += deltaX * DRAG_RESISTANCE
        // 限制最小值为 0（不能向左偏移）
        overScrollDistance = overScrollDistance.coerceAtLeast(0f)

        val progress = overScrollDistance / dragThreshold
        val isThresholdReached = progress >= 1f
        val direction = when {
            deltaX > 0 -> Util.d("")
            deltaX < 0 -> Util.d("")
            else -> Util.d("")
        }
        logD(
            Util.d("") + direction + "" + oldDistance.toInt() + Util.d("") + overScrollDistance.toInt() +
                    Util.d("") + (progress * 100).toInt() + Util.d("") + isThresholdReached
        )

        // 应用 translation
        translationX = -overScrollDistance

        // 更新进度
        onDragProgressListener?.invoke(progress, isThresholdReached, overScrollDistance)

        // 如果距离回到 0，退出右滑模式
        if (overScrollDistance <= 0f) {
            logD(Util.d(""))
            isInOverScrollMode = false
            translationX = 0f
        }
    }

    /**
     * 检查是否滚动到列表的真正底部
     *
     * 判断逻辑：
     * 1. 最后一个 item 完全可见
     * 2. 无法再向右滚动（canScrollHorizontally(1) 为 false）
     */
    private fun isAtEnd(): Boolean {
        val layoutManager = layoutManager
        // Only LinearLayoutManager is supported; any other layout manager makes this false, so
        // overscroll never starts.
        val isAtEnd = if (layoutManager is LinearLayoutManager) {
            val adapter = adapter
            if (adapter == null) {
                false
            } else if (adapter.itemCount == 0) {
                true
            } else {
                val lastCompletelyVisibleItemPosition =
                    layoutManager.findLastCompletelyVisibleItemPosition()
                val totalItemCount = adapter.itemCount
                val lastIndex = totalItemCount - 1

                // 如果已经滚动到最后一个 item 且无法再向右滚动，才算到底
                val canScroll = canScrollHorizontally(1)
                // Both checks are needed: the last item can be fully visible while end padding
                // still allows scrolling, or the reverse.
                val result = lastCompletelyVisibleItemPosition == lastIndex && !canScroll
                logV(
                    Util.d("") + lastCompletelyVisibleItemPosition + Util.d("") + lastIndex +
                            Util.d("") + canScroll + Util.d("") + result
                )
                result
            }
        } else {
            false
        }
        return isAtEnd
    }

    /**
     * 调试日志（仅 DEBUG 时开启）
     */
    private fun logD(message: String) {
        if (DEBUG) Log.d(TAG, message)
    }

    /**
     * 详细日志（仅 DEBUG 时开启）
     */
    private fun logV(message: String) {
        if (DEBUG) Log.v(TAG, message)
    }

    /**
     * 设置是否启用右滑功能
     *
     * 禁用时去掉右侧的点击区域 padding
     *
     * @param value true 启用，false 禁用
     */
    var isDragToActionEnabled: Boolean
        get() = dragToActionEnabled
        set(value) {
        // Only the right padding changes, and only on an actual change of value, so repeated
        // assignments are harmless.
        if (dragToActionEnabled != value) {
            dragToActionEnabled = value

            // 启用时恢复 paddingEnd，禁用时置为 0
            val newPaddingEnd = if (value) hintAreaPaddingEnd else 0
            val paddingTop = paddingTop
            val paddingBottom = paddingBottom
            val leftPadding = paddingLeft
            setPadding(
                leftPadding,
                paddingTop,
                newPaddingEnd,
                paddingBottom,
            )
        }
    }

    /**
     * 设置右滑触发操作回调
     */
    fun setOnDragTriggerListener(onDragTriggerListener: () -> Unit) {
        this.onDragTriggerListener = onDragTriggerListener
    }

    /**
     * 设置右滑拖拽进度回调
     *
     * @param onDragProgressListener 回调，参数为：(progress: Float (0-1), isEnabled: Boolean(是否达到触发阈值), distance: Float(当前偏移距离))
     */
    fun setOnDragProgressListener(onDragProgressListener: (Float, Boolean, Float) -> Unit) {
        this.onDragProgressListener = onDragProgressListener
    }

    /**
     * 设置点击区域回调
     *
     * 当列表没有右滑时，点击区域触发该回调
     */
    fun setOnHintAreaClickListener(onHintAreaClickListener: () -> Unit) {
        this.onHintAreaClickListener = onHintAreaClickListener
    }

    /**
     * 重置拖拽状态
     *
     * 用于拖拽触发后重置拖拽状态
     */
    fun resetDragState() {
        logD(Util.d(""))
        // 取消正在执行的动画
        cancelResetAnimation()

        // 完全重置所有状态
        resetState()
    }

    /**
     * 重置触摸事件方向状态
     */
    private fun resetDirectionState() {
        isDirectionDetermined = false
        isHorizontalScroll = false
        hasReleasedToParent = false
    }

    /**
     * 重置所有状态
     */
    private fun resetState() {
        isInOverScrollMode = false
        overScrollDistance = 0f
        // 重置变换
        translationX = 0f

        // 通知拖拽进度为 0 (禁用状态)
        onDragProgressListener?.invoke(0f, false, 0f)

        logD(Util.d(""))
    }

    /**
     * 分发触摸事件
     *
     * 核心拦截逻辑：
     * 1. ACTION_DOWN: 初始化状态，取消动画
     * 2. ACTION_MOVE:
     *    - 检测移动方向（方向锁）
     *    - 如果是向右拖拽且滚动到末尾，进入右滑模式
     * 3. ACTION_UP/CANCEL: 处理右滑结束
     *
     * @param ev 触摸事件
     * @return 是否消费事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning true without calling super while in overscroll mode keeps RecyclerView from
        // scrolling during the shift.
        val action = ev.action
        val actionName = getActionName(action)

        return when (action) {
            MotionEvent.ACTION_DOWN -> {
                // 取消正在执行的动画
                cancelResetAnimation()

                initialX = ev.x
                initialY = ev.y
                lastTouchX = ev.x
                isDirectionDetermined = false
                isHorizontalScroll = false
                hasReleasedToParent = false
                // A new gesture starts outside overscroll mode even if a return animation was
                // still running; that animation was just cancelled above.
                isInOverScrollMode = false
                overScrollDistance = 0f

                // DOWN 时父级不拦截
                parent?.requestDisallowInterceptTouchEvent(true)

                logD("[" + actionName + Util.d("") + ev.x.toInt() + Util.d("") + ev.y.toInt() + Util.d(""))
                super.dispatchTouchEvent(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                // Once released, the parent may intercept, and the rest of the gesture goes to
                // RecyclerView untouched.
                if (hasReleasedToParent) {
                    // 已经放弃拦截相关事件，现在调用父类
                    return super.dispatchTouchEvent(ev)
                }

                val currentX = ev.x
                val currentY = ev.y
                // Direction is judged from total movement since DOWN, not from the last MOVE, so
                // slow drifts still add up past slop.
                val deltaX = currentX - initialX
                val deltaY = currentY - initialY
                val absDeltaX = abs(deltaX)
                val absDeltaY = abs(deltaY)

                if (!isDirectionDetermined) {
                    if (absDeltaX > touchSlop || absDeltaY > touchSlop) {
                        isDirectionDetermined = true
                        isHorizontalScroll = absDeltaX > absDeltaY

                        // 水平滑动
                        if (isHorizontalScroll) {
                            // deltaX below 0 means the finger moved left, toward the list's end.
                            val dragRight = deltaX < 0
                            val dragLeft = deltaX > 0
                            val canScrollLeft = canScrollHorizontally(-1)
                            val canScrollRight = canScrollHorizontally(1)

                            logD(
                                "[" + actionName + Util.d("") + dragRight + Util.d("") + dragLeft +
                                        Util.d("") + canScrollLeft + Util.d("") + canScrollRight
                            )

                            // 向左拖且列表已无法再向左滚动时，放弃拦截交给父级
                            if (dragLeft && !canScrollLeft) {
                                hasReleasedToParent = true
                                parent?.requestDisallowInterceptTouchEvent(false)
                                logD("[" + actionName + Util.d(""))
                                return super.dispatchTouchEvent(ev)
                            }
                            parent?.requestDisallowInterceptTouchEvent(true)
                            logD("[" + actionName + Util.d(""))
                        } else {
                            // A mainly vertical gesture is always handed to the parent for its
                            // whole duration.
                            hasReleasedToParent = true
                            parent?.requestDisallowInterceptTouchEvent(false)
                            logD("[" + actionName + Util.d(""))
                            return super.dispatchTouchEvent(ev)
                        }
                    }
                }

                // 水平滑动且未交给父级时处理右滑
                if (isHorizontalScroll && !hasReleasedToParent) {
                    // lastTouchX still holds the DOWN position on the MOVE that locks the
                    // direction. For example, DOWN at x=500 and a locking MOVE at x=470 give
                    // moveDeltaX 30 and a first shift of 15 px.
                    val moveDeltaX = lastTouchX - ev.x
                    lastTouchX = ev.x

                    // 如果已经在右滑模式中，继续处理
                    if (isInOverScrollMode) {
                        handleOverScrollMove(moveDeltaX)
                        return true
                    }

                    // 检测是否触发右滑（需要同时满足：向右拖拽 + 滚动到末尾）
                    if (dragToActionEnabled && isAtEnd() && moveDeltaX > 0) {
                        isInOverScrollMode = true
                        logD("[" + actionName + Util.d(""))
                        handleOverScrollMove(moveDeltaX)
                        return true
                    }
                }

                // 其他情况
                super.dispatchTouchEvent(ev)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                logD(
                    "[" + actionName + Util.d("") + isInOverScrollMode + Util.d("") + hasReleasedToParent +
                            Util.d("") + overScrollDistance.toInt()
                )

                // This branch consumes UP/CANCEL without passing them to super, and the shift is
                // settled by handleOverScrollEnd.
                if (isInOverScrollMode) {
                    handleOverScrollEnd()
                    resetDirectionState()
                    true
                } else {
                    // 非拖拽状态下点击了 hint 区域
                    if (dragToActionEnabled && action == MotionEvent.ACTION_UP) {
                        // Only a tap qualifies, meaning no move ever exceeded slop. With a width
                        // of 1080 and paddingEnd 120, taps at x ≥ 960 count; the tap still reaches
                        // super afterwards.
                        if (!isDirectionDetermined && isAtEnd()) {
                            val x = ev.x
                            val startX = width - paddingEnd
                            if (x >= startX) {
                                logD(Util.d("") + x + Util.d("") + startX)
                                onHintAreaClickListener?.invoke()
                            }
                        }
                    }

                    resetDirectionState()
                    super.dispatchTouchEvent(ev)
                }
            }

            else -> super.dispatchTouchEvent(ev)
        }
    }
}
