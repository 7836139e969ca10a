/*
 * Shows a custom tab title as either an image icon or a text label, never both, plus a badge that
 * is either an image or text. Selection is shown only through alpha: 0.6 when normal and 1 when
 * selected. When its size changes, the view asks the bound CustomTabLayout to recompute tab
 * widths, so bindTabLayout must be called first for that to happen.
 */
package com.netease.gl.compfeed.circle2025.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import java.lang.ref.WeakReference

/**
 * @Desc : 红书模式圈子Tab的标题样式
 */
class RedBookModeCustomTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CustomTabLayout.TabCustomViewStyle {

    /**
     * Resolved on first access, which comes after init has inflated the layout into this view.
     */
    private val ivTabIcon by lazy { findViewById<ImageView>(R.id.iv_custom_tab) }
    private val tvTabText by lazy { findViewById<TextView>(R.id.tv_custom_tab) }
    private val ivRedDot by lazy { findViewById<ImageView>(R.id.iv_custom_red_dot) }
    private val tvRedDot by lazy { findViewById<TextView>(R.id.tv_custom_red_dot) }

    /**
     * Held weakly so this view does not keep the tab layout alive; while null or cleared, size
     * changes trigger no recalculation.
     */
    private var tabLayoutReference: WeakReference<CustomTabLayout>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_redbook_mode_custom_tab_layout, this, true)
    }

    fun bindTabLayout(tabLayout: CustomTabLayout) {
        this.tabLayoutReference = WeakReference(tabLayout)
    }

    fun setTabIcon(url: String?) {
        // A null or empty URL hides both the icon and the text, leaving the tab with no title.
        if (url.isNullOrEmpty()) {
            ivTabIcon.isVisible = false
            tvTabText.isVisible = false
        } else {
            ivTabIcon.isVisible = true
            tvTabText.isVisible = false
            GLImageLoader.build(context)
                .displayImage(url)
                .setPlaceHolder(0)
                .into(ivTabIcon)
        }
    }

    fun setTabText(text: String?) {
        if (text.isNullOrEmpty()) {
            ivTabIcon.isVisible = false
            tvTabText.isVisible = false
        } else {
            ivTabIcon.isVisible = false
            tvTabText.isVisible = true
            tvTabText.text = text
        }
    }

    fun getTabTextView(): TextView {
        return tvTabText
    }

    fun hideRedDot() {
        ivRedDot.isVisible = false
        tvRedDot.isVisible = false
    }

    fun setRedDot(text: String?, url: String?) {
        when {
            // The URL takes priority over the text, so setRedDot("3", url) shows only the image
            // badge.
            !url.isNullOrEmpty() -> {
                ivRedDot.isVisible = true
                tvRedDot.isVisible = false
                GLImageLoader.build(context)
                    .displayImage(url)
                    .into(ivRedDot)
            }

            !text.isNullOrEmpty() -> {
                ivRedDot.isVisible = false
                tvRedDot.isVisible = true
                tvRedDot.text = text
            }

            else -> {
                // With neither value present, the badge is hidden, the same as hideRedDot.
                ivRedDot.isVisible = false
                tvRedDot.isVisible = false
            }
        }
    }

    override fun setNormalStyle(position: Int) {
        alpha = 0.6f
    }

    override fun setSelectedStyle(position: Int) {
        alpha = 1f
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        tabLayoutReference?.get()?.let { layout ->
            layout.post {
                layout.reCalcTabWidth()
            }
        }
    }
}
