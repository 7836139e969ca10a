/*
 * Draws a horizontal row of rating icons and tracks how many are selected. The constructors that
 * take a style read size, margin, count and clickability from XML attributes, then build one view
 * per icon; the first two constructors delegate to them. selectMax marks the first N icons
 * selected and reports N to the optional listener. This happens whether it is called in code or by
 * tapping an icon when clicking is enabled.
 */
package com.netease.gl.service.base.widget.product.widget

import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.modulebase.R

import java.util.ArrayList

class ProductLikeView : LinearLayout {

    interface SelectListener {
        fun select(max: Int)
    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs)
    }

    /**
     * These are declared after the constructors but are still initialized before the constructor
     * bodies run, so initView sees these defaults and uses them as fallbacks for missing
     * attributes.
     */
    private var selectCount: Int = 0
    private var likeSize: Int = DisplayUtil.dip2px(context, 25f)
    private var likeMargin: Int = DisplayUtil.dip2px(context, 9f)
    private var likeCount: Int = 5
    private var canClick = false
    private val likeViews: MutableList<View> = ArrayList()

    var selectListener: SelectListener? = null

    private fun initView(context: Context?, attrs: AttributeSet?) {
        val array: TypedArray? = context?.obtainStyledAttributes(attrs, R.styleable.ProductLikeView)
        array?.apply {
            likeSize = getDimensionPixelSize(R.styleable.ProductLikeView_likeSize, likeSize)
            likeMargin = getDimensionPixelSize(R.styleable.ProductLikeView_likeMargin, likeMargin)
            likeCount = getInt(R.styleable.ProductLikeView_likeCount, likeCount)
            canClick = getBoolean(R.styleable.ProductLikeView_canClick, canClick);
            // A zero or negative count is raised to one, so a row built from attributes has at
            // least one icon.
            if (likeCount < 1) likeCount = 1
        }
        if (context != null) {
            orientation = HORIZONTAL
            for (index in 1..likeCount) {
                val likeView = View(context)
                likeView.background = ContextCompat.getDrawable(context, R.drawable.se_product_like)
                val layoutParams = LayoutParams(likeSize, likeSize).apply {
                    // Only the last icon drops its end margin, so five 25dp icons with 9dp gaps
                    // span 5×25 + 4×9 = 161dp.
                    marginEnd = if (index == likeCount) 0 else likeMargin
                }
                addView(likeView, layoutParams)
                if (canClick) {
                    likeView.setOnClickListener {
                        // A tap on the third icon selects icons 1 to 3 and notifies the listener.
                        selectMax(index)
                    }
                }
                likeViews.add(likeView)
            }
        }
    }

    // Counts outside 0..likeViews.size reset the selection to zero.
    fun selectMax(max: Int) {
        selectCount = if (max <= likeViews.size && max >= 0) max else 0;
        for (index in 1..likeCount) {
            // With five icons and a count of 3, icons 1 to 3 become selected and 4 to 5 are
            // cleared; a count of 0 clears all of them.
            likeViews[index - 1].isSelected = index <= selectCount
        }
        selectListener?.select(selectCount)
    }

    /**
     * The value is truncated toward zero, so 3.9 selects three icons.
     */
    fun selectMax(max: Float) {
        selectMax(max.toInt())
    }

    fun getSelectMax(): Int {
        return selectCount
    }
}
