/*
 * A bottom-of-screen overlay strip holds a close icon that the hover ball can be dragged onto.
 * init inflates the layout and sets a vertical gradient background. getWindowLayoutParam builds
 * full-width, 130dp-high, non-focusable overlay params for adding the view through WindowManager,
 * and mWindowLayoutParams caches one such instance. The overlap and normal methods scale the close
 * icon to 1.2x and back to 1x, and updateStyle repositions the icon for orientation.
 */
package com.netease.gl.servicegamecenter.cps.floating

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.databinding.ViewGameDownloadDragBottomBinding

internal class GameDownloadDragBottomView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null,
    defApply: Int = 0
) : FrameLayout(context, set, defApply) {

    private val mBinding: ViewGameDownloadDragBottomBinding
    /**
     * The dp values are converted to pixels lazily on first use, using the view's context.
     */
    private val dp130 by lazy { DisplayUtil.dip2px(context, 130f) }
    private val dp48 by lazy { DisplayUtil.dip2px(context, 48f) }
    /**
     * This is built once on first access; each direct call to getWindowLayoutParam returns a new,
     * separate instance.
     */
    val mWindowLayoutParams by lazy { getWindowLayoutParam() }

    val screenLocation: IntArray
        get() = IntArray(2).apply {
            getLocationOnScreen(this)
        }


    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_game_download_drag_bottom, this, true
        )

        setBackground(buildBackgroundDrawable())
    }

    private fun buildBackgroundDrawable(): GradientDrawable = GradientDrawable().apply {
        // The first colour is black_alpha_80 and the second, 0, is fully transparent in ARGB. With
        // BOTTOM_TOP the strip is darkest at its bottom edge and fades out toward the top.
        this.colors = intArrayOf(
            ContextCompat.getColor(context, R.color.black_alpha_80),
            0
        )
        this.shape = GradientDrawable.RECTANGLE
        this.gradientType = GradientDrawable.LINEAR_GRADIENT
        this.orientation = GradientDrawable.Orientation.BOTTOM_TOP
    }

    fun getWindowLayoutParam() = WindowManager.LayoutParams().apply {
        // Android O (API 26) and later require TYPE_APPLICATION_OVERLAY for app overlays; older
        // versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        gravity = Gravity.START or Gravity.BOTTOM
        x = 0
        y = 0
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = dp130
        // NOT_FOCUSABLE leaves key input with the window below, and NOT_TOUCH_MODAL lets touches
        // outside the 130dp strip reach the windows behind it.
        flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        format = PixelFormat.TRANSLUCENT
    }

    fun onViewStateNormal() {
        mBinding.ivClose.scaleX = 1f
        mBinding.ivClose.scaleY = 1f
    }

    fun onViewStateOverlap() {
        mBinding.ivClose.scaleX = 1.2f
        mBinding.ivClose.scaleY = 1.2f
    }

    fun updateStyle(isPortrait: Boolean) {
        val lp = mBinding.ivClose.layoutParams
        // Only FrameLayout.LayoutParams carry gravity and topMargin here; any other params type is
        // left unchanged.
        if (lp is LayoutParams) {
            // In portrait the icon sits 48dp below the top, centred horizontally; in landscape it
            // is centred both ways with no margin.
            if (isPortrait) {
                lp.topMargin = dp48
                lp.gravity = Gravity.CENTER_HORIZONTAL
            } else {
                lp.gravity = Gravity.CENTER
                lp.topMargin = 0
            }
        }
    }
}
