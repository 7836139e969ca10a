/*
 * A ConstraintLayout that inflates the seller-window layout and adds it as its child, then offers
 * two setters: one writes non-empty text into the content TextView, the other shows or hides the
 * red-dot image.
 */
package com.netease.gl.compfeed.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.WidgetKolSellerWindowLayoutBinding

class KolSellerWindowView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        // Inflated with attachToRoot false and then added by hand. Every constructor repeats this
        // because the val binding must be assigned on each constructor path.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.widget_kol_seller_window_layout, this, false
        )
        addView(binding.root)
    }

    private val binding: WidgetKolSellerWindowLayoutBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.widget_kol_seller_window_layout, this, false
        )
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.widget_kol_seller_window_layout, this, false
        )
        addView(binding.root)
    }


    fun setContent(content: String?) {
        // Null or empty content is ignored, so the TextView keeps its previous text instead of
        // being cleared.
        if (!content.isNullOrEmpty()) {
            binding.tvKolSellerContent.text = content
        }
    }

    fun showRedDot(show: Boolean) {
        // GONE rather than INVISIBLE, so a hidden dot takes no layout space.
        binding.ivKolSellerRedDot.visibility = if (show) View.VISIBLE else View.GONE
    }
}
