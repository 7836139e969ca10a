/*
 * Restyles the inherited banner holder once its views are found: the root layout gets a 32dp top
 * margin and 10dp rounding on all four corners. The indicator icons are swapped for two drawable
 * resources converted to bitmaps. Both dp sizes are converted to pixels lazily through the
 * holder's context.
 */
package com.netease.gl.compfeed.circle2025.component

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentBannerHolder
import com.netease.gl.glbase.ui.util.DisplayUtil

class ComponentBannerV2Holder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : ComponentBannerHolder(parent, viewModel, pageId, squareId, lifecycleOwner) {

    /**
     * Converted once on first access and cached afterwards.
     */
    private val moduleMarginTopLazy: Lazy<Int> = lazy {
        DisplayUtil.dip2px(context, 32f)
    }

    private val radiusLazy: Lazy<Int> = lazy {
        DisplayUtil.dip2px(context, 10f)
    }

    private val moduleMarginTop: Int
        get() = moduleMarginTopLazy.value

    private val radius: Int
        get() = radiusLazy.value

    override fun onFindViews() {
        super.onFindViews()

        val layoutParams = binding.rootLayout.layoutParams
        // The margin is set only when the existing params support margins; otherwise the layout
        // params stay as they are.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = moduleMarginTop
        }

        binding.rootLayout.setRadius(radius, radius, radius, radius)

        setupIndicator()
    }

    private fun setupIndicator() {
        // An exception while loading or converting either icon skips all three indicator calls.
        try {
            val resources = context.resources
            val default: Drawable = resources.getDrawable(R.drawable.red_book_v2_component_indicator)
            val selected: Drawable = resources.getDrawable(R.drawable.red_book_v2_component_indicator_selected)
            val defaultBitmap: Bitmap = default.toBitmap()
            val selectedBitmap: Bitmap = selected.toBitmap()

            binding.indicatorView.setMode(2)
            binding.indicatorView.setIndicatorIconSelected(selectedBitmap)
            binding.indicatorView.setIndicatorIconDefault(defaultBitmap)
        } catch (e: Exception) {
            // Indicator icons are optional; keep the default indicator on failure.
        }
    }

    /**
     * Returns the drawable's own bitmap when it already has one; otherwise draws it into a new
     * ARGB_8888 bitmap at its intrinsic size.
     */
    fun Drawable.toBitmap(): Bitmap {
        if (this is BitmapDrawable) {
            return this.bitmap
        }

        // Drawables without an intrinsic size report -1, which makes createBitmap throw; the catch
        // in setupIndicator absorbs that.
        val bitmap = Bitmap.createBitmap(
            intrinsicWidth,
            intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // A drawable paints only inside its bounds, so the bounds must cover the whole canvas.
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return bitmap
    }
}
