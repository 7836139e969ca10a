/*
 * A draggable floating frame layout that reports its position to a FloatingDelegate instead of
 * moving itself. dispatchTouchEvent reads each gesture: a drag computes a clamped target that is
 * sent through updateFloatingLayout, and on release a short tap is reported as a click and
 * followed by a snap to the nearer side edge. Snaps and moveTo calls run through an inner Runnable
 * that re-posts itself on the main looper and writes in-between positions through the same
 * delegate call. Coordinates are screen-based when isAttachToSysWindow is true and parent-based
 * otherwise. Once a gesture stops qualifying as a click, interception is switched on for the rest
 * of it.
 */
package com.netease.gl.service.base.floatingview

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import kotlin.math.abs

abstract class FloatingBaseView @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributes, defStyle) {

    companion object {
        private const val TAG = "FloatingBaseView"
        /**
         * In milliseconds: a press shorter than this that moved under 10 px both ways counts as a
         * click.
         */
        private const val TOUCH_TIME_THRESHOLD = 150f
    }

    //监听浮窗事件
    var mFloatingDelegate: FloatingDelegate? = null
    //移动到原点
    private var mOriginX = 0f
    /**
     * In system-window mode these hold the finger's offset inside the view at down; otherwise they
     * hold the view's own x and y at down.
     */
    private var mOriginY = 0f
    //移动到原点
    private var mOriginRawX = 0f
    /**
     * Raw screen coordinates of the down event, used for click detection and as the system-window
     * target of moveToOrigin.
     */
    private var mOriginRawY = 0f
    //按下时间辏
    private var mLastDownTimestamp = 0L
    //状态栏高度
    private var mStatusHeight = 0f
    var navigationBarHeight = 0
    //屏幕宽高
    var mScreenWidth = 0f
    /**
     * Bounds used for clamping: first set from the real display size, and replaced by the parent's
     * size on a size change in activity mode.
     */
    var mScreenHeight = 0f
    //true:浮窗是sysLayer,false:浮窗跟随activity
    var isAttachToSysWindow = false

    //是否拦截触摸事件
    private var interceptTouchEvent = false

    //拖动到边界回弹动画
    private val mMoveEdgeAnimator: MoveEdgeAnimator = MoveEdgeAnimator()

    init {
        // Runs at construction so the bounds are non-zero before the first layout.
        getRealSize(context)
    }

    /**
     * Each frame moves the position by the fraction elapsed/300 ms of the remaining distance to
     * the target and hands it to the delegate. Frames are posted on the main looper.
     */
    inner class MoveEdgeAnimator : Runnable {
        private val handler = Handler(Looper.getMainLooper())
        private var startTime: Long = 0

        private var desX = 0f
        private var desY = 0f
        private var currentX = 0f
        private var currentY = 0f

        override fun run() {
            // Once the view is detached, pending frames are dropped and no further position is
            // written.
            if (rootView == null || parent == null) {
                stop()
                return
            }
            val duration = System.currentTimeMillis() - startTime
            // Example: going from 0 to 100, a frame at 16 ms has percent 0.053 and moves 5.3. A
            // frame at 150 ms moves half of whatever distance is left.
            val percent = duration / 300f

            val desYOffset = (desY - currentY) * percent
            val desXOffset = (desX - currentX) * percent
            currentX += desXOffset
            currentY += desYOffset

            mFloatingDelegate?.updateFloatingLayout(this@FloatingBaseView, currentX, currentY)

            // Re-posting ends once 300 ms have passed. That last frame has percent of at least 1,
            // so it covers at least all of the remaining distance.
            if (percent < 1) {
                handler.post(this)
            }
        }

        fun start(desX: Float, desY: Float) {
            this.desX = desX
            this.desY = desY
            // The start point is read in the same coordinate space that updateFloatingLayout
            // receives in this mode.
            if (isAttachToSysWindow) {
                currentX = getScreenLocation()[0].toFloat()
                currentY = getScreenLocation()[1].toFloat()
            } else {
                currentX = x
                currentY = y
            }
            startTime = System.currentTimeMillis()

            handler.post(this)
        }

        fun stop() {
            // Removes the pending frame, so run is not called again until the next start.
            handler.removeCallbacks(this)
        }
    }

    fun setFloatingDelegate(floatingDelegate: FloatingDelegate) {
        mFloatingDelegate = floatingDelegate
    }

    /** Stops the edge animation, so that a position written now is not overwritten by it. */
    fun stopMoveEdgeAnimation() {
        mMoveEdgeAnimator.stop()
    }

