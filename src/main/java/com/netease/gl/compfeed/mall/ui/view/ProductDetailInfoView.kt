/*
 * Shows a product's description as an optional image and optional text, hiding the whole view when
 * there is no description. loadData decides visibility at two levels: the view itself follows
 * whether a description exists, and each child follows whether its own content is empty.
 */
package com.netease.gl.compfeed.mall.ui.view

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ViewProductDetailInfoLayoutBinding
import com.netease.gl.compfeed.mall.ui.view.interfaces.ProductDetailComponent
import com.netease.gl.service.base.widget.product.utils.ProductUtils
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.xcrash.Util

class ProductDetailInfoView : LinearLayout, ProductDetailComponent {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    private val binding = DataBindingUtil.inflate<ViewProductDetailInfoLayoutBinding>(LayoutInflater.from(context), R.layout.view_product_detail_info_layout, this, true)

    override fun getTitle(): String = Util.d("")

    override fun loadData(product: Product): Boolean {
        var isEffective = false
        val detail = product.description
        when {
            // A non-null description counts as content even if both image and text turn out empty;
            // the view is then visible with both children GONE.
            detail != null -> {
                isEffective = true
                visibility = View.VISIBLE
                val desc = detail
                // A null image and an image whose url is null both fall through to "", which hides
                // the image view; otherwise the image goes to ProductUtils.stretchImageFitWindow
                // before its url is read.
                val url = desc.descImg?.let {
                    ProductUtils.stretchImageFitWindow(it, binding.descImage)
                    it.url
                } ?: ""
                binding.descImage.visibility = when (TextUtils.isEmpty(url)) {
                    true -> View.GONE
                    false -> View.VISIBLE
                }

                // TextUtils.isEmpty treats null and "" alike, so a description whose descContent
                // is null hides the text view while the image can still show.
                binding.descTxt.visibility = when (TextUtils.isEmpty(desc.descContent)) {
                    true -> View.GONE
                    false -> View.VISIBLE
                }
                binding.descTxt.text = desc.descContent
            }
            else -> {
                isEffective = false
                visibility = View.GONE
            }
        }
        return isEffective
    }

}
