/*
 * A FrameLayout that acts as a vertical nested-scrolling parent for a search page and moves its
 * own scrollY, so a top region can collapse and an expand area above it can be pulled open. It
 * inflates search_nested_parent_layout into itself, measures children with an unspecified height,
 * and stretches the first child to at least its own height. During a nested scroll,
 * onNestedPreScroll takes upward drags until scrollY reaches filterBoxHeight and returns downward
 * drags toward 0, while onNestedScroll turns leftover downward drags into negative scrollY, down
 * to -expandCardHeight. updateExpandState reports negative scrollY through expandChangedListener,
 * and setExpandCardHeight and resetExpandHeader set scrollY directly. Every method first calls
 * PatchProxy.proxy and returns at once, with proxy.result where a value is returned, when it
 * reports isSupported.
 */
package com.netease.gl.compfeed.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.glbase.ui.util.DisplayUtil
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

open class SearchParentLayout : FrameLayout, NestedScrollingParent2 {

  /**
   * Only the overloads that take a type argument (accept and stop) go through this helper; the
   * older overloads go to FrameLayout.
   */
  private val mNsParentHelper: NestedScrollingParentHelper = NestedScrollingParentHelper(this)

  /**
   * Computed once at construction from the global context; it is the largest positive scrollY, so
   * upward collapsing stays within 0..filterBoxHeight.
   */
  private val filterBoxHeight: Int = DisplayUtil.dp2px(ContextProvider.getGlobalContext(), 48f)
  /**
   * The lowest allowed scrollY is its negative; while it is 0, updateExpandState reports nothing.
   */
  private var expandCardHeight = 0

  /**
   * True while scrollY is negative, meaning the expand area is at least partly shown;
   * updateExpandState compares against it to detect a change.
   */
  private var expandState = false

  /**
   * Receives (shown fraction, remaining height), for example (0.4f, 180) for a 300px card at
   * scrollY -120, and (0f, expandCardHeight) when the area closes. The default does nothing.
   */
  var expandChangedListener: (Float, Int) -> Unit = { _, _ -> }
    set(value) {
      if (PatchProxy.proxy(
          arrayOf<Any?>(value),
          this,
          changeQuickRedirect,
          false,
          68026,
          arrayOf<Class<*>>(Function2::class.java),
          Void.TYPE
        ).isSupported
      ) {
        return
      }
      field = value
    }

  constructor(context: Context) : super(context) {
    initView()
  }

  constructor(
    context: Context,
    attrs: AttributeSet?
  ) : super(context, attrs) {
    initView()
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) :
      super(context, attrs, defStyleAttr) {
    initView()
  }

