/*
 * A draggable floating ball that the user can drag, tap, or release, which is then animated
 * against the nearest screen edge while a tips label sits beside its icon. Touch events flow
 * through onTouchEvent into the down, move and up handlers, which do not move the view themselves
 * but report positions to a FloatingDelegate through updateFloatingLayout, onFloatingClick and
 * onFloatingRelease. moveToEdge picks top or bottom in portrait and left or right in landscape,
 * re-anchors the tips and icon in their RelativeLayout, and starts MoveEdgeAnimator. The edge and
 * clamp math depends on mScreenWidth and mScreenHeight, which are first read from the display and
 * later replaced by the parent's size.
 */
package com.netease.gl.service.cg

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.core.graphics.Insets
import androidx.databinding.DataBindingUtil

import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.ActivityUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.cg.databinding.ViewZennoRioFloatBallBinding
import com.netease.gl.serviceconfig.game.ZennoRioBuyVerificationCodeInfo
import com.netease.xcrash.Util

import kotlin.math.abs

class ZennoRioFloatingBallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    companion object {

        /**
         * Log tag for this view.
         */
        private const val TAG = "ZennoRioFloatingView"

        /**
         * The EDGE values are what moveToEdge returns to say which edge the ball was sent to.
         */
        const val EDGE_LEFT = 0

        const val EDGE_RIGHT = 1

        const val EDGE_TOP = 2

        const val EDGE_BOTTOM = 3

