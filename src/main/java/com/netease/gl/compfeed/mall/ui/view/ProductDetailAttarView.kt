/*
 * Shows a product's synthetic attributes image with its title, or hides itself entirely when the
 * product has none. loadData sets the view's own visibility and both children's together, and its
 * result tells the caller whether the component has anything to show.
 */
package com.netease.gl.compfeed.mall.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ViewProductDetailAttarLayoutBinding
import com.netease.gl.compfeed.mall.ui.view.interfaces.ProductDetailComponent
import com.netease.gl.service.base.widget.product.utils.ProductUtils
import com.netease.gl.servicefeed.feed.bean.mall.Product

class ProductDetailAttarView : LinearLayout, ProductDetailComponent {

    /**
     * The two shorter constructors chain down with null attributes and a default style of 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    private val binding = DataBindingUtil.inflate<ViewProductDetailAttarLayoutBinding>(LayoutInflater.from(context), R.layout.view_product_detail_attar_layout, this, true)

    override fun getTitle(): String = context.getString(R.string.product_attributes_title)

    override fun loadData(product: Product): Boolean {
        val synthetic = product.syntheticImg
        visibility = if (synthetic != null) {
            binding.attributesImage.visibility = View.VISIBLE
            // The image goes through ProductUtils.stretchImageFitWindow only in this branch, so
            // that call never receives null.
            ProductUtils.stretchImageFitWindow(synthetic, binding.attributesImage)
            binding.attributesTitle.visibility = View.VISIBLE
            View.VISIBLE
        } else {
            binding.attributesImage.visibility = View.GONE
            binding.attributesTitle.visibility = View.GONE
            View.GONE
        }
        // Derived from the visibility just assigned, so it is true exactly when syntheticImg is
        // non-null.
        return  visibility == View.VISIBLE
    }
}