    /** True when the window snaps to the left edge: its centre is in the left half of the screen. */
    open fun isLeftSnapTarget(): Boolean = isScreenLeft()

    /** The left positions that keep a window of this width inside the edge insets. */
    open fun allowedXRange(inset: Insets?, width: Int): ClosedFloatingPointRange<Float> {
        // Example: left inset 16, right inset 16, screen 1080, width 200 gives 16..864. maxOf
        // keeps the range non-empty when the view is wider than the free space.
        val left = (inset?.left ?: 0).toFloat()
        return left..maxOf(left, mScreenWidth - width - (inset?.right ?: 0))
    }

    /**
     * 点击事件，在该事件不会移动
     */
    private fun isClickEvent(motionEvent: MotionEvent): Boolean {
        val offsetX = abs(motionEvent.rawX - mOriginRawX)
        val offsetY = abs(motionEvent.rawY - mOriginRawY)
        return System.currentTimeMillis() - mLastDownTimestamp < TOUCH_TIME_THRESHOLD &&
                offsetX < 10 && offsetY < 10
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    onActionDown(event)
                }
                MotionEvent.ACTION_MOVE -> {
                    onActionMove(event)
                }
                MotionEvent.ACTION_UP -> {
                    // Ending the gesture resets interception so the next gesture starts by
                    // reaching the children.
                    interceptTouchEvent = false
                }
                MotionEvent.ACTION_CANCEL -> {
                    interceptTouchEvent = false
                }
            }
        }
        // Events still go through the normal dispatch, so children and onTouchEvent keep receiving
        // them.
        return super.dispatchTouchEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // After a drag sets the flag, the rest of the gesture is routed to this view's
        // onTouchEvent instead of its children.
        return super.onInterceptTouchEvent(ev) or interceptTouchEvent
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        if (event?.action == MotionEvent.ACTION_UP) {
            onActionUp(event)
        }
        // Returning true keeps this view receiving the gesture even when no child handled the down
        // event.
        return true
    }

    abstract fun release()

    abstract fun onViewStateNormal()

    abstract fun onViewStateOverlap()

    open fun onActionDown(motionEvent: MotionEvent) {
        mOriginRawX = motionEvent.rawX
        mOriginRawY = motionEvent.rawY
        if (isAttachToSysWindow) {
            // motionEvent.x is the finger's offset inside the view, so rawX minus it gives the
            // window's left edge during the move.
            mOriginX = motionEvent.x
            mOriginY = motionEvent.y
        } else {
            mOriginX = x
            mOriginY = y
        }
        mLastDownTimestamp = System.currentTimeMillis()
        mFloatingDelegate?.onFloatingDown(this)
        // Cancels any running snap so it does not fight the new drag.
        mMoveEdgeAnimator.stop()
        interceptTouchEvent = false
    }

    open fun onActionMove(motionEvent: MotionEvent) {
        // Example, activity mode: view at x=100, down at rawX=300, move to rawX=350 gives
        // deltaX=150. In system mode, an offset of 40 and rawX=350 gives 310.
        var deltaX = if (isAttachToSysWindow) {
            motionEvent.rawX - mOriginX
        } else {
            mOriginX + motionEvent.rawX - mOriginRawX
        }
        var deltaY = if (isAttachToSysWindow) {
            motionEvent.rawY - mOriginY
        } else {
            mOriginY + motionEvent.rawY - mOriginRawY
        }
        val edgeInset = mFloatingDelegate?.floatingEdgeInset()
        val right = mScreenWidth - width - (edgeInset?.right ?: 0)
        val bottom = mScreenHeight - height - (edgeInset?.bottom ?: 0)
        val top = mStatusHeight
        // Edge insets are applied first. The later check then keeps y between mStatusHeight and
        // the full height, which ignores the bottom inset.
        edgeInset?.run {
            if (deltaY < this.top) {
                deltaY = this.top.toFloat()
            } else if (deltaY > bottom) {
                deltaY = bottom
            }

            if (deltaX < this.left) {
                deltaX = this.left.toFloat()
            } else if (deltaX > right) {
                deltaX = right
            }
        }
        if (deltaY < top) {
            deltaY = top
        } else if (deltaY > mScreenHeight - height) {
            deltaY = mScreenHeight - height
        }

        // The view does not set its own x or y here, so the delegate decides how the position is
        // applied.
        mFloatingDelegate?.updateFloatingLayout(this, deltaX, deltaY)
        mFloatingDelegate?.onFloatingDrag(
            this,
            deltaX.toInt(),
            deltaY.toInt(),
            (deltaX + width).toInt(),
            (deltaY + height).toInt()
        )

        // Once set, the flag stays on until up or cancel. A press held past 150 ms also turns it
        // on even without movement, because it no longer counts as a click.
        interceptTouchEvent = interceptTouchEvent or !isClickEvent(motionEvent)
    }

    open fun onActionUp(motionEvent: MotionEvent) {
        // Only a click triggers a snap. A drag release reports the final bounds and leaves the
        // view where it is.
        if (isClickEvent(motionEvent)) {
            mFloatingDelegate?.onFloatingClick(this)
            moveToEdge()
        } else {
            LogUtil.d(Util.d(""), Util.d("") + x + Util.d("") + y)
            if (isAttachToSysWindow) {
                val location = IntArray(2)
                // In system-window mode the bounds are reported in screen coordinates; otherwise
                // in parent coordinates from x and y.
                getLocationOnScreen(location)
                mFloatingDelegate?.onFloatingRelease(
                    this,
                    location[0],
                    location[1],
                    location[0] + width,
                    location[1] + height
                )
            } else {
                mFloatingDelegate?.onFloatingRelease(
                    this, x.toInt(), y.toInt(), (x + width).toInt(), (y + height).toInt()
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (isAttachToSysWindow) {
            getRealSize(context)
            LogUtil.d(Util.d(""), Util.d("") + mScreenHeight + " " + mScreenWidth)
        } else {
            (parent as? ViewGroup)?.run {
                mScreenHeight = height.toFloat()
                mScreenWidth = width.toFloat()
            }
        }
    }

    fun getRealSize(context: Context) {
        val display = (context.getSystemService(Util.d("")) as WindowManager).defaultDisplay
        val point = Point()
        // getRealSize includes the system bar areas in the size.
        display.getRealSize(point)
        mScreenHeight = point.y.toFloat()
        mScreenWidth = point.x.toFloat()
    }

    fun getScreenLocation(): IntArray {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return location
    }

    fun isScreenLeft(): Boolean {
        // Example: screen 1080, view at 300 with width 200 gives a centre of 400, which is below
        // 540, so the view counts as left.
        return mScreenWidth / 2 >
                getScreenLocation()[0] + width / 2
    }

    fun moveToEdge() {
        moveToEdge(isScreenLeft())
    }

    private fun moveToEdge(isLeft: Boolean) {
        // The variable named left holds the current vertical position, so a snap changes only x.
        val left = if (isAttachToSysWindow) {
            getScreenLocation()[1].toFloat()
        } else {
            y
        }

        if (isLeft) {
            moveTo(mFloatingDelegate?.floatingEdgeInset()?.left?.toFloat() ?: 0f, left)
        } else {
            moveTo(
                mScreenWidth - width - (mFloatingDelegate?.floatingEdgeInset()?.right
                    ?: 0), left
            )
        }
    }

    fun moveToOrigin() {
        if (isAttachToSysWindow) {
            // Zero is treated as "no recorded origin", so an origin lying exactly on an axis of 0
            // is skipped.
            if (mOriginRawX != 0f && mOriginRawY != 0f) {
                moveTo(mOriginRawX, mOriginRawY)
            }
        } else if (mOriginX != 0f && mOriginY != 0f) {
            moveTo(mOriginX, mOriginY)
        }
    }

    fun moveTo(desX: Float, desY: Float) {
        var x = desX
        var y = desY
        val left = mFloatingDelegate?.floatingEdgeInset()?.left ?: 0
        val right = mFloatingDelegate?.floatingEdgeInset()?.right ?: 0
        val top = mFloatingDelegate?.floatingEdgeInset()?.top ?: 0
        val bottom = mFloatingDelegate?.floatingEdgeInset()?.bottom ?: 0
        // Example: target x 950, screen 1080, width 200, right inset 16 clamps x to 864.
        if (x < left) {
            x = left.toFloat()
        } else if (x > mScreenWidth - width - right) {
            x = mScreenWidth - width - right.toFloat()
        }
        if (y < top) {
            y = top.toFloat()
        } else if (y > mScreenHeight - height - bottom) {
            y = mScreenHeight - height - bottom.toFloat()
        }
        mMoveEdgeAnimator.start(x, y)
    }

    fun moveToIgnoreEdgeInset(desX: Float, desY: Float) {
        // Passes the target straight to the animator with no clamping, so the view may end up
        // partly off screen or under the insets.
        mMoveEdgeAnimator.start(desX, desY)
    }
}
