/*
 * Draws a horizontal row of equally sized like views from XML attributes and tracks how many are
 * selected from the left. initView builds the views once into likeViews. selectMax sets the count,
 * flips each view's selected state for its drawable and notifies selectListener. When canClick is
 * set, tapping the i-th view selects the first i.
 */
package com.netease.gl.business.product.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R

class ProductLikeView : LinearLayout {

    /**
     * Receives the new count after every selectMax call, whether from a tap or from code.
     */
    interface SelectListener {
        fun select(count: Int)
    }

    private val likeViews = mutableListOf<View>()
    /**
     * Number of leading views selected, from 0 up to likeCount.
     */
    private var selectCount = 0
    private var likeSize = DisplayUtil.dip2px(context, 25f)
    private var likeMargin = DisplayUtil.dip2px(context, 9f)
    private var likeCount = 5
    private var canClick: Boolean = false
    var selectListener: SelectListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initView(context, attributeSet)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attributeSet,
        defStyleAttr,
        defStyleRes
    ) {
        initView(context, attributeSet)
    }

    private fun initView(context: Context?, attributeSet: AttributeSet?) {
        // Each attribute falls back to the field's current value when absent.
        val typed = context?.obtainStyledAttributes(attributeSet, R.styleable.ProductLikeView)
        typed?.getDimensionPixelSize(R.styleable.ProductLikeView_likeSize, likeSize)?.apply {
            likeSize = this
        }
        typed?.getDimensionPixelSize(R.styleable.ProductLikeView_likeMargin, likeMargin)?.apply {
            likeMargin = this
        }
        typed?.getInt(R.styleable.ProductLikeView_likeCount, likeCount)?.apply {
            likeCount = this
        }
        typed?.getBoolean(R.styleable.ProductLikeView_canClick, canClick)?.apply {
            canClick = this
        }
        // A count of 0 or less would create no views, so at least one is always drawn.
        if (likeCount < 1) {
            likeCount = 1
        }
        context?.apply {
            orientation = HORIZONTAL
            for (i in 1..likeCount) {
                View(this).apply {
                    background = ContextCompat.getDrawable(context, R.drawable.se_product_like)
                    layoutParams = LayoutParams(likeSize, likeSize).apply {
                        // Only the last view drops its end margin, so 5 views with a 9dp margin
                        // give four 9dp gaps and a flush end.
                        marginEnd = if (i == likeCount) 0 else likeMargin
                    }
                    addView(this)
                    if (canClick) {
                        setOnClickListener {
                            selectMax(i)
                        }
                    }
                    likeViews.add(this)
                }
            }
        }
    }


    fun getSelectMax() = selectCount

    /**
     * The count is truncated toward zero, so 3.9 selects three.
     */
    fun selectMax(count: Float) {
        selectMax(count.toInt())
    }

    fun selectMax(count: Int) {
        // Out-of-range counts clear the selection instead of clamping: with 5 views, both 7 and -1
        // give 0.
        selectCount = if (count > likeViews.size || count < 0) {
            0
        } else {
            count
        }
        // likeCount matches likeViews.size because initView adds exactly likeCount views.
        for (i in 1..likeCount) {
            likeViews[i - 1].isSelected = i <= selectCount
        }
        selectListener?.select(selectCount)
    }

}
