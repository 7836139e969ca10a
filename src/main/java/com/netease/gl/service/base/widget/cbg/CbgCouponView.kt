/*
 * Shows the full-size coupon card. It works like the mini card, but bindData also fills a fourth
 * field, the tip line, from the coupon's title. The layout is inflated into this ConstraintLayout
 * when the view is constructed.
 */
package com.netease.gl.service.base.widget.cbg

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.ViewWelfareCouponLayoutBinding
import com.netease.gl.serviceuser.bean.cbg.CbgCoupon
import com.netease.xcrash.Util

/**
 * 藏宝阁优惠券
 */
class CbgCouponView : ConstraintLayout {

    /**
     * Runs after the superclass constructor, so context is already set. attachToRoot true adds the
     * inflated views directly under this view.
     */
    private val binding: ViewWelfareCouponLayoutBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.view_welfare_coupon_layout, this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun bindData(data: CbgCoupon) {
        binding.tvTitle.text = data.couponType
        // The price is formatted with the pattern from Util.d rather than assigned directly.
        binding.tvPrice.text = String.format(Util.d(""),data.price)
        binding.tvDesc.text = data.validDate
        binding.tvTip.text = data.title
    }

}
