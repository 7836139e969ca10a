/*
 * Shows a remote image as a tip placed horizontally over one tab of a bar that divides the window
 * width evenly. setLocationAndIcon checks its input, makes the view INVISIBLE, starts loading the
 * image into the bound ImageView and then asks updateLocation to position the view. Positioning
 * waits for the next global layout, when measuredWidth is known, and it writes the result as a
 * left margin in FrameLayout layout params.
 */
package com.netease.gl.ui.componentview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.R
import com.netease.gl.databinding.LayoutHomeCustomImageTipsViewBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.xcrash.Util

class AiPetTipsView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attr, defStyle) {
    private val binding: LayoutHomeCustomImageTipsViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_home_custom_image_tips_view, this, true)

    private fun updateLocation(tabCount: Int, tabIndex: Int) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself so that it runs once for each updateLocation call;
                // each call adds a new listener.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                LogUtil.d(Util.d(""), Util.d("") + measuredWidth + Util.d("") + tabCount + Util.d("") + tabIndex)
                // center the tips over the tab, shifted left by 6dp
                val tabWidth = (DisplayUtil.getWindowWidth(context) / (tabCount * 1f)).toInt()
                // For example, a 1080 px window with 4 tabs gives tabWidth 270. Tab index 1 then
                // has its center at 405, and with 6dp = 18 px and a 200 px wide view, newLeft =
                // 405 - 18 - 100 = 287.
                var newLeft = tabWidth / 2f + tabIndex * tabWidth - DisplayUtil.dip2px(context, 6f) - measuredWidth / 2f
                // The margin is clamped at 0 so a tip over the first tab does not start past the
                // left edge. There is no clamp on the right side.
                newLeft = if (newLeft < 0) {
                    0f
                } else {
                    newLeft
                }

                // Existing FrameLayout params keep their own gravity and bottom margin. Only when
                // the params are missing or of another type are new wrap-content params created,
                // anchored to the bottom with a 50dp margin.
                val currentParams = layoutParams as? LayoutParams
                val targetParams = currentParams ?: run {
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.BOTTOM
                        bottomMargin = DisplayUtil.dip2px(context, 50f)
                    }
                }
                targetParams.leftMargin = newLeft.toInt()
                layoutParams = targetParams
            }
        })
    }

    fun setLocationAndIcon(url: String?, homeTabCount: Int, currentTabIndex: Int) {
        // A null url, zero tabs or a negative index leaves the view untouched. The zero check also
        // keeps the division by tabCount away from zero.
        if (url == null || homeTabCount == 0 || currentTabIndex < 0) {
            return
        }
        visibility = View.INVISIBLE
        GLImageLoader.build(context).displayImage(url).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivTips)
        updateLocation(homeTabCount, currentTabIndex)
    }
}
