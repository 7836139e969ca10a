/*
 * Shows a compact coupon card. The layout is inflated into this LinearLayout as the view is built,
 * and bindData copies a CbgCoupon's type, price and validity text onto its three text fields.
 */
package com.netease.gl.service.base.widget.cbg

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.ViewWelfareCouponMiniLayoutBinding
import com.netease.gl.serviceuser.bean.cbg.CbgCoupon
import com.netease.xcrash.Util

/**
 * 藏宝阁优惠券-小卡片
 */
class CbgCouponMiniView : LinearLayout {

    /**
     * Inflated during construction with attachToRoot true, so the layout's views become children
     * of this view. Every constructor gets the same binding.
     */
    private val binding: ViewWelfareCouponMiniLayoutBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.view_welfare_coupon_mini_layout, this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun bindData(data: CbgCoupon){
        binding.tvTitle.text = data.couponType
        // The price goes through a format pattern from Util.d, while the other fields are assigned
        // as they are.
        binding.tvPrice.text = String.format(Util.d(""),data.price)
        binding.tvDesc.text = data.validDate
    }

}
