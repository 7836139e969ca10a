/*
 * A tab icon view for the message tab. It reads an icon, normal and selected sizes, and a corner
 * radius from XML attributes, then inflates its layout into itself. Callers use it to switch
 * selection, which resizes the icon and shows the indicator plus one of two selected badges, and
 * to show either a count red dot or a small dot. The tabSelected field remembers the current state
 * so repeated selection calls do nothing unless forced.
 */
package com.netease.gl.business.home.teammessage.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ItemMessageTabItemLayoutBinding

class MsgTabItemView @JvmOverloads public constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

    private var iconSrc: Int = 0
    /**
     * These 36 and 44 defaults are raw pixels, and initAttrs passes the same raw values as
     * fallbacks.
     */
    private var normalSize: Int = 36
    private var selectedSize: Int = 44
    private var radiusSize: Int = 0

    private var tabSelected = false
    val isTabSelected: Boolean
        get() = tabSelected

    private val binding: ItemMessageTabItemLayoutBinding by lazy {
        // attachToRoot is true, so the layout becomes this view's child the first time initView
        // reads binding.
        DataBindingUtil.inflate<ItemMessageTabItemLayoutBinding>(LayoutInflater.from(getContext()), R.layout.item_message_tab_item_layout, this, true)
    }

    init {
        // Attributes must load first, because initView reads iconSrc and radiusSize.
        initAttrs(context, attr, defStyleAttr)
        initView(context)
    }

    private fun initAttrs(context: Context, attr: AttributeSet?, defStyleAttr: Int) {
        val a = context.obtainStyledAttributes(
            attr, R.styleable.MsgTabItemView, defStyleAttr, 0)
        // 0 means no icon is set, and initView then leaves the image untouched.
        iconSrc = a.getResourceId(R.styleable.MsgTabItemView_icon_src, 0)
        normalSize = a.getDimensionPixelSize(R.styleable.MsgTabItemView_normal_size, 36)
        selectedSize = a.getDimensionPixelSize(R.styleable.MsgTabItemView_selected_size, 44)
        radiusSize = a.getDimensionPixelSize(R.styleable.MsgTabItemView_radius_size, 0)
        // The TypedArray is recycled once every value has been copied into a field.
        a.recycle()
    }

    private fun initView(context: Context) {
        if (iconSrc != 0) {
            binding.ivIcon.setImageResource(iconSrc)
        }
        if (radiusSize > 0) {
            // Rounds all corners of ivIcon by radiusSize pixels; a radius of 0 or less keeps the
            // layout's shape.
            binding.ivIcon.shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, radiusSize.toFloat()).build()
        }
    }

    fun updateRedDot(countStr: String?, isSmallDot: Boolean = false) {
        // The count dot needs non-empty text and isSmallDot false, so the small flag wins. For
        // example, ("3", true) shows only the mini dot, while (null, false) hides both dots.
        binding.layoutDefRedDot.tvRedDot.visibility = if ((countStr != null && countStr.isNotEmpty()) && !isSmallDot) {
            VISIBLE
        } else {
            GONE
        }
        binding.layoutMiniRedDot.tvMiniRedDot.visibility = if (isSmallDot) {
            VISIBLE
        } else {
            GONE
        }
        // The text is set even when the count dot is hidden.
        binding.layoutDefRedDot.tvRedDot.text = countStr
    }

    fun updateSelectedState(selected: Boolean, inFolder: Boolean = false, force: Boolean = false) {
        // Only a change in selection is applied unless force is set. A call with the same
        // selection but a different inFolder value is ignored without force.
        if (selected == tabSelected && !force) {
            return
        }
        tabSelected = selected
        binding.ivIndicator.visibility = if (selected) VISIBLE else GONE
        (binding.ivIcon.layoutParams as? RelativeLayout.LayoutParams)?.let { lp ->
            if (selected) {
                lp.width = selectedSize
                lp.height = selectedSize
                if (inFolder) {
                    binding.ivSelected.visibility = View.GONE
                    binding.ivSelectedInFolder.visibility = View.VISIBLE
                } else {
                    binding.ivSelected.visibility = View.VISIBLE
                    binding.ivSelectedInFolder.visibility = View.GONE
                }
            } else {
                lp.width = normalSize
                lp.height = normalSize
                binding.ivSelected.visibility = View.GONE
                binding.ivSelectedInFolder.visibility = GONE
            }
            // Assigning the params back makes the view lay out again, so the new size takes
            // effect.
            binding.ivIcon.layoutParams = lp
        }
    }

    // 默认红点未显示时才更新小红点
    fun updateSmallRedDotIfNeed(isShowSmallDot: Boolean) {
        // Checks only the count dot's visibility, so a visible count dot blocks any change to the
        // mini dot.
        if (binding.layoutDefRedDot.tvRedDot.visibility != VISIBLE) {
            binding.layoutMiniRedDot.tvMiniRedDot.visibility = if (isShowSmallDot) VISIBLE else GONE
        }
    }
}
