/*
 * Renders the header block of a product detail screen: title, price with its icon, cover image,
 * file size, download count and star rating. Each constructor inflates the data-bound layout and
 * builds a DecimalFormat that truncates rather than rounds. loadData reuses that formatter for
 * both the size and the download count. It hides the extra-info view, fills every field from the
 * Product and always returns true.
 */
package com.netease.gl.compfeed.mall.ui.view

import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ViewProductInfoLayoutBinding
import com.netease.gl.compfeed.mall.ui.view.interfaces.ProductDetailComponent
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.widget.product.utils.ProductUtils
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.xcrash.Util

import java.math.RoundingMode
import java.text.DecimalFormat

class ProductInfoView : RelativeLayout, ProductDetailComponent {
    /**
     * Shared formatter set to RoundingMode.DOWN, so fractional values are cut off instead of
     * rounded up.
     */
    private val df: DecimalFormat
    private val binding: ViewProductInfoLayoutBinding

    constructor(context: Context?) : super(context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_product_info_layout, this, true)
        df = DecimalFormat(Util.d(""))
        df.roundingMode = RoundingMode.DOWN
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_product_info_layout, this, true)
        df = DecimalFormat(Util.d(""))
        df.roundingMode = RoundingMode.DOWN
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_product_info_layout, this, true)
        df = DecimalFormat(Util.d(""))
        df.roundingMode = RoundingMode.DOWN
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_product_info_layout, this, true)
        df = DecimalFormat(Util.d(""))
        df.roundingMode = RoundingMode.DOWN
    }

    override fun getTitle(): String {
        return Util.d("");
    }

    override fun loadData(product: Product): Boolean {
        binding.extraInfo.visibility = View.GONE;
        binding.title.text = product.title
        var priceView = binding.price
        var iconView = binding.icon
        // ProductUtils sets the price text and its icon together from the product.
        ProductUtils.priceCompatShowing(product, priceView, iconView)

        GLImageLoader.build(binding.cover).displayImage(product.getThumbnailUrl())
                .setPlaceHolder(R.drawable.placeholder_pic_rectangle).into(binding.cover)

        // Size is scaled by powers of 1024 with strict greater-than checks. For example, 2,097,152
        // takes this branch as 2.0, and exactly 1,048,576 falls to the next branch as 1024.0. A
        // value of 1536 becomes 1.5 there, while exactly 1024 drops to the last branch and is
        // shown as the raw integer.
        if (product.size > 1024 * 1024) {
            // Multiplying by 1.0 forces floating-point division, so the fraction survives until df
            // truncates it.
            binding.size.text = df.format(product.size * 1.0 / (1024 * 1024)) + ""
        } else if (product.size > 1024) {
            binding.size.text = df.format(product.size * 1.0 / (1024)) + Util.d("")
        } else {
            binding.size.text = product.size.toString() + ""
        }

        var downloadText = ""
        // Counts of 10,000 and above are divided by 10,000 before formatting, so 25,000 becomes
        // 2.5 and 19,999 becomes 1.9999 before df truncates it; smaller counts are appended as the
        // plain integer.
        if (product.downloadCnt >= 10000) {
            downloadText = Util.d("") + df.format(1.0 * product.downloadCnt / 10000) + Util.d("")
        } else {
            downloadText = Util.d("") + product.downloadCnt
        }

        // The first two characters use the secondary color, the rest the highlight color
        val ss1 = SpannableString(downloadText)
        // The span end of 2 assumes downloadText has at least two characters, since
        // SpannableString.setSpan throws when an end lies past the text length.
        ss1.setSpan(
                ForegroundColorSpan(
                        ContextCompat.getColor(
                                context,
                                R.color.product_secondary_color
                        )
                ), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // This span starts where the first one ends, so together they cover the whole text without
        // overlapping.
        ss1.setSpan(
                ForegroundColorSpan(
                        ContextCompat.getColor(
                                context,
                                R.color.red_tip
                        )
                ), 2, downloadText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.download.text = ss1

        binding.like.selectMax(product.star)
        // Unlike the evaluation section, this block never hides itself, so it always reports that
        // it has content.
        return true
    }
}
