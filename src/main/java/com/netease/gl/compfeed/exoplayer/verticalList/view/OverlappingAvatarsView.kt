/*
 * Shows up to three avatar images in a horizontal row, each shifted right by a fixed step, with a
 * thin transparent ring cut where one avatar overlaps the next. setAvatars rebuilds the child
 * HeadImageView list and their left margins, and onMeasure sizes the row from the stored count.
 * dispatchDraw draws the children into an offscreen layer, then erases gap rings with a DST_OUT
 * paint. avatarViews is the shared state: kept in display order, it drives measurement, the clip
 * path and the gap drawing. All sizes are dp constants converted through the display density.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout
import com.netease.gl.service.base.widget.HeadImageView

/**
 * 叠加头像视图（自定义 View，通过 Canvas 裁剪处理叠加逻辑）
 */
class OverlappingAvatarsView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Kept in left-to-right order with index 0 first, while child views are added in the reverse
   * order, so this list and the child order differ.
   */
  private val avatarViews = mutableListOf<HeadImageView>()

  // 复用的裁剪路径
  private val clipPath = Path()

  // 叠加参数常量（dp）
  companion object {
    private const val OVERLAP_OFFSET = 12f  // 头像每层向右偏移的距离
    private const val INNER_SIZE = 16f      // 内部头像直径
    private const val GAP_WIDTH = 2f      // 间隙参数
    private const val OUTER_SIZE = INNER_SIZE + GAP_WIDTH * 2       // 间隙的外圈直径
    private const val MAX_AVATAR_COUNT = 3  // 最多显示3个头像
  }


  init {
    setWillNotDraw(false)
  }

  /**
   * 设置头像列表
   * @param urls 头像URL列表（最多显示3个）
   */
  fun setAvatars(urls: List<String>) {
    // 取前3个头像
    val topAvatars = urls.take(MAX_AVATAR_COUNT)

    // 清除旧头像
    removeAllViews()
    avatarViews.clear()

    // Adds the rightmost avatar first, so the leftmost is added last and drawn on top of the
    // others.
    topAvatars.indices.reversed().forEach { index ->
      val avatarView = createAvatarView(index, topAvatars[index])
      addView(avatarView)
      // 按正序索引添加到列表
      avatarViews.add(0, avatarView)
    }

    // 触发重新测量和布局
    requestLayout()
    invalidate()
  }

  /**
   * 创建单个头像视图
   * @param index 头像索引
   * @param url 头像URL
   */
  private fun createAvatarView(index: Int, url: String): HeadImageView {
    val size = INNER_SIZE.dpToPx().toInt()
    // Each avatar starts OVERLAP_OFFSET dp further right; at density 2, index 2 gets a 48px left
    // margin.
    val overlapOffset = (index * OVERLAP_OFFSET).dpToPx().toInt()

    return HeadImageView(context).apply {
      layoutParams = LayoutParams(size, size).apply {
        leftMargin = overlapOffset
      }
      loadAvatar(url)
    }
  }

  /**
   * 自定义布局，计算视图尺寸
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // 先进行正常的测量逻辑
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    // 计算总宽度：前(n-1)个按偏移量叠加，最后一个完整显示
    val count = avatarViews.size
    if (count == 0) {
      // With no avatars the view takes no space, whatever size the parent allows.
      setMeasuredDimension(0, 0)
      return
    }

    val diameter = INNER_SIZE.dpToPx()
    // At density 2 with three avatars this gives 32 + 2 * 24 = 80px wide and 32px high.
    val totalWidth = diameter + (count - 1) * OVERLAP_OFFSET.dpToPx()
    setMeasuredDimension(totalWidth.toInt(), diameter.toInt())


  }

  /**
   * 重写 dispatchDraw，只在必要时创建离屏层
   */
  override fun dispatchDraw(canvas: Canvas) {
    // 只有在需要镂空效果时才使用离屏层
    if (avatarViews.isEmpty()) {
      super.dispatchDraw(canvas)
      return
    }

    // 使用离屏层进行镂空处理
    val sc = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
    super.dispatchDraw(canvas)
    // Must run after the children are drawn and before the restore, so DST_OUT erases avatar
    // pixels inside the offscreen layer only; restoring then composites the layer, and the gaps
    // show whatever lies behind the view.
    drawTransparentGaps(canvas)
    canvas.restoreToCount(sc)
  }

  /**
   * 重写onDraw方法，在绘制前设置裁剪路径
   */
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // 没有头像时不需要裁剪
    if (avatarViews.isEmpty()) {
      return
    }

    // 构建裁剪路径
    buildClipPath()

    // 应用裁剪路径
    canvas.clipPath(clipPath)
  }

  /**
   * 构建裁剪路径
   * 每个头像用剪裁方式实现在覆盖到前面的头像时，在间隙的部分显示透明
   */
  private fun buildClipPath() {
    clipPath.reset()

    val radiusInner = INNER_SIZE.dpToPx() / 2
    val radiusOuter = OUTER_SIZE.dpToPx() / 2

    val offsetPx = OVERLAP_OFFSET.dpToPx()

    avatarViews.forEachIndexed { index, avatarRect ->
      // 获取当前头像的中心
      var centerX = index * offsetPx + radiusInner
      val centerY = radiusInner
      val currentAvatarPath = Path().apply {
        addCircle(centerX, centerY, radiusInner, Path.Direction.CW)
      }

      //裁剪到左侧所有头像的路径
      for (rightIndex in 0 until index) {
        val rightAvatarPath = Path().apply {
          // 获取左边的头像中心
          centerX = rightIndex * offsetPx + radiusInner
          addCircle(centerX, centerY, radiusOuter, Path.Direction.CW)
        }
        // Removes the outer circles of the avatars to the left, which sit on top, leaving a 2dp
        // margin (radius 20px versus 16px at density 2) between this avatar and each of them.
        currentAvatarPath.op(rightAvatarPath, Path.Op.DIFFERENCE)
      }

      // 合并到整体裁切路径
      clipPath.op(currentAvatarPath, Path.Op.UNION)
    }


  }

  private fun drawTransparentGaps(canvas: Canvas) {
    val radiusInner = INNER_SIZE.dpToPx() / 2
    val radiusOuter = OUTER_SIZE.dpToPx() / 2
    val offsetPx = OVERLAP_OFFSET.dpToPx()

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    // Each pass builds the ring between one avatar's outer and inner radius; for index 0 nothing
    // is subtracted, so its whole ring is used.
    avatarViews.indices.reversed().forEach { index ->
      val centerX = index * offsetPx + radiusInner
      val centerY = radiusInner

      // 构建需要镂空的路径
      val gapPath = Path().apply {
        // 外圈圆（要减去的部分）
        addCircle(centerX, centerY, radiusOuter, Path.Direction.CW)
        // 内圈圆（要保留的部分）- 使用反向绕组来创建镂空效果
        addCircle(centerX, centerY, radiusInner, Path.Direction.CCW)

        // 使用 EVEN_ODD 填充规则，这样重叠的圆会产生镂空效果
        fillType = Path.FillType.EVEN_ODD

        // 裁剪掉左侧所有头像的路径（包括间隙区域）
        for (leftIndex in 0 until index) {
          val leftCenterX = leftIndex * offsetPx + radiusInner
          val leftPath = Path().apply {
            addCircle(leftCenterX, centerY, radiusOuter, Path.Direction.CW)
          }
          this.op(leftPath, Path.Op.DIFFERENCE)
        }
      }

      // The ring erases the edge of the lower avatar to its right, while the parts inside left
      // avatars' outer circles were removed first, so avatars on top stay whole.
      canvas.drawPath(gapPath, paint)
    }
  }


  /**
   * 扩展函数：dp转px
   */
  private fun Float.dpToPx(): Float {
    // Reads the density on each call; at density 2, 16dp becomes 32px.
    return this * context.resources.displayMetrics.density
  }
}
