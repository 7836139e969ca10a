/*
 * Shows a centred horizontal row of five star images and fills the first rating stars. The init
 * block builds the fixed list of ImageViews once. Setting rating clamps the value and redraws
 * through updateStars, which only swaps drawables and never adds or removes views. Star sizes and
 * gaps come from dpToPx, so they scale with screen density.
 */
package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R

class StarRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val MAX_STARS = 5
        private const val STAR_SIZE_DP = 18
        private const val STAR_SPACING_DP = 12

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Starts at 0, which matches the empty drawable every star gets in init.
     */
    private var currentRating = 0
    private val starImageViews = mutableListOf<ImageView>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        for (i in 0 until MAX_STARS) {
            val starImageView = ImageView(context).apply {
                val params = LinearLayout.LayoutParams(dpToPx(STAR_SIZE_DP), dpToPx(STAR_SIZE_DP)).apply {
                    // Only the stars after the first get a leading margin, so there is no gap
                    // before the first star.
                    if (i > 0) {
                        marginStart = dpToPx(STAR_SPACING_DP)
                    }
                }
                layoutParams = params
                setImageResource(R.drawable.compfeed_ic_star_empty)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            starImageViews.add(starImageView)
            addView(starImageView)
        }
    }

    var rating: Int
        get() = currentRating
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 19253, arrayOf(Int::class.java), Void.TYPE).isSupported) return
            // Input outside the range is clamped: 7 is stored as 5 and -2 as 0.
            currentRating = value.coerceIn(0, MAX_STARS)
            updateStars()
        }

    private fun updateStars() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 19254, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        starImageViews.forEachIndexed { index, imageView ->
            if (index < currentRating) {
                imageView.setImageResource(R.drawable.compfeed_ic_star_filled)
            } else {
                imageView.setImageResource(R.drawable.compfeed_ic_star_empty)
            }
        }
    }

    private fun dpToPx(dp: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(dp), this, changeQuickRedirect, false, 19255, arrayOf(Int::class.javaPrimitiveType), Int::class.java)
        if (result.isSupported) return result.result as Int
        // Truncates instead of rounding: 18dp at density 2.75 gives 49.5, which is stored as 49.
        return (dp * context.resources.displayMetrics.density).toInt()
    }
}
