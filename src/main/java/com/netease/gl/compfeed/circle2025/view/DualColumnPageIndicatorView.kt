/*
 * Draws a row of dot ImageViews that follows a pager's selected page, with the selected dot wider
 * than the others, and also provides dp-to-pixel extensions based on system display metrics.
 * setCount builds one dot per page and sizes the view to fit at most maxDotSize dots. When there
 * are more pages than that, the row is shifted so only a window of maxDotSize dots shows, and the
 * dots at the window's edges are dimmed. realPos is the selected page and curPos is its slot
 * inside the visible window; setSelectedIndex sends one-page moves to stepNext or stepBack and
 * longer moves to jumpToIndex. setCount must run before any selection change, and it needs the
 * view to already have layout params.
 */
package com.netease.gl.compfeed.circle2025.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.netease.gl.compfeed.R
import com.netease.xcrash.Util
import kotlin.math.abs
import kotlin.math.roundToInt
import util.DimensionUtils

/**
 * dp 转 px（取整）
 */
val Number.dp: Int
    get() {
        // Uses the system display metrics rather than the view's context, then rounds to the
        // nearest pixel; at density 2.0, 5.dp gives 10.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            toFloat(),
            Resources.getSystem().displayMetrics
        ).roundToInt()
    }

/**
 * dp 转 px（浮点）
 */
val Number.dpFloat get() = run {
    // Same conversion as dp but keeps the fraction; at density 1.5, 3.dpFloat gives 4.5.
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )
}

/**
 * Dot views are added in page order, so child index, dotList index and page index all match.
 */
class DualColumnPageIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    // 最大显示点数
    private var maxDotSize: Int = 5
    
    // 默认点宽度(dp)
    private var normalWidthDp: Int = 5
    private var selectedWidthDp: Int = 12
    
    // 点高度
    private var normalHeightDp: Int = 3
    
    // 点间距
    private var dotSpacingDp: Int = 3
    
    // 未选中点透明度
    private var minAlpha: Float = 0.3f
    
    // 默认动画时长
    private var animationDuration: Int = 200
    
    // 点背景资源ID
    private var dotBackgroundRes: Int = R.drawable.indicator_rect_bg

    /**
     * Total page count set by setCount; until then it stays 0, and setSelectedIndex ignores every
     * position.
     */
    private var imageSize: Int = 0

    private var normalHeight: Int = 0

    private var normalWidth: Int = 0

    private var selectedWidth: Int = 0

    private var smallSpace: Int = 0

    /**
     * Slot of the selected dot within the visible window, from 0 to maxDotSize - 1.
     */
    private var curPos: Int = 0

    /**
     * Page index of the selected dot, which is also its index in dotList.
     */
    private var realPos: Int = 0


    private val dotList = mutableListOf<ImageView>()

    init {
        // The width, height and spacing attributes are read with getDimensionPixelSize, so after
        // init the *Dp fields hold pixels; their defaults are 5, 12, 3 and 3 dp converted through
        // system metrics.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DualColumnPageIndicatorView, defStyleAttr, 0)
        try {
            maxDotSize = typedArray.getInteger(
                R.styleable.DualColumnPageIndicatorView_maxDotSize, 5
            )
            
            normalWidthDp = typedArray.getDimensionPixelSize(
                R.styleable.DualColumnPageIndicatorView_normalDotWidth.toInt(),
                DimensionUtils.toPixelSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics))
            )
            
            selectedWidthDp = typedArray.getDimensionPixelSize(
                R.styleable.DualColumnPageIndicatorView_selectedDotWidth.toInt(),
                DimensionUtils.toPixelSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics))
            )
            
            normalHeightDp = typedArray.getDimensionPixelSize(
                R.styleable.DualColumnPageIndicatorView_dotHeight,
                DimensionUtils.toPixelSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics))
            )
            
            dotSpacingDp = typedArray.getDimensionPixelSize(
                R.styleable.DualColumnPageIndicatorView_dotSpacing,
                DimensionUtils.toPixelSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics))
            )
            
            minAlpha = typedArray.getFloat(R.styleable.DualColumnPageIndicatorView_unselectedAlpha, 0.3f)
            
            animationDuration = typedArray.getInteger(
                R.styleable.DualColumnPageIndicatorView_animationDuration, 200
            )
            
            dotBackgroundRes = typedArray.getResourceId(
                R.styleable.DualColumnPageIndicatorView_dotBackground, R.drawable.indicator_rect_bg
            )
        } finally {
            // The recycle call sits in finally so the TypedArray is released even if reading an
            // attribute throws.
            typedArray.recycle()
        }
        
        // 计算像素值
        updatePixelValues()
    }
    
    /**
     * Copies the four size fields unchanged, with no unit conversion, into the fields that
     * createDotView, setCount and the shift math read.
     */
    private fun updatePixelValues() {
        normalWidth = normalWidthDp
        selectedWidth = selectedWidthDp
        normalHeight = normalHeightDp
        smallSpace = dotSpacingDp
    }

    /**
     * 创建点的view
     */
    private fun createDotView(position: Int): ImageView {
        // Dot 0 starts selected, so it alone gets the wide size; every later dot gets a left
        // margin of smallSpace.
        val width = if (position == 0) selectedWidth else normalWidth
        val params = LayoutParams(width, normalHeight)
        if (position > 0) {
            params.setMargins(smallSpace, 0, 0, 0)
        }

        val imageView = ImageView(context)
        imageView.setImageResource(dotBackgroundRes)
        imageView.layoutParams = params
        // Every dot starts fully opaque; setCount dims the last visible slot afterwards when the
        // pages overflow.
        if (position != 0) {
            imageView.alpha = 1f
        }

        return imageView
    }

    /**
     * 直接跳转到指定位置
     */
    private fun jumpToIndex(position: Int) {
        // Ignores the current page and out-of-range indices. When every dot fits, only curPos
        // moves and nothing is shifted.
        if (position != realPos && position >= 0 && position < imageSize) {
            if (imageSize <= maxDotSize) {
                curPos = position
            } else {
                // With maxDotSize 5, centerPos is 2 and endPos is 4. With imageSize 10, the end
                // branch takes positions 6..9 and the middle branch takes 2..5; since the first
                // match wins, only 0..1 reach the front branch.
                val centerPos = (maxDotSize - 1) / 2
                val endPos = (maxDotSize - 1)

                val moveDistance: Int
                when {
                    // 跳到最末尾, 平移距离为全部点平移后的偏移
                    position in imageSize - endPos until imageSize -> {
                        // The window is pinned to the last maxDotSize dots. For position 8: shift
                        // 5 steps, curPos 3, dim dot 5 as the left edge, and make dots 6..9
                        // opaque.
                        moveDistance = (imageSize - maxDotSize) * (normalWidth + smallSpace)
                        curPos = position - imageSize + maxDotSize
                        setDotUnselectedStyle(imageSize - maxDotSize)
                        (imageSize - endPos..(imageSize - 1)).forEach { index ->
                            setDotSelectedStyle(index)
                        }
                    }
                    // 跳到中间区域, 平移距离为(目标点-1)个普通点宽度+点间距
                    position in centerPos until imageSize - endPos -> {
                        // The target lands in slot 1. For position 3: shift 2 steps, dim dots 2
                        // and 6 as the edges, and make dots 3..5 opaque.
                        moveDistance =
                            (position - 1) * (normalWidth + smallSpace)
                        curPos = 1
                        setDotUnselectedStyle(position - 1)
                        setDotUnselectedStyle(position - 2 + maxDotSize)
                        (position until position - 2 + maxDotSize).forEach { index ->
                            dotList[index].alpha = 1f
                        }
                    }
                    // 跳到最前面, 如果是小于中间位置, 则无需平移
                    position in 0..centerPos -> {
                        // No shift. Dots 0..maxDotSize-2 are opaque and the last visible slot is
                        // dimmed.
                        moveDistance = 0
                        curPos = position
                        (0 until maxDotSize - 1).forEach { index ->
                            setDotSelectedStyle(index)
                        }
                        setDotUnselectedStyle(maxDotSize - 1)
                    }
                    else -> {
                        moveDistance = 0
                    }
                }

                // Sets dot 0's x to minus the shift and moves every other dot by the same amount,
                // so spacing is kept.
                val newPosX = (0 - moveDistance).toFloat()
                // Read once before the loop, because the loop changes dot 0's x on its first pass.
                val originPosX = dotList[0].x
                (0 until imageSize).forEach { index ->
                    dotList[index].x =
                        newPosX - originPosX + dotList[index].x
                }
            }

            // 更新旧选中点与新选中点的样式
            updateDotWidth(realPos, normalWidth)
            (dotList[realPos].drawable as? TransitionDrawable)?.reverseTransition(0)

            (dotList[position].drawable as? TransitionDrawable)?.startTransition(0)
            // The old dot shrinks and the new one widens with no animation, since the transitions
            // use duration 0.
            updateDotWidth(position, selectedWidth)

            // Assigned last because the width reset above needs the old index.
            realPos = position
        }
    }

    /**
     * 平移所有圆点一个点的距离
     */
    private fun playAnimation(isNext: Boolean) {
        // Builds one AnimatorSet covering every dot, so all dots move together by one step; each
        // animation's values come from that dot's current translationX.
        val set = AnimatorSet()
        // One step is a normal dot plus its spacing; with widths 5 and 3 that is -8 px for next
        // and +8 px for back.
        val translationX = if (isNext) {
            -normalWidth - smallSpace
        } else {
            normalWidth + smallSpace
        }

        (0 until imageSize).forEach { index ->
            set.playTogether(
                ObjectAnimator.ofFloat(
                    dotList[index], Util.d(""), (dotList[index].getTranslationX().toFloat()),
                    (dotList[index].translationX.toFloat() + translationX)
                )
            )
        }
        // The duration is read at call time, so setAnimationDuration affects later steps only.
        set.setDuration(animationDuration.toLong())
        set.start()
    }

    /**
     * 刷新所有圆点尺寸和位置
     */
    private fun refreshDots() {
        // 如果已经有圆点，则重新设置数量来刷新
        if (dotList.isNotEmpty()) {
            // Rebuilds every dot through setCount, which also resets the selection to page 0.
            setCount(imageSize)
        }
    }

    /**
     * 设置圆点选中状态样式(透明度为1)
     */
    private fun setDotSelectedStyle(position: Int) {
        // Indices at or past the end of the list are ignored.
        if (position < dotList.size) {
            dotList[position].alpha = 1f
        }
    }

    /**
     * 设置圆点未选中状态样式(降低透明度)
     */
    private fun setDotUnselectedStyle(position: Int) {
        // Uses the current minAlpha, so a later setUnselectedAlpha changes dots dimmed after that
        // call.
        if (position < dotList.size) {
            dotList[position].alpha = minAlpha
        }
    }

    /**
     * 开始圆点动画(从未选中到选中)
     */
    private fun startDotAnimationForSelected(position: Int) {
        // Out-of-range positions are skipped, which lets the step methods pass edge indices
        // without checking them.
        if (position in 0 until dotList.size) {
            val animator = ObjectAnimator.ofFloat(dotList[position], Util.d(""), minAlpha, 1f)
            animator.duration = animationDuration.toLong()
            animator.start()
        }
    }

    /**
     * 开始圆点动画(从选中到未选中)
     */
    private fun startDotAnimationForUnSelected(position: Int) {
        // Animates the dot from 1 to minAlpha over animationDuration; out-of-range positions are
        // ignored.
        if (position in 0 until dotList.size) {
            val animator = ObjectAnimator.ofFloat(dotList[position], Util.d(""), 1f, minAlpha)
            animator.duration = animationDuration.toLong()
            animator.start()
        }
    }

    /**
     * 从右到左滚动
     */
    private fun stepBack() {
        (dotList[realPos].drawable as? TransitionDrawable)?.reverseTransition(animationDuration)

        (dotList[realPos - 1].drawable as? TransitionDrawable)?.startTransition(animationDuration)
        // The selected dot shrinks and its left neighbour widens before any window shift is
        // decided.
        updateDotWidth(realPos, normalWidth)
        updateDotWidth(realPos - 1, selectedWidth)

        // A shift happens only when the selection sits in slot 1 and page 0 is not already
        // showing. For realPos 4, the window moves from 3..7 to 2..6: dot 2 dims, dot 3 brightens
        // and dot 6 dims.
        if (curPos == 1 && realPos != 1) {
            playAnimation(false)
            // At realPos 2 the new left edge is page 0, which has nothing hidden before it, so it
            // stays opaque.
            if (realPos != 2) {
                startDotAnimationForUnSelected(realPos - 2)
            }
            startDotAnimationForSelected(realPos - 1)
            startDotAnimationForUnSelected(realPos + 2)
        } else {
            curPos--
        }

        // realPos changes after the edge indices above have been computed from its old value.
        realPos--
    }

    /**
     * 从左到右滚动
     */
    private fun stepNext() {
        (dotList[realPos].drawable as? TransitionDrawable)?.reverseTransition(animationDuration)

        (dotList[realPos + 1].drawable as? TransitionDrawable)?.startTransition(animationDuration)
        // Mirror of stepBack: the selected dot shrinks and its right neighbour widens.
        updateDotWidth(realPos, normalWidth)
        updateDotWidth(realPos + 1, selectedWidth)

        // A shift happens only from the second-to-last slot and when the last page is not yet in
        // view. With 5 slots, 10 pages and realPos 3, the window moves from 0..4 to 1..5: dot 5
        // dims, dot 4 brightens and dot 1 dims.
        if (curPos == maxDotSize - 2 && realPos != imageSize - 2) {
            playAnimation(true)
            // At realPos imageSize - 3 the new right edge is the last page, so it is left opaque.
            if (realPos != imageSize - 3) {
                startDotAnimationForUnSelected(realPos + 2)
            }
            startDotAnimationForSelected(realPos + 1)
            startDotAnimationForUnSelected(realPos - 2)
        } else {
            curPos++
        }

        // curPos stays the same after a shift, because the selection keeps its slot while the dots
        // move under it.
        realPos++
    }

    /**
     * 更新指定位置的点宽度
     */
    private fun updateDotWidth(position: Int, width: Int) {
        // Reassigning the changed params makes the view lay out again with the new width.
        if (position < dotList.size) {
            (dotList[position].layoutParams as LayoutParams).also {
                it.width = width
                dotList[position].layoutParams = it
            }
        }
    }

    /**
     * 设置指示器圆点背景
     */
    fun setDotBackground(@DrawableRes res: Int) {
        // Existing dots are updated in place, so the selection and window position are kept.
        if (dotBackgroundRes != res) {
            dotBackgroundRes = res
            // 更新所有已创建圆点的背景
            dotList.forEach { dot ->
                dot.setImageResource(dotBackgroundRes)
            }
        }
    }

    /**
     * 设置圆点高度
     *
     * @param height 点高度(dp)
     */
    fun setDotHeight(height: Int) {
        // A changed height rebuilds every dot through refreshDots, which resets the selection to
        // page 0.
        if (normalHeightDp != height && height > 0) {
            normalHeightDp = height
            updatePixelValues()
            refreshDots()
        }
    }

    /**
     * 设置圆点间距
     *
     * @param spacing 点间距(dp)
     */
    fun setDotSpacing(spacing: Int) {
        // Zero spacing is accepted, and a change rebuilds the dots and resets the selection.
        if (dotSpacingDp != spacing && spacing >= 0) {
            dotSpacingDp = spacing
            updatePixelValues()
            refreshDots()
        }
    }

    /**
     * 设置最大显示点数
     *
     * @param maxSize 最大显示点数
     */
    fun setMaxDotSize(maxSize: Int) {
        // The maxDotSize change is kept even before any dots exist; once dots exist, setCount
        // rebuilds them and resets the selection.
        if (maxDotSize != maxSize && maxSize > 0) {
            maxDotSize = maxSize
            // 如果已经设置了总数，重新计算显示
            if (dotList.isNotEmpty()) {
                setCount(imageSize)
            }
        }
    }

    /**
     * 设置普通点宽度
     *
     * @param width 普通点宽度(dp)
     */
    fun setNormalDotWidth(width: Int) {
        // Rebuilds the dots, so the selection returns to page 0.
        if (normalWidthDp != width && width > 0) {
            normalWidthDp = width
            // 同步更新像素值
            updatePixelValues()
            refreshDots()
        }
    }

    /**
     * 设置选中点宽度
     *
     * @param width 选中点宽度(dp)
     */
    fun setSelectedDotWidth(width: Int) {
        // Rebuilds the dots, so the selection returns to page 0.
        if (selectedWidthDp != width && width > 0) {
            selectedWidthDp = width
            // 同步更新像素值
            updatePixelValues()
            refreshDots()
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears any view animation set on each dot when the indicator leaves the window.
        for (view in dotList) {
            view.clearAnimation()
        }
    }

    fun setUnselectedAlpha(alpha: Float) {
        // Only values from 0 to 1 are accepted. Every dot except the selected one is set to the
        // new alpha, including opaque dots inside the window.
        if (minAlpha != alpha && alpha in 0f..1f) {
            minAlpha = alpha
            dotList.forEachIndexed { index, _ ->
                if (index != realPos) {
                    dotList[index].alpha = minAlpha
                }
            }
        }
    }

    /**
     * 设置总点数
     */
    fun setCount(count: Int) {
        // A count of 0 or 1 only hides the view; existing dots, positions and imageSize are left
        // as they were.
        if (count <= 1) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            // The old dots are dropped and both positions return to 0, so the previous selection
            // is not carried over.
            removeAllViews()
            dotList.clear()

            curPos = 0
            realPos = 0
            imageSize = count

            val layoutParams = this.layoutParams


            // 根据总数是否超过最大显示点数计算宽度
            layoutParams.width = if (count <= maxDotSize) {
                // The width covers one wide dot plus the rest as normal dots with spacing; with
                // widths 12 and 5 and spacing 3, 3 pages give 28 px and 10 pages with 5 slots give
                // 44 px.
                selectedWidth + (count - 1) * (normalWidth + smallSpace)
            } else {
                selectedWidth + (maxDotSize - 1) * (normalWidth + smallSpace)
            }

            this.layoutParams = layoutParams

            for (i in 0 until count) {
                val view = createDotView(i)
                addView(view)
                dotList.add(view)
            }

            (dotList[0].drawable as? TransitionDrawable)?.startTransition(0)

            // The last visible slot is dimmed to show that more pages follow.
            if (count > maxDotSize) {
                setDotUnselectedStyle(maxDotSize - 1)
            }
        }
    }

    /**
     * 设置动画时长（从 xml 中读取/也可以使用此接口更新）
     *  @param aniMillisecond 动画时长(毫秒)
     */
    fun setAnimationDuration(aniMillisecond: Int) {
        // Only positive values that differ from the current one are stored.
        if (animationDuration != aniMillisecond && aniMillisecond > 0) {
            animationDuration = aniMillisecond
        }
    }

    fun setupWithViewPager(viewpager: ViewPager) {
        // The page count is read once here; later adapter changes need another setCount call.
        val adapter = viewpager.adapter
        if (adapter != null) {
            setCount(adapter.count)
        }

        // A current item of 0 does nothing, because page 0 is already selected after setCount.
        setSelectedIndex(viewpager.currentItem)

        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // Only page selection is followed; scroll offsets are ignored, so dots move only after
            // a page settles.
            override fun onPageSelected(position: Int) {
                setSelectedIndex(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    fun setupWithViewPager2(viewpager: ViewPager2) {
        val adapter = viewpager.adapter
        if (adapter != null) {
            // Reads itemCount once; the indicator is not updated when the adapter's data changes
            // later.
            setCount(adapter.itemCount)
        }

        // If no adapter was set, imageSize is still 0 and this call is ignored.
        setSelectedIndex(viewpager.currentItem)

        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                // Each selected page goes through the same routing as a manual setSelectedIndex
                // call.
                setSelectedIndex(position)
            }

        })
    }

    fun setSelectedIndex(position: Int) {
        // Moves of more than one page jump with no animation; one-page moves animate.
        if (position != realPos && position in 0 until imageSize) {
            if (abs(position - realPos) > 1) {
                jumpToIndex(position)
            } else {
                // 不超过最大显示数量则执行自身的简单的滚动动画
                if (imageSize <= maxDotSize) {
                    (dotList[curPos].drawable as? TransitionDrawable)?.reverseTransition(animationDuration)

                    (dotList[position].drawable as? TransitionDrawable)?.startTransition(animationDuration)
                    // In this mode no window shifting happens, so curPos always equals realPos and
                    // the dot indexed by curPos above is the old selection.
                    updateDotWidth(realPos, normalWidth)
                    updateDotWidth(position, selectedWidth)

                    if (position > realPos) {
                        realPos++
                        curPos++
                    } else {
                        realPos--
                        curPos--
                    }
                } else {
                    // With more pages than slots, single steps go through the window logic so the
                    // edge dots and shift stay consistent.
                    if (position > realPos) {
                        stepNext()
                    } else {
                        stepBack()
                    }
                }
            }
        }
    }
}
