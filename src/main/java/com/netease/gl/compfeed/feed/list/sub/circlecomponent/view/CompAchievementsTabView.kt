/*
 * A FrameLayout tab on the achievements page has a title icon, a subtitle and two styles, selected
 * and greyed. Clicking the tab can only select it; it never clears itself. setTabSelected switches
 * the styles, and the listener fires only when the tab moves from unselected to selected. Callers
 * can swap the selected overlay's gradient and image, and a null or unparsable input falls back to
 * built-in defaults.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * 成就页tab控件
 */
class CompAchievementsTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The lazy child lookups below are created after this block, so they must not be touched here.
     * Only the click listener uses them, and it runs after construction.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_comp_achievements_tab, this, true)
        // A click on a tab that is already selected does nothing, so onTabSelectedListener fires
        // once per selection.
        setOnClickListener {
            ViewClickTracker.trackClick(it)
            // 点击后直接选中
            setTabSelected(true)
        }
    }

    /**
     * findViewById runs once on first access, and the result is cached after that.
     */
    private val ivTitleLazy = lazy { findViewById<ImageView>(R.id.iv_tab_title) }
    private val ivSelectedLazy = lazy { findViewById<ImageView>(R.id.iv_tab_selected) }
    private val tvSubTitleLazy = lazy { findViewById<TextView>(R.id.tv_tab_sub_title) }
    private val ivBackgroundLazy = lazy { findViewById<ImageView>(R.id.iv_tab_background) }

    // tabIcon
    private val ivTitle: ImageView
        get() = ivTitleLazy.value
    // tab选中态
    private val ivSelected: ImageView
        get() = ivSelectedLazy.value
    private val tvSubTitle: TextView
        get() = tvSubTitleLazy.value
    private val ivBackground: ImageView
        get() = ivBackgroundLazy.value

    // 回调接口
    var onTabSelectedListener: (() -> Unit)? = null

    // 当前tab是否选中
    private var selectedStatus: Boolean = false
    /**
     * This starts false, and setTabSelected(false) returns early on an unchanged state. So the
     * greyed style is applied only after the tab has been selected once and then cleared.
     */
    val isTabSelected: Boolean
        get() = selectedStatus

    /**
     * 解析颜色
     */
    private fun parseString2Color(colorString: String?, defaultColor: Int): Int {
        // A null string or one that Color.parseColor rejects returns defaultColor. For example,
        // "#FF0000" parses to red, and "abc" gives the default.
        return colorString?.let { s ->
            return@let try {
                Color.parseColor(s)
            } catch (e: Exception) {
                defaultColor
            }
        } ?: defaultColor
    }

    /**
     * 设置被选中后的背景
     */
    fun setSelectedBackground(colorString: String?) {
        // Only the first two split parts are used. A null string gives both defaults, and a single
        // part leaves the bottom color at its default.
        val colors = colorString?.split(Util.d(""))
        val tabColors = intArrayOf(
            parseString2Color(colors?.getOrNull(0), 33667),
            parseString2Color(colors?.getOrNull(1), 28013)
        )
        // A new GradientDrawable is built on every call, with the top color from part one and the
        // bottom color from part two.
        ivSelected.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            tabColors,
        )
    }

    /**
     * 设置被选中后的动效
     */
    fun setSelectedImage(drawable: Drawable?) {
        // Passing null restores the bundled selected image.
        if (drawable != null) {
            ivSelected.setImageDrawable(drawable)
        } else {
            ivSelected.setImageResource(R.drawable.ic_achievements_tab_selected)
        }
    }

    /**
     * 设置被选中后的动效
     */
    fun setSelectedImage(bitmap: Bitmap?) {
        if (bitmap != null) {
            ivSelected.setImageBitmap(bitmap)
        } else {
            ivSelected.setImageResource(R.drawable.ic_achievements_tab_selected)
        }
    }

    /**
     * 设置当前tab状态
     */
    fun setTabSelected(selected: Boolean) {
        if (selectedStatus != selected) {
            selectedStatus = selected
            if (selected) {
                ivSelected.visibility = View.VISIBLE
                ivTitle.alpha = 1F
                tvSubTitle.alpha = 0.7F
                ivBackground.setImageResource(R.drawable.ic_achievements_tab_bg)
                // Resource 0 clears the grey background set by the unselected branch.
                ivBackground.setBackgroundResource(0)

                // The listener runs after the styles are applied, so it sees the tab already
                // looking selected.
                onTabSelectedListener?.invoke()
            } else {
                ivSelected.visibility = View.GONE
                ivTitle.alpha = 0.5F
                tvSubTitle.alpha = 0.2F
                ivBackground.setBackgroundResource(R.color.gl_color_black_alpha_20)
                // 变灰样式
                ivBackground.setImageResource(
                    R.drawable.ic_achievements_tab_bg_1
                )
            }
        }
    }

    /**
     * 设置tab内容
     * @param res Int 图片id
     * @param subTitle String? 副标题
     */
    fun setTitle(res: Int, subTitle: String?) {
        // A null subTitle leaves the subtitle empty.
        ivTitle.setImageResource(res)
        tvSubTitle.text = subTitle
    }
}
