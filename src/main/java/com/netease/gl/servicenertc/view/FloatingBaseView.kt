/*
 * A draggable floating FrameLayout turns touch gestures into clamped positions and hands them to a
 * FloatingDelegate, which applies them through updateFloatingLayout and is told of down, drag,
 * click and release. isAttachToSysWindow picks the coordinate space: screen coordinates, using the
 * display's real size and getLocationOnScreen, or coordinates relative to the parent, using the
 * view's x/y and the parent's size. A tap snaps the view to the nearer horizontal side through the
 * inner MoveEdgeAnimator, which also moves the view by calling updateFloatingLayout on the main
 * looper. onActionDown records the origin and timestamp that move and up rely on, so it must run
 * first in each gesture. Every method first calls PatchProxy and returns early, with the proxy's
 * result where there is one, when that call reports isSupported.
 */
package com.netease.gl.servicenertc.view

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicenertc.floating.FloatingDelegate
import com.netease.xcrash.Util
import kotlin.math.abs

abstract class FloatingBaseView @JvmOverloads constructor(
  context: Context, attributes: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributes, defStyle) {

  companion object {
    private const val TAG = "FloatingBaseView"
    /**
     * Compared with elapsed System.currentTimeMillis(), so it is in milliseconds: a tap must last
     * under 150 ms and move under 10 px on each axis.
     */
    private const val TOUCH_TIME_THRESHOLD = 150f

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * In system window mode this holds the finger's offset inside the view (event.x/y); in parent
   * mode it holds the view's own x/y at touch down.
   */
  private var mOriginX = 0f
  private var mOriginY = 0f
  /**
   * Raw screen position of the finger at touch down; used by the tap test and, in parent mode, as
   * the base for the drag delta.
   */
  private var mOriginRawX = 0f
  private var mOriginRawY = 0f
  private var mLastDownTimestamp = 0L
  private val mMoveEdgeAnimator = MoveEdgeAnimator()
  /**
   * Floor for y in onActionMove, applied after the inset clamp; nothing shown here assigns it, so
   * it stays 0.
   */
  private var mStatusHeight = 0f
  var navigationBarHeight = 0
  var mFloatingDelegate: FloatingDelegate? = null
  var isAttachToSysWindow = false
  /**
   * The bounds for every clamp: the display's real size in system window mode, the parent's size
   * in parent mode.
   */
  var mScreenWidth = 0f
  var mScreenHeight = 0f

  abstract fun onViewStateOverlap()
  abstract fun onViewStateNormal()
  abstract fun release()

  fun setFloatingDelegate(floatingDelegate: FloatingDelegate) {
    if (PatchProxy.proxy(arrayOf<Any>(floatingDelegate), this, changeQuickRedirect, false,
        105161, arrayOf(FloatingDelegate::class.java), Void.TYPE).isSupported
    ) {
      return
    }
    mFloatingDelegate = floatingDelegate
  }

  init {
    // Fills the bounds at construction so clamps work before the first layout; in parent mode
    // onSizeChanged later replaces them with the parent's size.
    getRealSize(context)
  }

  public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    if (PatchProxy.proxy(arrayOf(w, h, oldw, oldh), this, changeQuickRedirect, false, 105160,
        arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
        Void.TYPE).isSupported
    ) {
      return
    }
    super.onSizeChanged(w, h, oldw, oldh)
    // System window mode reads the display size again; in parent mode the bounds update only when
    // the parent is a ViewGroup, otherwise the old values stay.
    if (isAttachToSysWindow) {
      getRealSize(context)
      LogUtil.d(Util.d(""), Util.d("") + mScreenHeight + " " + mScreenWidth)
    } else {
      val parent = parent
      if (parent is ViewGroup) {
        mScreenHeight = parent.height.toFloat()
        mScreenWidth = parent.width.toFloat()
      }
    }
  }

  public override fun onTouchEvent(event: MotionEvent?): Boolean {
    val patchRet = PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 105159,
      arrayOf(MotionEvent::class.java), Boolean::class.java)
    if (patchRet.isSupported) {
      return patchRet.result as Boolean
    }
    // A null event is passed to super rather than treated as a gesture.
    if (event == null) {
      return super.onTouchEvent(event)
    }
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        onActionDown(event)
      }
      MotionEvent.ACTION_MOVE -> {
        onActionMove(event)
      }
      MotionEvent.ACTION_UP -> {
        onActionUp(event)
      }
    }
    // Returning true claims the gesture so the later move and up events reach this view; actions
    // other than down, move and up are consumed without effect.
    return true
  }

  /**
   * 通过上一次view对window的相对坐标，求当前的坐标，并更新悬浮布局
   *
   * @param event [MotionEvent]
   */
  open fun onActionMove(event: MotionEvent) {
    if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 105167,
        arrayOf(MotionEvent::class.java), Void.TYPE).isSupported
    ) {
      return
    }
    var x: Float
    var y: Float
    // Example: in system window mode, rawX 500 with a touch offset of 20 gives x 480; in parent
    // mode, a view at x 100 dragged from rawX 300 to 350 gives x 150.
    if (isAttachToSysWindow) {
      x = (event.rawX - mOriginX)
      y = event.rawY - mOriginY
    } else {
      x = mOriginX + event.rawX - mOriginRawX
      y = mOriginY + event.rawY - mOriginRawY
    }

    // With the delegate's insets, e.g. mScreenHeight 2000, height 100 and bottom inset 50, any y
    // above 1850 becomes 1850.
    mFloatingDelegate?.floatingEdgeInset()?.let {
      if (y < it.top) {
        y = it.top.toFloat()
      } else if (y > mScreenHeight - height - it.bottom) {
        y = mScreenHeight - height - it.bottom
      }
      if (x < it.left) {
        x = it.left.toFloat()
      } else if (x > mScreenWidth - width - it.right) {
        x = mScreenWidth - width - it.right
      }
    }

    // This second clamp ignores the insets and keeps the view between mStatusHeight and the bottom
    // of the bounds.
    if (y < mStatusHeight) {
      y = mStatusHeight
    } else if (y > mScreenHeight - height) {
      y = mScreenHeight - height
    }
    mFloatingDelegate?.updateFloatingLayout(this@FloatingBaseView, x, y)
    // The drag callback gets the rectangle as left, top, right and bottom, cut to ints.
    mFloatingDelegate?.onFloatingDrag(
      this@FloatingBaseView,
      x.toInt(),
      y.toInt(),
      (x + width).toInt(),
      (y + height).toInt()
    )
  }

  /**
   *
   *
   * 在触摸结束时调用，`ACTION_UP` 事件：
   *
   *  1. 如果是一次点击事件，则调用 [FloatingDelegate.onFloatingClick],
   *  并将 view moveTo 到 window 的左侧或者右侧
   *  2. 如果是一次拖动事件，调用 [FloatingDelegate.onFloatingRelease]
   *
   * @param event [MotionEvent]
   */
  open fun onActionUp(event: MotionEvent) {
    if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 105168,
        arrayOf(MotionEvent::class.java), Void.TYPE).isSupported
    ) {
      return
    }
    // A tap notifies the delegate and then snaps the view to the nearer side; a drag only reports
    // where the view now sits.
    if (isClickEvent(event)) {
      mFloatingDelegate?.onFloatingClick(this@FloatingBaseView)
      moveToEdge()
    } else {
      // x and y here are the view's own properties; the locals declared below shadow them only
      // inside the next branch.
      LogUtil.d(Util.d(""), Util.d("") + x + Util.d("") + y)
      if (isAttachToSysWindow) {
        // In system window mode the released rectangle is read from the screen, since the view's
        // x/y are not window coordinates.
        val locations = IntArray(2)
        getLocationOnScreen(locations)
        val x = locations[0]
        val y = locations[1]
        mFloatingDelegate?.onFloatingRelease(
          this@FloatingBaseView, x, y, x + width, y + height
        )
      } else {
        mFloatingDelegate?.onFloatingRelease(
          this@FloatingBaseView,
          x.toInt(),
          y.toInt(),
          (x + width).toInt(),
          (y + height).toInt()
        )
      }
    }
  }

  /**
   * 记录手指按在 view 上的位置坐标。包括：
   *
   *  1. view 小球区域的相对于 window 的坐标
   *  2. 手指的相对于屏幕的坐标
   *
   * @param event [MotionEvent]
   */
  open fun onActionDown(event: MotionEvent) {
    if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 105166,
        arrayOf(MotionEvent::class.java), Void.TYPE).isSupported
    ) {
      return
    }
    // 根据手指的 MotionEvent 计算的 rawX 和 rawY
    mOriginRawX = event.rawX
    mOriginRawY = event.rawY
    if (isAttachToSysWindow) {
      // 手指相对于 view 左上角的坐标
      mOriginX = event.x
      mOriginY = event.y
    } else {
      // The view's own position, to which onActionMove adds the finger's raw delta.
      mOriginX = x
      mOriginY = y
    }
    mLastDownTimestamp = System.currentTimeMillis()
    mFloatingDelegate?.onFloatingDown(this@FloatingBaseView)
    // Stops any running snap animation so it does not keep moving the view while the finger drags
    // it.
    mMoveEdgeAnimator.stop()
  }

  fun isScreenLeft(): Boolean {
    val patchRet = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 105170,
      arrayOf(), Boolean::class.java)
    if (patchRet.isSupported) {
      return patchRet.result as Boolean
    }
    // Compares the view's centre with half the bounds width, e.g. width 1080, screen x 100 and
    // view width 200 give a centre of 200 < 540, so left; width / 2 is integer division.
    return mScreenWidth / 2 > getScreenLocation()[0] + width / 2
  }

  private fun isClickEvent(motionEvent: MotionEvent): Boolean {
    val patchRet = PatchProxy.proxy(arrayOf(motionEvent), this, changeQuickRedirect, false,
      105171, arrayOf(MotionEvent::class.java), Boolean::class.java)
    if (patchRet.isSupported) {
      return patchRet.result as Boolean
    }
    val offsetX = abs(motionEvent.rawX - mOriginRawX)
    val offsetY = abs(motionEvent.rawY - mOriginRawY)
    return System.currentTimeMillis() - mLastDownTimestamp < TOUCH_TIME_THRESHOLD && offsetX < 10 && offsetY < 10
  }

  fun moveToEdge() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 105163,
        arrayOf(), Void.TYPE).isSupported
    ) {
      return
    }
    moveToEdge(isScreenLeft())
  }

  fun moveTo(x: Float, y: Float) {
    if (PatchProxy.proxy(arrayOf(x, y), this, changeQuickRedirect, false, 105164,
        arrayOf(Float::class.javaPrimitiveType, Float::class.javaPrimitiveType), Void.TYPE).isSupported
    ) {
      return
    }
    // Each inset falls back to 0 when there is no delegate or no inset.
    val left = mFloatingDelegate?.floatingEdgeInset()?.left ?: 0
    val right = mFloatingDelegate?.floatingEdgeInset()?.right ?: 0
    val top = mFloatingDelegate?.floatingEdgeInset()?.top ?: 0
    val bottom = mFloatingDelegate?.floatingEdgeInset()?.bottom ?: 0
    var xf = x
    var yf = y

    // Clamps the target inside the bounds less the insets, the same way onActionMove does.
    xf = if (xf < left) {
      left.toFloat()
    } else if (xf > mScreenWidth - width - right) {
      mScreenWidth - width - right
    } else {
      xf
    }

    yf = if (yf < top) {
      top.toFloat()
    } else if (yf > mScreenHeight - height - bottom) {
      mScreenHeight - height - bottom
    } else {
      yf
    }

    // The move is animated, not applied at once.
    mMoveEdgeAnimator.start(xf, yf)
  }

  private fun moveToEdge(onLeft: Boolean) {
    if (PatchProxy.proxy(arrayOf<Any>(if (onLeft) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 105169,
        arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported
    ) {
      return
    }
    // Keeps the current vertical position in the active coordinate space, so only x changes.
    val currentY = if (isAttachToSysWindow) {
      (getScreenLocation())[1].toFloat()
    } else {
      y
    };
    if (onLeft) {
      moveTo(
        mFloatingDelegate?.floatingEdgeInset()?.left?.toFloat() ?: 0f,
        currentY
      )
    } else {
      // Example: width 1080, view width 200 and right inset 30 target x 850; moveTo then clamps
      // again.
      moveTo(
        mScreenWidth - width - (mFloatingDelegate?.floatingEdgeInset()?.right?.toFloat() ?: 0f),
        currentY
      )
    }
  }

  /**
   * float view move to target point
   *
   * @param x x coordinate
   * @param y y coordinate
   */
  fun moveToIgnoreEdgeInset(x: Float, y: Float) {
    if (PatchProxy.proxy(arrayOf(x, y), this, changeQuickRedirect, false, 105165,
        arrayOf(Float::class.javaPrimitiveType, Float::class.javaPrimitiveType), Void.TYPE).isSupported
    ) {
      return
    }
    // The target is animated without any inset or bounds clamp.
    mMoveEdgeAnimator.start(x, y)
  }

  fun moveToOrigin() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 105162,
        arrayOf(), Void.TYPE).isSupported
    ) {
      return
    }
    // Zero on either axis counts as "no origin recorded" and skips the move; in system window mode
    // the target is the raw finger position at the last touch down.
    if (isAttachToSysWindow) {
      if (mOriginRawX != 0f && mOriginRawY != 0f) {
        moveTo(mOriginRawX, mOriginRawY)
      }
    } else {
      if (mOriginX != 0f && mOriginY != 0f) {
        moveTo(mOriginX, mOriginY)
      }
    }
  }

  fun getScreenLocation(): IntArray {
    val patchRet = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 105158,
      arrayOf(), IntArray::class.java)
    if (patchRet.isSupported) {
      return patchRet.result as IntArray
    }
    val locations = IntArray(2)
    this@FloatingBaseView.getLocationOnScreen(locations)
    return locations
  }

  fun getRealSize(context: Context) {
    if (PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 105172,
        arrayOf(Context::class.java), Void.TYPE).isSupported
    ) {
      return
    }
    // Real size includes the system bar areas, unlike the plain display size.
    val manager = context.getSystemService(Util.d("")) as WindowManager
    val display = manager.defaultDisplay
    val point = Point()
    display.getRealSize(point)
    mScreenHeight = point.y.toFloat()
    mScreenWidth = point.x.toFloat()
  }

  /**
   * Animator float view move to left or right side
   * actually it can move to any location
   */
  inner class MoveEdgeAnimator : Runnable {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    private var desX = 0f
    private var desY = 0f
    private var currentX = 0f
    private var currentY = 0f
    private var startTime: Long = 0
    /**
     * Main-looper handler, so each frame runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Start to move to target location
     *
     * @param desX destination move to x
     * @param desY destination move to y
     */
    fun start(desX: Float, desY: Float) {
      if (PatchProxy.proxy(arrayOf(desX, desY), this, changeQuickRedirect, false, 105173,
          arrayOf(Float::class.java, Float::class.java), Void.TYPE).isSupported
      ) {
        return
      }
      this.desX = desX
      this.desY = desY
      if (isAttachToSysWindow) {
        // The animation starts from the view's current position in the active coordinate space.
        currentX = getScreenLocation()[0].toFloat()
        currentY = getScreenLocation()[1].toFloat()
      } else {
        //相对于父视图的 坐标
        currentX = x
        currentY = y
      }
      startTime = System.currentTimeMillis()
      // Posts the first frame; run keeps reposting itself.
      handler.post(this)
    }

    override fun run() {
      if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 105174,
          arrayOf(), Void.TYPE).isSupported
      ) {
        return
      }
      // view 已脱离视图层级时停止移动
      if (rootView == null || this@FloatingBaseView.parent == null) {
        stop()
        return
      }
      // Offset is elapsed time over 300 ms, and each frame moves that fraction of the remaining
      // distance; e.g. at 150 ms, going from 0 toward 800 moves to 400.
      val offset = (System.currentTimeMillis() - startTime) / 300f
      currentX += (desX - currentX) * offset
      currentY += (desY - currentY) * offset
      mFloatingDelegate?.updateFloatingLayout(
        this@FloatingBaseView,
        currentX, currentY
      )
      // Reposting ends once 300 ms have passed; the last frame uses whatever offset was reached.
      if (offset < 1) {
        handler.post(this)
      }
    }

    fun stop() {
      if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 105175,
          arrayOf(), Void.TYPE).isSupported
      ) {
        return
      }
      // Removes any queued frame, so the view stays where the last frame put it.
      handler.removeCallbacks(this)
    }
  }
}