        /**
         * Longest gap in milliseconds between down and up for the gesture to still count as a tap.
         */
        private const val TOUCH_TIME_THRESHOLD = 150.0f
    }

    /**
     * Receives every position update, tap and release; while it is null, touches are handled but
     * the ball never moves.
     */
    private var mFloatingDelegate: FloatingDelegate? = null

    /**
     * Raw screen coordinates of the finger at ACTION_DOWN, used as the reference for both drag
     * offsets and tap detection.
     */
    private var mOriginRawX = 0f

    private var mOriginRawY = 0f

    /**
     * The view's own x and y at ACTION_DOWN, so the drag adds the finger's travel to where the
     * ball started.
     */
    private var mOriginX = 0f

    private var mOriginY = 0f

    private val mBinding: ViewZennoRioFloatBallBinding

    private val mMoveEdgeAnimator = MoveEdgeAnimator()

    /**
     * Wall-clock time of the last ACTION_DOWN, compared in isClickEvent.
     */
    private var mLastDownTimestamp = 0L

    /**
     * Passed as the flag for the axis that a given isPortrait branch ignores; it is never
     * reassigned, so it stays false.
     */
    private var UN_SET = false

    /**
     * Width and height of the area the ball moves in; they start as the real display size and are
     * overwritten with the parent's size in onSizeChanged.
     */
    var mScreenHeight = 0f

    var mScreenWidth = 0f

    /**
     * Lower bound for y while dragging; it is not assigned in this class, so it stays 0 unless set
     * elsewhere.
     */
    private var mStatusHeight = 0f

    init {
        // The layout is inflated and attached to this FrameLayout as its only content.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_cloud_game_float_ball, this, true)
        getRealSize(context)
        // In portrait the icon starts rotated 90 degrees, which is the same rotation
        // moveToEdgeTopBottom uses for the top edge.
        if (ActivityUtils.isPortrait(context)) {
            mBinding.ivIconZennoRioFloatBall.rotation = 90f
        }
    }

    private fun getRealSize(context: Context) {
        (context.getSystemService(Util.d("")) as WindowManager).defaultDisplay.run {
            val point = Point()
            this.getRealSize(point)
            mScreenHeight = point.y.toFloat()
            mScreenWidth = point.x.toFloat()
        }
    }

    private fun isClickEvent(motionEvent: MotionEvent): Boolean {
        val fx = motionEvent.rawX
        val fy = motionEvent.rawY
        val offsetX = abs(fx - mOriginRawX)
        val offsetY = abs(fy - mOriginRawY)
        // All three conditions must hold. Example: down at (500,500), up 120 ms later at (505,503)
        // gives offsets 5 and 3, so it is a tap; the same move taking 200 ms is a release.
        return (System.currentTimeMillis() - mLastDownTimestamp) < TOUCH_TIME_THRESHOLD && offsetX < 10 && offsetY < 10
    }

    private fun isScreenLeft(): Boolean {
        // Compares the ball's horizontal centre on screen with the screen's middle. Example: width
        // 1080, ball at x 300 with width 100 gives 540 > 350, so it counts as the left half.
        val right = mScreenWidth / 2
        val left = getScreenLocation()[0]
        return right > left + width / 2
    }

    private fun isScreenTop(): Boolean {
        val bottom = mScreenHeight / 2
        val top = getScreenLocation()[1]
        return bottom > top + height / 2
    }

    private fun moveToEdgeLeftRight(isLeft: Boolean): Int {
        // Only x changes, so the current y is kept as the animation target.
        val currentY = y
        setupTipsCenter(false)
        // Margins follow the horizontal side; the isTop flag is ignored in this branch.
        setupTipsMargins(false, isLeft, UN_SET)
        if (isLeft) {
            // Left edge: the icon is unrotated and the tips go to its right; right edge: the icon
            // is rotated 180 and flipped vertically, and it sits to the right of the tips.
            mBinding.ivIconZennoRioFloatBall.rotation = 0f
            moveTo(0f, currentY)
            mBinding.ivIconZennoRioFloatBall.scaleY = 1f
            // The opposite rule is removed before the new one is added; otherwise the icon and
            // tips could each be RIGHT_OF the other.
            removeTipsViewAlign(mBinding.ivIconZennoRioFloatBall, RelativeLayout.RIGHT_OF)
            setupTipsViewAlign(mBinding.tvTipsZennoRioFloatBall, RelativeLayout.RIGHT_OF, R.id.iv_icon_cloud_game_float_ball)
            return EDGE_LEFT
        } else {
            mBinding.ivIconZennoRioFloatBall.rotation = 180f
            mBinding.ivIconZennoRioFloatBall.scaleY = -1f
            // Target x puts the ball's right side on the right edge of the movement area.
            moveTo(mScreenWidth - width - 0, currentY)
            removeTipsViewAlign(mBinding.tvTipsZennoRioFloatBall, RelativeLayout.RIGHT_OF)
            setupTipsViewAlign(mBinding.ivIconZennoRioFloatBall, RelativeLayout.RIGHT_OF, R.id.tv_tips_cloud_game_float_ball)
            return EDGE_RIGHT
        }
    }

    private fun moveToEdgeTopBottom(isTop: Boolean): Int {
        // Mirrors moveToEdgeLeftRight on the vertical axis: x is kept, tips go below the icon at
        // the top edge, and the icon goes below the tips at the bottom edge.
        val currentX = x
        setupTipsCenter(true)
        setupTipsMargins(true, UN_SET, isTop)
        if (isTop) {
            mBinding.ivIconZennoRioFloatBall.rotation = 90f
            mBinding.ivIconZennoRioFloatBall.scaleY = 1f
            moveTo(currentX, 0f)
            // Removing the opposite BELOW rule first keeps the two views from each being anchored
            // below the other.
            removeTipsViewAlign(mBinding.ivIconZennoRioFloatBall, RelativeLayout.BELOW)
            setupTipsViewAlign(mBinding.tvTipsZennoRioFloatBall, RelativeLayout.BELOW, R.id.iv_icon_cloud_game_float_ball)
            return EDGE_TOP
        } else {
            mBinding.ivIconZennoRioFloatBall.rotation = 270f
            mBinding.ivIconZennoRioFloatBall.scaleY = -1f
            moveTo(currentX, mScreenHeight - height - 0)
            removeTipsViewAlign(mBinding.tvTipsZennoRioFloatBall, RelativeLayout.BELOW)
            setupTipsViewAlign(mBinding.ivIconZennoRioFloatBall, RelativeLayout.BELOW, R.id.tv_tips_cloud_game_float_ball)
            return EDGE_BOTTOM
        }
    }

    /**
     * The pending edge animation is stopped so it does not keep moving the ball while the finger
     * drags it.
     */
    private fun onActionDown(motionEvent: MotionEvent) {
        mOriginRawX = motionEvent.rawX
        mOriginRawY = motionEvent.rawY
        mOriginX = x
        mOriginY = y
        // The log tag and message text come from Util.d.
        LogUtil.d(Util.d(""), Util.d("") + mOriginX + Util.d("") + mOriginY + " ")
        mLastDownTimestamp = System.currentTimeMillis()
        mFloatingDelegate?.onFloatingDown(this)
        mMoveEdgeAnimator.stop()
    }

    private fun onActionMove(motionEvent: MotionEvent) {
        // New position is the position at down plus the finger's travel since down, in raw screen
        // coordinates.
        val x = mOriginX + motionEvent.rawX - mOriginRawX
        var y = mOriginY + motionEvent.rawY - mOriginRawY
        // With all insets at zero, the first clamp keeps y within 0 and mScreenHeight - height,
        // and keeps x within 0 and mScreenWidth - width.
        val insets = Insets.of(0, 0, 0, 0)
        if (y < insets.top) {
            y = insets.top.toFloat()
        } else if (y > mScreenHeight - height - insets.bottom) {
            y = (mScreenHeight - height - insets.bottom).toFloat()
        }
        var xL = x
        if (x < insets.left) {
            xL = insets.left.toFloat()
        } else if (x > mScreenWidth - width - insets.right) {
            xL = (mScreenWidth - width - insets.right).toFloat()
        }
        LogUtil.d(Util.d(""), Util.d("") + mScreenHeight + Util.d("") + height + Util.d("") + insets.bottom)
        // Second vertical clamp, with mStatusHeight as the lower bound. Example: start y 200,
        // finger moves up by 300 gives y = -100, which ends at mStatusHeight.
        if (y < mStatusHeight) {
            y = mStatusHeight
        } else if (y > mScreenHeight - height) {
            y = mScreenHeight - height
        }
        // The clamped position goes to the delegate; nothing here sets x or y directly.
        mFloatingDelegate?.updateFloatingLayout(this, xL, y)
    }

    private fun onActionUp(motionEvent: MotionEvent) {
        // On a tap, onFloatingRelease is not called, so only a real drag reports its final bounds.
        if (isClickEvent(motionEvent)) {
            mFloatingDelegate?.onFloatingClick(this)
        } else {
            LogUtil.d(Util.d(""), Util.d("") + x + Util.d("") + y)
            // Bounds are passed as left, top, right, bottom, truncated to ints.
            mFloatingDelegate?.onFloatingRelease(this, x.toInt(), y.toInt(), (x + width).toInt(), (y + height).toInt())
        }
    }

    /**
     * Removes one RelativeLayout rule from the view; exceptions from removeRule are swallowed, and
     * assigning layoutParams again asks for a new layout.
     */
    private fun removeTipsViewAlign(view: View?, align: Int) {
        if (null != view && view.layoutParams is RelativeLayout.LayoutParams) {
            val ivIconZennoRioFloatBallParams = view.layoutParams as RelativeLayout.LayoutParams
            try {
                ivIconZennoRioFloatBallParams.removeRule(align)
            } catch (e: Exception) {
            }
            view.layoutParams = ivIconZennoRioFloatBallParams
        }
    }

    private fun setupTipsCenter(isPortrait: Boolean) {
        // Both views must use RelativeLayout params, or nothing changes. Vertical centring of the
        // tips is only wanted when they sit beside the icon, not above or below it.
        if (mBinding.tvTipsZennoRioFloatBall.layoutParams is RelativeLayout.LayoutParams && mBinding.ivIconZennoRioFloatBall.layoutParams is RelativeLayout.LayoutParams) {
            val tvLayoutParams = mBinding.tvTipsZennoRioFloatBall.layoutParams as RelativeLayout.LayoutParams
            val ivLayoutParams = mBinding.ivIconZennoRioFloatBall.layoutParams as RelativeLayout.LayoutParams
            if (isPortrait) {
                tvLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL)
            } else {
                tvLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            }
        }
    }

    private fun setupTipsMargins(isPortrait: Boolean, isLeft: Boolean, isTop: Boolean) {
        if (mBinding.tvTipsZennoRioFloatBall.layoutParams is ViewGroup.MarginLayoutParams && mBinding.ivIconZennoRioFloatBall.layoutParams is ViewGroup.MarginLayoutParams) {
            val tvLayoutParams = mBinding.tvTipsZennoRioFloatBall.layoutParams as ViewGroup.MarginLayoutParams
            // The 8 dp gap goes on the tips side that faces the icon: top or left when the tips
            // follow the icon, bottom or right when the icon follows the tips. The opposite margin
            // is set to 0 so an earlier edge's gap is cleared.
            if (isPortrait) {
                if (isTop) {
                    tvLayoutParams.topMargin = DisplayUtil.dip2px(context, 8f)
                    tvLayoutParams.bottomMargin = 0
                } else {
                    tvLayoutParams.bottomMargin = DisplayUtil.dip2px(context, 8f)
                    tvLayoutParams.topMargin = 0
                }
            } else {
                if (isLeft) {
                    tvLayoutParams.leftMargin = DisplayUtil.dip2px(context, 8f)
                    tvLayoutParams.rightMargin = 0
                } else {
                    tvLayoutParams.rightMargin = DisplayUtil.dip2px(context, 8f)
                    tvLayoutParams.leftMargin = 0
                }
            }
        }
    }

    /**
     * Adds a rule anchoring the view to the given id; failures are swallowed like in
     * removeTipsViewAlign.
     */
    private fun setupTipsViewAlign(view: View?, align: Int, anchor: Int) {
        if (null != view && view.layoutParams is RelativeLayout.LayoutParams) {
            val ivIconZennoRioFloatBallParams = view.layoutParams as RelativeLayout.LayoutParams
            try {
                ivIconZennoRioFloatBallParams.addRule(align, anchor)
            } catch (e: Exception) {
            }
            view.layoutParams = ivIconZennoRioFloatBallParams
        }
    }

    /**
     * Returns a new array each call holding the view's on-screen x at index 0 and y at index 1.
     */
    fun getScreenLocation(): IntArray {
        val tempLocation = IntArray(2)
        getLocationOnScreen(tempLocation)
        return tempLocation
    }

    fun hideTipsView() {
        // Called on every ACTION_MOVE, so dragging hides the tips at once.
        if (mBinding.tvTipsZennoRioFloatBall.visibility == View.VISIBLE) {
            mBinding.tvTipsZennoRioFloatBall.visibility = View.GONE
        }
    }

    /**
     * Sets the starting layout: in landscape the tips sit to the right of the icon with a left
     * gap, in portrait below it with a top gap.
     */
    fun initTipsView(isPortrait: Boolean, tipsClickListener: OnClickListener) {
        if (!isPortrait) {
            removeTipsViewAlign(mBinding.ivIconZennoRioFloatBall, RelativeLayout.RIGHT_OF)
            setupTipsViewAlign(mBinding.tvTipsZennoRioFloatBall, RelativeLayout.RIGHT_OF, R.id.iv_icon_cloud_game_float_ball)
            setupTipsMargins(isPortrait, true, UN_SET)
        } else {
            removeTipsViewAlign(mBinding.ivIconZennoRioFloatBall, RelativeLayout.BELOW)
            setupTipsViewAlign(mBinding.tvTipsZennoRioFloatBall, RelativeLayout.BELOW, R.id.iv_icon_cloud_game_float_ball)
            setupTipsMargins(isPortrait, UN_SET, true)
        }
        setupTipsCenter(isPortrait)
        mBinding.tvTipsZennoRioFloatBall.setOnClickListener(tipsClickListener)
    }

    /**
     * Starts the animated move from the current position; the log line prints the position saved
     * at the last touch down, not the target.
     */
    fun moveTo(desX: Float, desY: Float) {
        mMoveEdgeAnimator.start(desX, desY)
        LogUtil.d(Util.d(""), Util.d("") + mOriginX + Util.d("") + mOriginY + " ")
    }

    fun moveToEdge(): Int {
        // Orientation decides the axis, and the ball's half of the screen decides the edge.
        return if (ActivityUtils.isPortrait(context)) moveToEdgeTopBottom(isScreenTop()) else moveToEdgeLeftRight(isScreenLeft())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // From the first size change on, the edge targets and drag clamps use the parent's bounds
        // instead of the display size.
        val parent = parent as? ViewGroup
        parent?.run {
            mScreenHeight = height.toFloat()
            mScreenWidth = width.toFloat()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.onTouchEvent(event)
        }
        // ACTION_CANCEL and other actions fall through with no click or release report.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onActionDown(event)
            }
            MotionEvent.ACTION_UP -> {
                onActionUp(event)
            }
            MotionEvent.ACTION_MOVE -> {
                hideTipsView()
                onActionMove(event)
            }
        }
        // Returning true for every non-null event keeps the rest of the gesture coming to this
        // view.
        return true
    }

    fun setFloatingDelegate(floatingDelegate: FloatingDelegate) {
        mFloatingDelegate = floatingDelegate
    }

    fun showTipsViewIfNeed(buyVerificationCodeInfo: ZennoRioBuyVerificationCodeInfo?) {
        // Shown only when info is present and the code was not bought before; the text hides
        // itself after 3000 ms unless hidden sooner.
        if (null != buyVerificationCodeInfo && !buyVerificationCodeInfo.isBuyVerificationCodeBefore()) {
            mBinding.tvTipsZennoRioFloatBall.text = buyVerificationCodeInfo.getFloatingPopupText()
            mBinding.tvTipsZennoRioFloatBall.visibility = View.VISIBLE
            postDelayed({
                mBinding.tvTipsZennoRioFloatBall.visibility = View.GONE
            }, 3000)
        }
    }

    // Moves the ball toward the target position step by step until 300 ms have passed.
    inner class MoveEdgeAnimator : Runnable {

        /**
         * Posts to the main looper, so each step runs on the UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())

        private var currentX = 0f

        private var currentY = 0f

        private var desX = 0f

        private var desY = 0f

        private var startTime = 0L

        override fun run() {
            // If the view has no parent, the loop ends here instead of reposting.
            if (rootView == null || parent == null) {
                stop()
                return
            }

            // Each frame closes a share of the remaining gap equal to the elapsed fraction of 300
            // ms, so the ball slows as it nears the target. Example: 150 ms in with 100 px left
            // moves it 50 px.
            val percent = (System.currentTimeMillis() - startTime) / 300f
            val dY = desY - currentY
            val dX = desX - currentX
            currentX += dX * percent
            currentY += dY * percent

            mFloatingDelegate?.updateFloatingLayout(this@ZennoRioFloatingBallView, currentX, currentY)

            // The first frame at or past 300 ms is the last one posted.
            if (percent < 1f) {
                handler.post(this)
            }
        }

        fun start(desX: Float, desY: Float) {
            this.desX = desX
            this.desY = desY
            // The animation starts from the view's current x and y.
            currentX = x
            currentY = y
            startTime = System.currentTimeMillis()
            handler.post(this)
        }

        fun stop() {
            // Removes any pending frame so the loop ends.
            handler.removeCallbacks(this)
        }
    }
}