  private fun initView() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 68027, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
      return
    }
    // Attaching to this layout makes the inflated views its children, so the lookups of
    // refresh_layout and filter_box in onMeasure depend on this layout file.
    LayoutInflater.from(getContext()).inflate(R.layout.search_nested_parent_layout, this, true)
  }


  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(widthMeasureSpec, heightMeasureSpec),
        this,
        changeQuickRedirect,
        false,
        68030,
        arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE),
        Void.TYPE
      ).isSupported
    ) {
      return
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // Under an UNSPECIFIED height the parent gives no real bound, so no height is copied to the
    // children.
    if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
      // height is the size from the last layout, so it is 0 on the first pass and this block waits
      // for a later measure; the new layoutParams heights also take effect only on a following
      // measure.
      val actualHeight = height
      if (actualHeight > 0) {
        // 刷新区域和筛选框的高度与当前布局高度一致
        findViewById<View>(R.id.refresh_layout)?.layoutParams?.height = actualHeight
        findViewById<View>(R.id.filter_box)?.layoutParams?.height = actualHeight
        if (childCount > 0) {
          // 全屏高度的内容容器
          val child = getChildAt(0)
          // Resolves to FrameLayout.LayoutParams, so a first child with another params type would
          // throw here.
          val lp = child.layoutParams as LayoutParams
          val childHeight = child.measuredHeight
          // Example: measured 1920px, no padding, topMargin 24 and bottomMargin 0 give 1896.
          val desiredChildHeight = measuredHeight - paddingTop - paddingBottom - lp.topMargin - lp.bottomMargin
          // Only a shorter child is measured again, with an EXACTLY spec, so the content at least
          // fills the view. A taller child keeps its natural height.
          if (childHeight < desiredChildHeight) {
            // 此时MeasureSpec#getMode为UNSPECIFIED，导致childHeight会等于0
            val childWidthSpec: Int = ViewGroup.getChildMeasureSpec(
              widthMeasureSpec,
              paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin, lp.width
            )
            val childHeightSpec = View.MeasureSpec.makeMeasureSpec(desiredChildHeight, View.MeasureSpec.EXACTLY)
            child.measure(childWidthSpec, childHeightSpec)
          }
        }
      }
    }
  }

  /**
   * Width follows the parent spec minus horizontal padding, while height is UNSPECIFIED, so the
   * child takes its natural height whatever bound the parent gives. Margins are not subtracted
   * here.
   */
  override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(child, parentWidthMeasureSpec, parentHeightMeasureSpec),
        this,
        changeQuickRedirect,
        false,
        68031,
        arrayOf<Class<*>>(View::class.java, Integer.TYPE, Integer.TYPE),
        Void.TYPE
      ).isSupported
    ) {
      return
    }
    val lp = child.layoutParams

    val childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(
      parentWidthMeasureSpec, paddingLeft + paddingRight, lp.width
    )
    val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

    child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
  }

  override fun measureChildWithMargins(
    child: View,
    parentWidthMeasureSpec: Int,
    widthUsed: Int,
    parentHeightMeasureSpec: Int,
    heightUsed: Int
  ) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed),
        this,
        changeQuickRedirect,
        false,
        68032,
        arrayOf<Class<*>>(View::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE),
        Void.TYPE
      ).isSupported
    ) {
      return
    }
    val lp = child.layoutParams as MarginLayoutParams

    val childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(
      parentWidthMeasureSpec, paddingLeft + paddingRight +
          lp.leftMargin + lp.rightMargin + widthUsed, lp.width
    )
    // With UNSPECIFIED the size is only a hint, so the child still chooses its own height; the
    // vertical margin sum is what is passed as that hint.
    val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED)

    child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
  }


  override fun onStartNestedScroll(
    child: View,
    target: View,
    nestedScrollAxes: Int
  ): Boolean {
    val proxy = PatchProxy.proxy(
      arrayOf<Any?>(child, target, nestedScrollAxes),
      this,
      changeQuickRedirect,
      false,
      68039,
      arrayOf<Class<*>>(View::class.java, View::class.java, Integer.TYPE),
      java.lang.Boolean.TYPE
    )
    if (proxy.isSupported) {
      return proxy.result as Boolean
    }
    // Defers to FrameLayout for the older overload.
    return super.onStartNestedScroll(child, target, nestedScrollAxes)
  }

  override fun onStartNestedScroll(
    child: View,
    target: View,
    axes: Int,
    type: Int
  ): Boolean {
    val proxy = PatchProxy.proxy(
      arrayOf<Any?>(child, target, axes, type),
      this,
      changeQuickRedirect,
      false,
      68033,
      arrayOf<Class<*>>(View::class.java, View::class.java, Integer.TYPE, Integer.TYPE),
      java.lang.Boolean.TYPE
    )
    if (proxy.isSupported) {
      return proxy.result as Boolean
    }
    // Requires exactly the vertical axis, so a request for vertical plus horizontal is refused.
    return axes == ViewCompat.SCROLL_AXIS_VERTICAL
  }

  override fun onNestedScrollAccepted(
    child: View,
    target: View,
    axes: Int
  ) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(child, target, axes), this, changeQuickRedirect, false, 68040,
        arrayOf<Class<*>>(View::class.java, View::class.java, Integer.TYPE), Void.TYPE
      )
        .isSupported
    ) {
      return
    }
    super.onNestedScrollAccepted(child, target, axes)
  }

  override fun onNestedScrollAccepted(
    child: View,
    target: View,
    axes: Int,
    type: Int
  ) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(child, target, axes, type), this, changeQuickRedirect, false, 68034,
        arrayOf<Class<*>>(View::class.java, View::class.java, Integer.TYPE, Integer.TYPE), Void.TYPE
      )
        .isSupported
    ) {
      return
    }
    mNsParentHelper.onNestedScrollAccepted(child, target, axes, type)
  }


  override fun onNestedPreScroll(
    target: View,
    dx: Int,
    dy: Int,
    consumed: IntArray,
    type: Int
  ) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(target, dx, dy, consumed, type),
        this,
        changeQuickRedirect,
        false,
        68036,
        arrayOf<Class<*>>(View::class.java, Integer.TYPE, Integer.TYPE, IntArray::class.java, Integer.TYPE),
        Void.TYPE
      ).isSupported
    ) {
      return
    }
    // Works on a local copy and writes it back through setScrollY after each clamp.
    var scrollY = scrollY
    // 向下拉，先还原已收起的顶部区域
    if (dy <= 0) {
      if (scrollY > 0) {
        // Example: scrollY 30 and dy -50 give consumed -30 and scrollY 0; the remaining -20 goes
        // to the child, and whatever the child cannot use arrives in onNestedScroll.
        consumed[1] = max(dy, -scrollY)
        scrollY += consumed[1]
        setScrollY(scrollY)
      }
    } else { // 向上推，逐渐收起顶部内容，最多收起筛选框的高度
      // This branch also runs when scrollY is negative, so an upward drag first closes the expand
      // area and then collapses the filter box. Example: filterBoxHeight 144px, scrollY -100, dy
      // 40 give scrollY -60.
      if (scrollY < filterBoxHeight) {
        // 剩余可滑动距离
        consumed[1] = min(dy, filterBoxHeight - scrollY)
        scrollY += consumed[1]
        this.setScrollY(scrollY)
        updateExpandState(scrollY)
      }
    }
  }

  override fun onStopNestedScroll(child: View) {
    if (PatchProxy.proxy(arrayOf<Any?>(child), this, changeQuickRedirect, false, 68041, arrayOf<Class<*>>(View::class.java), Void.TYPE)
        .isSupported
    ) {
      return
    }
    super.onStopNestedScroll(child)
  }

  override fun onStopNestedScroll(target: View, type: Int) {
    if (PatchProxy.proxy(arrayOf<Any?>(target, type), this, changeQuickRedirect, false, 68035, arrayOf<Class<*>>(View::class.java, Integer.TYPE), Void.TYPE)
        .isSupported
    ) {
      return
    }
    mNsParentHelper.onStopNestedScroll(target, type)
  }

  override fun onNestedScroll(
    target: View,
    dxConsumed: Int,
    dyConsumed: Int,
    dxUnconsumed: Int,
    dyUnconsumed: Int
  ) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed),
        this,
        changeQuickRedirect,
        false,
        68042,
        arrayOf<Class<*>>(View::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE),
        Void.TYPE
      ).isSupported
    ) {
      return
    }
    super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
  }

  override fun onNestedScroll(
    target: View,
    dxConsumed: Int,
    dyConsumed: Int,
    dxUnconsumed: Int,
    dyUnconsumed: Int,
    type: Int
  ) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type),
        this,
        changeQuickRedirect,
        false,
        68037,
        arrayOf<Class<*>>(View::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE),
        Void.TYPE
      ).isSupported
    ) {
      return
    }
    // 有未消费的下拉距离 && 没有到达展开区域底部
    if (dyUnconsumed < 0) {
      var scrollY = scrollY
      if (scrollY > -expandCardHeight) {
        // Clamps at -expandCardHeight. Example: a 300px card, scrollY -250 and dyUnconsumed -80
        // give max(-80, -50) = -50, so scrollY becomes -300.
        scrollY += max(dyUnconsumed, -scrollY - expandCardHeight)
        setScrollY(scrollY)
        updateExpandState(scrollY)
      }
    }
  }

  private fun updateExpandState(targetY: Int) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(targetY),
        this,
        changeQuickRedirect,
        false,
        68038,
        arrayOf<Class<*>>(Integer.TYPE), Void.TYPE
      )
        .isSupported
    ) {
      return
    }
    val expand = targetY < 0
    // Runs only on a change between open and closed. Closing reports (0f, expandCardHeight) once.
    if (expandState xor expand) {
      expandState = expand
      if (!expandState && expandCardHeight > 0) {
        expandChangedListener(0f, expandCardHeight)
      }
    }
    if (expandState && expandCardHeight > 0) {
      // Reports on every call while the area is open, including the call that opens it.
      expandChangedListener(abs(targetY) * 1.0f / expandCardHeight, expandCardHeight - abs(targetY))
    }
  }

  override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(target, dx, dy, consumed),
        this,
        changeQuickRedirect,
        false,
        68043,
        arrayOf<Class<*>>(View::class.java, Integer.TYPE, Integer.TYPE, IntArray::class.java), Void.TYPE
      )
        .isSupported
    ) {
      return
    }
    // The older overload defers to FrameLayout; only the overload with a type argument collapses
    // or restores the top region.
    super.onNestedPreScroll(target, dx, dy, consumed)
  }

  override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
    val proxy = PatchProxy.proxy(
      arrayOf<Any?>(target, velocityX, velocityY, (if (consumed) 1 else 0).toByte()),
      this,
      changeQuickRedirect,
      false,
      68044,
      arrayOf<Class<*>>(View::class.java, java.lang.Float.TYPE, java.lang.Float.TYPE, java.lang.Boolean.TYPE),
      java.lang.Boolean.TYPE
    )
    if (proxy.isSupported) {
      return proxy.result as Boolean
    }
    // Flings go to FrameLayout, so scrollY is moved only by the drag callbacks and the two setters
    // below.
    return super.onNestedFling(target, velocityX, velocityY, consumed)
  }

  override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
    val proxy = PatchProxy.proxy(
      arrayOf<Any?>(target, velocityX, velocityY),
      this,
      changeQuickRedirect,
      false,
      68045,
      arrayOf<Class<*>>(View::class.java, java.lang.Float.TYPE, java.lang.Float.TYPE),
      java.lang.Boolean.TYPE
    )
    if (proxy.isSupported) {
      return proxy.result as Boolean
    }
    return super.onNestedPreFling(target, velocityX, velocityY)
  }

  fun resetExpandHeader() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 68029, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
      return
    }
    // 重置header高度
    if (scrollY != 0) {
      // If the area was open, updateExpandState(0) reports (0f, expandCardHeight).
      scrollY = 0
      updateExpandState(0)
    }
  }

  fun setExpandCardHeight(height: Int) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(height),
        this,
        changeQuickRedirect,
        false,
        68028,
        arrayOf<Class<*>>(Integer.TYPE),
        Void.TYPE
      ).isSupported
    ) {
      return
    }
    // Passing the same height does nothing, so repeated calls do not move the current scroll
    // position.
    if (expandCardHeight != height) {
      this.expandCardHeight = height
      // Any new height opens the area fully. Setting expandState first makes updateExpandState
      // skip the change branch: a 300px height reports (1.0f, 0), and 0 puts scrollY at 0 and
      // reports nothing.
      scrollY = -expandCardHeight
      expandState = expandCardHeight != 0
      updateExpandState(-expandCardHeight)
    }
  }


  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
