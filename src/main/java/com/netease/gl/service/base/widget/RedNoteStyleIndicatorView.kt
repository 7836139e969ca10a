/*
 * Draws a row of dots as a page indicator: one wide selected dot and narrower unselected ones,
 * with at most maxDotSize dots visible in a window that slides across longer lists. setCount
 * builds one ImageView per page and sizes the container. setSelectedIndex then moves the
 * selection, using stepNext or stepBack for single steps (swapping widths, running
 * TransitionDrawable transitions, fading edge dots and sliding the row) and jumpToIndex for longer
 * jumps without animation. realPos is the selected page and curPos its slot inside the visible
 * window, and both must stay in step with dotList. setupWithViewPager and setupWithViewPager2 feed
 * page changes into setSelectedIndex.
 */
package com.netease.gl.service.base.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.netease.gl.modulebase.R
import com.netease.xcrash.Util
import util.DimensionUtils
import kotlin.math.abs

/**
 * <p>功能说明:红皮业务定制的指示器</p>
 */
class RedNoteStyleIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 自定义属性与方法
    // 最大点数
    private var maxDotSize = 5

    // 未选中点的宽度
    private var normalWidthDp = 5

    // 选中点的宽度
    private var selectedWidthDp = 12

    // 点的高度
    private var normalHeightDp = 3

    // 点的间距
    private var dotSpacingDp = 3

    // 未选中点的透明度
    private var minAlpha = 0.3f

    // 动画持续时间（毫秒）
    private var animationDuration = 200

    /**
     * Drawable set on every dot; when it is a TransitionDrawable, its transition state marks the
     * selected dot.
     */
    private var dotBackgroundRes = R.drawable.bg_red_note_style_indicator

    /**
     * One ImageView per page, in page order, so indices here are the page indices held in realPos.
     */
    private val dotList = ArrayList<ImageView>()

    // 点之间的宽度大小，要去#updatePixelValues里更新不要直接设置
    private var normalWidth = 0
    private var selectedWidth = 0
    private var normalHeight = 0

    /**
     * Gap in pixels left of every dot except the first; normalWidth + smallSpace is the pitch the
     * row slides by.
     */
    private var smallSpace = 0

    // 当前最大点位置（minDotIndex -> maxDotIndex）
    private var curPos = 0

    // 真实索引（0 -> dataSize -1）
    private var realPos = 0

    // 总个数
    private var imageSize = 0

    /**
     * Dimension attributes are read as pixels, and their defaults are 5, 12, 3 and 3 dip converted
     * with the system display metrics, so the fields named with Dp end up holding pixel values.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.RedNoteStyleIndicatorView, defStyleAttr, 0)
            .apply {
                try {
                    maxDotSize = getInteger(R.styleable.RedNoteStyleIndicatorView_maxDotSize, 5)
                    normalWidthDp = getDimensionPixelSize(
                        R.styleable.RedNoteStyleIndicatorView_normalDotWidth,
                        DimensionUtils.roundToPx(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics
                            )
                        )
                    )
                    selectedWidthDp = getDimensionPixelSize(
                        R.styleable.RedNoteStyleIndicatorView_selectedDotWidth,
                        DimensionUtils.roundToPx(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
                            )
                        )
                    )
                    normalHeightDp = getDimensionPixelSize(
                        R.styleable.RedNoteStyleIndicatorView_dotHeight,
                        DimensionUtils.roundToPx(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics
                            )
                        )
                    )
                    dotSpacingDp = getDimensionPixelSize(
                        R.styleable.RedNoteStyleIndicatorView_dotSpacing,
                        DimensionUtils.roundToPx(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics
                            )
                        )
                    )
                    minAlpha = getFloat(
                        R.styleable.RedNoteStyleIndicatorView_unselectedAlpha, 0.3f
                    )
                    animationDuration = getInteger(
                        R.styleable.RedNoteStyleIndicatorView_animationDuration, 200
                    )
                    dotBackgroundRes = getResourceId(
                        R.styleable.RedNoteStyleIndicatorView_dotBackground, R.drawable.bg_red_note_style_indicator
                    )
                } finally {
                    recycle()
                }
            }
        // Copies the values just read into the fields used for layout; every size setter repeats
        // this step after changing a value.
        updatePixelValues()
    }

    /**
     * 将属性值同步到绘制使用的尺寸
     */
    private fun updatePixelValues() {
        normalWidth = normalWidthDp
        selectedWidth = selectedWidthDp
        normalHeight = normalHeightDp
        smallSpace = dotSpacingDp
    }

    /**
     * 创建点view
     * @param index 索引
     */
    private fun createDotView(index: Int): ImageView {
        // Dot 0 starts selected, so it gets the wide width, and every later dot gets a left margin
        // of smallSpace, making n dots selectedWidth + (n-1)*(normalWidth+smallSpace) wide.
        val params = LayoutParams(
            if (index == 0) selectedWidth else normalWidth, normalHeight
        )
        if (index > 0) {
            params.setMargins(smallSpace, 0, 0, 0)
        }
        return ImageView(context).apply {
            setImageResource(dotBackgroundRes)
            layoutParams = params
            if (index != 0) {
                alpha = 1f
            }
        }
    }

    /**
     * 刷新点样式和大小
     */
    private fun refreshDots() {
        // Rebuilding goes through setCount, which resets the selection to page 0; nothing happens
        // before the first setCount.
        if (dotList.isNotEmpty()) {
            setCount(imageSize)
        }
    }

    /**
     * 更新点宽度
     * @param index 索引
     * @param width 点宽度大小
     */
    private fun updateDotWidth(index: Int, width: Int) {
        // Reassigning layoutParams is what makes the new width take effect.
        if (index < dotList.size) {
            val imageView = dotList[index]
            val params = imageView.layoutParams as LayoutParams
            params.width = width
            imageView.layoutParams = params
        }
    }

    /**
     * 点向后移动
     */
    private fun stepNext() {
        // Precondition: realPos + 1 < imageSize, which setSelectedIndex checks. All index work
        // uses the old realPos, which is advanced only at the end.
        if (dotList[realPos].drawable is TransitionDrawable) {
            (dotList[realPos].drawable as TransitionDrawable).reverseTransition(animationDuration)
        }
        if (dotList[realPos + 1].drawable is TransitionDrawable) {
            (dotList[realPos + 1].drawable as TransitionDrawable).startTransition(animationDuration)
        }
        updateDotWidth(realPos, normalWidth)
        updateDotWidth(realPos + 1, selectedWidth)

        // When the selection sits in the second-to-last visible slot and the page is not the
        // second-to-last page, the row slides left instead of curPos moving. Example with
        // maxDotSize 5 and 8 pages: going from page 3 (slot 3) to page 4 slides the row, fades dot
        // 4 in, fades dot 1 out at the left edge and dot 5 at the right edge, leaving dots 1 to 5
        // visible.
        if (curPos == maxDotSize - 2 && realPos != imageSize - 2) {
            playAnimation(true)
            // When realPos + 2 is the last page it stays bright, since no further page lies beyond
            // it.
            if (realPos != imageSize - 3) {
                startDotAnimationForUnSelected(realPos + 2)
            }
            startDotAnimationForSelected(realPos + 1)
            startDotAnimationForUnSelected(realPos - 2)
        } else {
            curPos += 1
        }
        realPos += 1
    }

    /**
     * 点向前移动
     */
    private fun stepBack() {
        // Mirror of stepNext: precondition realPos >= 1, and realPos is decremented only after all
        // index-based work.
        if (dotList[realPos].drawable is TransitionDrawable) {
            (dotList[realPos].drawable as TransitionDrawable).reverseTransition(animationDuration)
        }
        if (dotList[realPos - 1].drawable is TransitionDrawable) {
            (dotList[realPos - 1].drawable as TransitionDrawable).startTransition(animationDuration)
        }
        updateDotWidth(realPos, normalWidth)
        updateDotWidth(realPos - 1, selectedWidth)
        // Slot 1 is the left trigger: unless the target is page 0, the row slides right. The new
        // left edge dot realPos - 2 fades unless it is page 0, and dot realPos + 2 fades at the
        // right edge.
        if (curPos == 1 && realPos != 1) {
            playAnimation(false)
            if (realPos != 2) {
                startDotAnimationForUnSelected(realPos - 2)
            }
            startDotAnimationForSelected(realPos - 1)
            startDotAnimationForUnSelected(realPos + 2)
        } else {
            curPos -= 1
        }
        realPos -= 1
    }

    /**
     * 整体点移动动画
     * @param forward 向前移动
     */
    private fun playAnimation(forward: Boolean) {
        val set = AnimatorSet()
        // One dot pitch: with normalWidth 5 and smallSpace 3, the row moves by -8 px going forward
        // or +8 px going back. Each dot animates from its current translationX, so repeated slides
        // add up.
        val value = if (forward) -smallSpace - normalWidth else smallSpace + normalWidth
        (0 until imageSize).forEach { index ->
            set.playTogether(
                ObjectAnimator.ofFloat(
                    dotList[index], Util.d(""),
                    dotList[index].translationX, dotList[index].translationX + value
                )
            )
        }
        set.duration = animationDuration.toLong()
        set.start()
    }

    /**
     * 进行点选中动画
     * @param index 索引
     */
    private fun startDotAnimationForSelected(index: Int) {
        // Fades a dot from minAlpha to full opacity; out-of-range indices, such as realPos + 2
        // near either end, are skipped.
        if (index in dotList.indices) {
            val animator = ObjectAnimator.ofFloat(dotList[index], Util.d(""), minAlpha, 1.0f)
            animator.duration = animationDuration.toLong()
            animator.start()
        }
    }


    /**
     * 进行点未选中动画
     * @param index 索引
     */
    private fun startDotAnimationForUnSelected(index: Int) {
        // Reverse of the selected fade, from 1 down to minAlpha; indices outside dotList are
        // skipped.
        if (index in dotList.indices) {
            val animator = ObjectAnimator.ofFloat(dotList[index], Util.d(""), 1.0f, minAlpha)
            animator.duration = animationDuration.toLong()
            animator.start()
        }
    }

    /**
     * 直接跳转到指定索引，不播放动画
     * @param index 索引
     */
    private fun jumpToIndex(index: Int) {
        // Used for moves of more than one page, so positions and alpha are set directly instead of
        // animated.
        if (index == realPos || index < 0 || index >= imageSize) return
        val offset: Int
        // With every dot visible there is no window to slide, so the slot is simply the page
        // index.
        if (imageSize <= maxDotSize) {
            curPos = index
        } else {
            // For maxDotSize 5, minDotIndex is 2 and maxDotIndex is 4. The branches below are
            // checked in order, and the first match sets offset, curPos and the edge alphas.
            val minDotIndex = (maxDotSize - 1) / 2
            val maxDotIndex = maxDotSize - 1
            // Target in the last maxDotSize - 1 pages: the window is pinned to the tail. Example
            // with 8 pages and index 6: offset is 3 pitches, curPos is 3, dot 3 is dimmed and dots
            // 4 to 7 are bright.
            if (index in (imageSize - maxDotIndex)..<imageSize) {
                offset = (imageSize - maxDotSize) * (normalWidth + smallSpace)
                curPos = index + maxDotSize - imageSize
                setDotUnselectedStyle(imageSize - maxDotSize)
                for (i in imageSize - maxDotIndex ..< imageSize) {
                    setDotSelectedStyle(i)
                }
            } else if (index >= minDotIndex &&
                index < imageSize - maxDotIndex
            ) {
                // Middle target: it is placed in slot 1 with one dim dot on each side. Example
                // with 8 pages and index 3: offset is 2 pitches, dots 2 and 6 are dimmed and dots
                // 3 to 5 are bright.
                offset = (index - 1) * (normalWidth + smallSpace)
                curPos = 1
                setDotUnselectedStyle(index - 1)
                setDotUnselectedStyle(index + maxDotSize - 2)
                for (i in index ..< index + maxDotSize - 2) {
                    dotList[i].alpha = 1f
                }
            } else if (index in 0..minDotIndex) {
                // Head target: there is no offset, the slot equals the page, dots 0 to maxDotSize
                // - 2 are bright and the last visible dot is dimmed to show that more pages
                // follow.
                offset = 0
                curPos = index
                for (i in 0..<maxDotSize - 1) {
                    setDotSelectedStyle(i)
                }
                setDotUnselectedStyle(maxDotSize - 1)
            } else {
                offset = 0
            }
            // Moves every dot by the same delta so that dot 0's x lands at -offset. Because x
            // includes translationX, this overrides any earlier slide animation offsets.
            val translationX = -offset.toFloat()
            val curTranslationX = dotList[0].x
            for (i in 0..<imageSize) {
                dotList[i].x += (translationX - curTranslationX)
            }
        }
        // The selection styling is switched with zero-length transitions while realPos still names
        // the old page.
        updateDotWidth(realPos, normalWidth)
        ((dotList[realPos].drawable) as? TransitionDrawable)?.reverseTransition(0)
        ((dotList[index].drawable) as? TransitionDrawable)?.startTransition(0)
        updateDotWidth(index, selectedWidth)
        realPos = index
    }

    /**
     *  设置点选中样式
     * @param index 索引
     */
    private fun setDotSelectedStyle(index: Int) {
        if (index < dotList.size) {
            dotList[index].alpha = 1.0f
        }
    }

    /**
     *  设置点未选中样式
     * @param index 索引
     */
    private fun setDotUnselectedStyle(index: Int) {
        if (index < dotList.size) {
            dotList[index].alpha = minAlpha
        }
    }

    // ================================ 对外提供的方法 ============================================

    /**
     * 设置动画时长
     * @param duration 动画时长（毫秒）
     */
    fun setAnimationDuration(duration: Int) {
        // Zero, negative and unchanged values are ignored; the new duration applies only to
        // animations started afterwards.
        if (animationDuration != duration && duration > 0) {
            animationDuration = duration
        }
    }

    /**
     * 设置点数量
     * @param count 点数量
     */
    fun setCount(count: Int) {
        // One page or none hides the indicator and returns before the dots, imageSize or the
        // selection are touched.
        if (count <= 1) {
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }
        // 清除之前的视图
        removeAllViews()
        dotList.clear()
        // The selection restarts at page 0 in slot 0.
        curPos = 0
        realPos = 0
        imageSize = count
        // 根据最大圆点数量调整容器大小
        val lp = layoutParams
        // Requires layoutParams to be set already, as they are once the view sits in a parent.
        // Example with maxDotSize 5, normal 5, selected 12 and spacing 3: 3 pages give 12 + 2*8 =
        // 28 px, and 8 pages are capped at 12 + 4*8 = 44 px, the width of five dots.
        lp.width = if (count <= maxDotSize) {
            selectedWidth + (count - 1) * (normalWidth + smallSpace)
        } else {
            selectedWidth + (maxDotSize - 1) * (normalWidth + smallSpace)
        }
        layoutParams = lp

        for (i in 0..<count) {
            val dotView = createDotView(i)
            addView(dotView)
            dotList.add(dotView)
        }
        (dotList[0].drawable as? TransitionDrawable)?.startTransition(0)
        // With more pages than slots, the last visible dot is dimmed to show that the row
        // continues.
        if (count > maxDotSize) {
            setDotUnselectedStyle(maxDotSize - 1)
        }
    }

    /**
     *  设置点背景
     * @param resId 资源ID
     */
    fun setDotBackground(resId: Int) {
        // Replaces the drawable on every existing dot; dots created later by setCount also use it.
        if (dotBackgroundRes != resId) {
            dotBackgroundRes = resId
            dotList.forEach { it -> it.setImageResource(dotBackgroundRes) }
        }
    }

    /**
     * 设置点高度
     * @param heightDp 点高度
     */
    fun setDotHeight(heightDp: Int) {
        // The value is used directly as pixels. A change rebuilds the dots through refreshDots,
        // which resets the selection to page 0.
        if (normalHeightDp != heightDp && heightDp > 0) {
            normalHeightDp = heightDp
            updatePixelValues()
            refreshDots()
        }
    }

    /**
     * 设置点间距
     * @param spacingDp 间距
     */
    fun setDotSpacing(spacingDp: Int) {
        // 0 is allowed and places the dots edge to edge; as with the other size setters, a change
        // rebuilds the dots.
        if (dotSpacingDp != spacingDp && spacingDp >= 0) {
            dotSpacingDp = spacingDp
            updatePixelValues()
            refreshDots()
        }
    }

    /**
     * 设置点最大数量
     * @param size 最大数量
     */
    fun setMaxDotSize(size: Int) {
        // When dots exist, the row is rebuilt for the new window size, which also returns the
        // selection to page 0.
        if (maxDotSize != size && size > 0) {
            maxDotSize = size
            if (dotList.isNotEmpty()) {
                setCount(imageSize)
            }
        }
    }

    /**
     * 设置点普通宽度
     * @param widthDp 宽度
     */
    fun setNormalDotWidth(widthDp: Int) {
        if (normalWidthDp != widthDp && widthDp > 0) {
            normalWidthDp = widthDp
            updatePixelValues()
            refreshDots()
        }
    }

    /**
     * 设置点选中宽度
     * @param widthDp 宽度
     */
    fun setSelectedDotWidth(widthDp: Int) {
        // Only the selected dot and the container width use this width.
        if (selectedWidthDp != widthDp && widthDp > 0) {
            selectedWidthDp = widthDp
            updatePixelValues()
            refreshDots()
        }
    }

    /**
     * 设置当前需要显示的选中点
     * @param index 索引
     */
    fun setSelectedIndex(index: Int) {
        // Out-of-range and repeated indices are ignored, so a call before setCount does nothing
        // while imageSize is still 0.
        if (index == realPos || index < 0 || index >= imageSize) return
        // Moves of more than one page skip animation; only single steps animate.
        if (abs(index - realPos) > 1) {
            jumpToIndex(index)
            return
        }
        // Without a sliding window the slot always equals the page, so dotList[curPos] is the
        // selected dot and both indices move together.
        if (imageSize <= maxDotSize) {
            (dotList[curPos].drawable as? TransitionDrawable)?.reverseTransition(animationDuration)
            (dotList[index].drawable as? TransitionDrawable)?.startTransition(animationDuration)
            updateDotWidth(realPos, normalWidth)
            updateDotWidth(index, selectedWidth)
            if (index > realPos) {
                realPos += 1
                curPos += 1
            } else {
                realPos -= 1
                curPos -= 1
            }
            return
        }

        // Here index is exactly realPos + 1 or realPos - 1.
        if (index > realPos) {
            stepNext()
        } else {
            stepBack()
        }
    }

    /**
     * 设置未选中的透明度
     * @param alpha 0-1之间
     */
    fun setUnselectedAlpha(alpha: Float) {
        // The new alpha is applied at once to every dot except the selected one, including dots
        // outside the visible window.
        if (minAlpha != alpha && alpha in 0f..1f) {
            minAlpha = alpha
            for (i in dotList.indices) {
                if (i!= realPos) {
                    dotList[i].alpha = minAlpha
                }
            }
        }
    }

    /**
     * 关联ViewPager
     * @param viewPager
     */
    fun setupWithViewPager(viewPager: ViewPager) {
        // 设置总页数
        viewPager.adapter?.let { adapter ->
            setCount(adapter.count)
        }
        // 设置初始页
        setSelectedIndex(viewPager.currentItem)
        // Because setCount has just reset the selection to 0, the initial setSelectedIndex jumps
        // straight to the current page. Later selections are forwarded here; scroll offsets are
        // ignored, so the indicator changes only once a page is selected.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                setSelectedIndex(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * 关联ViewPage2
     * @param viewPager2
     */
    fun setupWithViewPager2(viewPager2: ViewPager2) {
        // 设置总页数
        viewPager2.adapter?.let { adapter ->
            setCount(adapter.itemCount)
        }
        // 设置初始页
        setSelectedIndex(viewPager2.currentItem)
        // Same flow for ViewPager2: itemCount sets the number of dots, and only onPageSelected is
        // overridden.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setSelectedIndex(position)
            }
        })
    }

    /**
     * Widens the inherited protected method to public and calls clearAnimation on each dot when
     * the view leaves the window.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dotList.forEach { it -> it.clearAnimation() }
    }
}

/**
 * Converts a dip value to whole pixels using the system display metrics rather than a Context's;
 * for example, 12.dp at density 2.0 gives 24.
 */
val Number.dp: Int
    get() = DimensionUtils.roundToInt(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics))

/**
 * Same conversion without rounding; for example, 1.5.dpFloat at density 3.0 gives 4.5f.
 */
val Number.dpFloat: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(), Resources.getSystem().displayMetrics)
