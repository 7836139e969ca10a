/*
 * Frame layout that the user can drag downward, starting inside an attached touch-bar view, by
 * rewriting the topMargin of its LinearLayout.LayoutParams. onInterceptTouchEvent records the raw
 * down position and claims the gesture once it moves down past the touch slop inside the bar.
 * onTouchEvent then moves the layout and reports offsets. On release it either calls onDismiss or
 * animates back and calls onReset. Dragging needs setDragEnabled(true), and offsets are measured
 * against the margin passed to setInitialTopMargin. While the snap-back runs, both touch handlers
 * defer to FrameLayout.
 */
package com.netease.gl.session.base.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

/**
 * 浮层栏拖拽布局容器：自定义实现拖动功能，支持在特定区域向下拖动，超过一定距离后回调关闭
 */
class FloatBarDragLayout @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    /**
     * Callbacks for the current downward offset in pixels, for the end of the snap-back, and for a
     * release past the dismiss threshold.
     */
    interface FloatBarDragListener {
        fun onDragging(offset:Float)
        fun onReset()
        fun onDismiss()
    }
    
    // 使用View来判断触摸位置
    private var touchBarView: View? = null
    // 拖动监听器
    private var dragListener:FloatBarDragListener? = null
    
    // 拖动状态
    private var isDragEnabled = false
    /**
     * Set only by a downward ACTION_MOVE; it decides whether the release runs the dismiss-or-reset
     * logic.
     */
    private var isDragging = false
    // 是否正在执行动画
    private var isAnimating = false
    // 动画器
    private var currentAnimator: ValueAnimator? = null
    // 初始触摸位置
    private var initialY = 0f
    /**
     * Raw screen position of the last down event; both zero means it has been cleared, and
     * isTouchInFloatBar then answers false.
     */
    private var initialX = 0f
    
    // 速度相关
    private var velocityTracker: VelocityTracker? = null
    /**
     * Minimum downward travel before the gesture is taken from the children.
     */
    private val touchSlop: Int
    /**
     * Upper bound passed to computeCurrentVelocity.
     */
    private val maxFlingVelocity: Int

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
    }
    
    // 初始topMargin值，由调用方设置
    private var initialTopMargin = 0f
    
    companion object {
        /**
         * Example: for a layout 1000 px tall, the release offset must exceed 160 px to dismiss.
         */
        private const val DISMISS_THRESHOLD = 0.16f // 关闭阈值比例（16%）
        private const val ANIMATION_DURATION = 300L // 动画时长（毫秒）
    }
    
    /**
     * 为拖动手势提供区域绑定操作
     * @param view 需要处理触摸事件的视图
     */
    fun attachTouchBarView(view: View?) {
       this.touchBarView = view
    }
    
    /**
     * 重写拦截事件处理：决定何时拦截处理垂直拖动
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
       // With dragging off or the snap-back running, interception falls back to FrameLayout's
       // default.
       return if (!isDragEnabled || isAnimating) {
           super.onInterceptTouchEvent(ev)
       } else when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialY = ev.rawY
                initialX = ev.rawX
                // The tracker is only started for downs inside the bar, so later velocity checks
                // see none for other gestures.
                if (isTouchInFloatBar()) {
                    // 只在触摸区域内初始化速度跟踪器
                    initVelocityTracker(ev)
                }
                super.onInterceptTouchEvent(ev)
            }

           MotionEvent.ACTION_MOVE -> {
               val deltaY = ev.rawY - initialY
               // Only downward travel beyond the slop from a down inside the bar is stolen; upward
               // or sideways moves still reach the children.
               if (deltaY > touchSlop && isTouchInFloatBar()) {
                   true
               } else {
                   super.onInterceptTouchEvent(ev)
               }
           }


            MotionEvent.ACTION_CANCEL,
           MotionEvent.ACTION_UP -> {
               // Clears the tracker and the down position when a gesture ends without being
               // intercepted.
               recycleVelocityTracker()
               initialY = 0f
               initialX = 0f
               super.onInterceptTouchEvent(ev)
            }

            else -> super.onInterceptTouchEvent(ev)
        }
    }
    

    
    /**
     * 重写触摸事件处理：拖动状态下处理所有触摸事件
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (!isDragEnabled || isAnimating) {
            super.onTouchEvent(event)
        } else {

            // Events are added only if a tracker was started on a down inside the bar.
            velocityTracker?.addMovement(event)

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 停止当前动画
                    stopCurrentAnimation()
                    isDragging = false
                    super.onTouchEvent(event)
                }
                
                MotionEvent.ACTION_MOVE -> {
                    // Offset comes from the down position recorded during interception. Example:
                    // down at rawY 400 and move to 520 gives deltaY 120, so topMargin becomes
                    // initialTopMargin + 120.
                    val deltaY = event.rawY - initialY
                    if (deltaY > 0) { //只允许向下划动
                        isDragging = true
                        updateViewPosition(deltaY)
                        dragListener?.onDragging(deltaY)
                    }
                    // Moves are always consumed here, even upward ones that leave the position
                    // unchanged.
                    return true
                }
                
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                        // Only a gesture that actually moved down reaches handleDragEnd; a plain
                        // tap falls through to the default handling.
                        if (isDragging) {
                        handleDragEnd()
                        isDragging = false
                        return true
                    } else {
                        initialY = 0f
                        initialX = 0f
                        super.onTouchEvent(event)
                    }
                }
                
                else -> super.onTouchEvent(event)
            }
        }
    }
    
    /**
     * 设置view的初始topMargin
     */
    fun setInitialTopMargin(topMargin: Float) {
        initialTopMargin = topMargin
    }
    
    /**
     * 检查触摸点是否在触摸区域内
     * @return 触摸点是否在注册的触摸区域内
     */
    private fun isTouchInFloatBar(): Boolean {
        // Uses the stored down position, not the current event.
        val rawX = initialX.toInt()
        val rawY = initialY.toInt()
        
        // A cleared position counts as outside the bar.
        if (rawX == 0 &&  rawY == 0) return false
        
        touchBarView?.let { touchBarView ->
            if (touchBarView.visibility == View.VISIBLE) {
                val location = IntArray(2)
                touchBarView.getLocationOnScreen(location)
                
                // Bounds are inclusive on both edges, in screen pixels.
                return rawX in location[0]..(location[0] + touchBarView.width) &&
                       rawY in location[1]..(location[1] + touchBarView.height)
            }
        }

        return false
    }
    
    /**
     * 初始化速度跟踪器
     */
    private fun initVelocityTracker(event: MotionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)
    }
    
    /**
     * 回收速度跟踪器
     */
    private fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }
    
    /**
     * 处理拖动结束
     */
    private fun handleDragEnd() {
        // The offset is read from the current topMargin, not from any view translation.
        val translationY = getCurrentOffset()

        // On dismiss no animation runs, and the layout stays at its dragged margin.
        if (shouldDismissActivity(translationY)) {
            dragListener?.onDismiss()
        } else {
            animateToOriginalPosition()
        }
        
        // The tracker is released only after the decision, because shouldDismissActivity reads its
        // velocity.
        recycleVelocityTracker()
    }
    
    /**
     * 获取当前偏移量（相对于初始位置）
     */
    private fun getCurrentOffset(): Float {
        val layoutParams = layoutParams
        // Any other LayoutParams type gives 0, so such a layout never moves and never dismisses.
        return if (layoutParams is LinearLayout.LayoutParams) {
            (layoutParams.topMargin - initialTopMargin).toFloat()
        } else {
            0f
        }
    }
    
    /**
     * 判断是否应该关闭Activity（下滑偏移 > 高度 * DISMISS_THRESHOLD 且 速度 >= 0，注意屏幕坐标系Y轴向下为正方向，向下滑动速度为正）
     */
    private fun shouldDismissActivity(offset: Float): Boolean {
        velocityTracker?.let {
            // Velocity is in pixels per second, clamped to the system maximum fling speed.
            it.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
            val velocityY = it.yVelocity.toInt()
            LogUtil.d(Util.d(""), Util.d("") + velocityY + Util.d("") + offset + Util.d("") + height * DISMISS_THRESHOLD)
            // Example: height 1000, offset 200 and velocity 0 dismisses, but the same offset with
            // a velocity of -300 (moving up) snaps back.
            return velocityY >= 0 && offset > height * DISMISS_THRESHOLD
        }
        // With no tracker, release always snaps back.
        return false
    }
    
    /**
     * 执行动画回到原始位置
     */
    private fun animateToOriginalPosition() {
        if (isAnimating) return
        
        val startOffset = getCurrentOffset()
        // Animates the offset from its current value to 0, rewriting topMargin on each frame.
        val animator = ValueAnimator.ofFloat(startOffset, 0f).apply {
            duration = ANIMATION_DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val offset = animation.animatedValue as Float
                updateViewPosition(offset)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // From this point on, both touch handlers defer to the superclass until the
                    // animation ends.
                    isAnimating = true
                }
                
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    // onAnimationEnd also runs after cancel(), so onReset fires for a cancelled
                    // snap-back too.
                    dragListener?.onReset()
                }
            })
        }
        
        animator.start()
        currentAnimator = animator
    }
    
    /**
     * 更新View位置（通过修改layoutParams的topMargin）
     */
    private fun updateViewPosition(offset: Float) {
        val layoutParams = layoutParams
        if (layoutParams is LinearLayout.LayoutParams) {
            // The margin is truncated to an int, and setLayoutParams triggers a new layout pass.
            layoutParams.topMargin = (initialTopMargin + offset).toInt()
            setLayoutParams(layoutParams)
        }
    }
    
    /**
     * 停止当前动画
     */
    private fun stopCurrentAnimation() {
        currentAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        // Cleared here as well, so touches are handled again right away.
        isAnimating = false
    }

    /**
     * 设置是否启用拖动
     */
    fun setDragEnabled(enabled: Boolean) {
        this.isDragEnabled = enabled

    }
    
    /**
     * 设置拖动监听器
     */
    fun setFloatBarDragListener(listener: FloatBarDragListener?) {
        this.dragListener = listener
    }
    


}
