/*
 * Shows an equipment card made of an icon, name, level, server, highlight tags or a summary line,
 * and current and old prices. bindEquip fills all of these on every call. bindCoupon only reveals
 * the embedded mini coupon card and fills it. setServerNameMaxWidth caps the server label's width.
 * Because each branch sets visibility and text explicitly, the card can be bound again with new
 * data.
 */
package com.netease.gl.service.base.widget.cbg

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.ViewWelfareCbgEquipCardBinding
import com.netease.gl.serviceuser.bean.cbg.CbgCoupon
import com.netease.gl.serviceuser.bean.cbg.CbgEquipInfoNew
import com.netease.xcrash.Util

/**
 * 藏宝阁装备卡片
 */
class WelfareEquipCardView : RelativeLayout {

    private val binding =
        DataBindingUtil.inflate<ViewWelfareCbgEquipCardBinding>(
            LayoutInflater.from(context),
            R.layout.view_welfare_cbg_equip_card,
            this,
            true
        )

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Shows either the highlight tags or the summary text, never both. A null or empty highlight
     * list falls back to descSumup.
     */
    private fun showHighlight(data: CbgEquipInfoNew) {
        val highlights = data.highlights
        if (!highlights.isNullOrEmpty()) {
            binding.flowLayout.visibility = View.VISIBLE
            binding.tvScore.visibility = View.GONE
            // Clears tags from any earlier bind so that binding again does not add duplicates.
            binding.flowLayout.removeAllViews()
            val inflater = LayoutInflater.from(context);
            for (highlight: String in highlights) {
                // attachToRoot false still applies flowLayout's layout params. The child is then
                // added by the explicit addView.
                val childView: View =
                    inflater.inflate(R.layout.view_welfare_cbg_equip_card_highlight,binding.flowLayout,false)
                (childView as? TextView)?.text = highlight
                binding.flowLayout.addView(childView)
            }
        } else {
            binding.flowLayout.visibility = View.GONE
            binding.tvScore.visibility = View.VISIBLE
            binding.tvScore.text = data.descSumup
        }
    }

    fun bindCoupon(data: CbgCoupon){
        binding.cbgCouponMiniView.visibility = View.VISIBLE
        binding.cbgCouponMiniView.bindData(data)
    }

    fun bindEquip(data: CbgEquipInfoNew) {
        GLImageLoader.build(context).displayRoundImage(data.icon, 8).into(binding.ivIcon)
        binding.tvName.text = data.equipName
        binding.tvLevel.text = data.subtitle
        binding.tvServerName.text = data.areaServerName
        showHighlight(data)
        // An old price of zero or below hides both the struck-through price and its icon.
        if (data.oldPrice > 0) {
            // Assigning flags directly replaces the paint's existing flag set with strikethrough
            // only.
            binding.tvOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvOldPrice.text = String.format(
                Util.d(""),
                data.oldPrice / 100
            )
            binding.tvOldPrice.visibility = View.VISIBLE
            binding.ivOldPrice.visibility = View.VISIBLE
        } else {
            binding.tvOldPrice.visibility = View.GONE
            binding.ivOldPrice.visibility = View.GONE
        }
        if (data.price > 0) {
            // Integer division truncates. For example, 12345 becomes 123.
            val price: Int = data.price / 100
            binding.tvPrice.text = String.format(Util.d(""), price)
        } else {
            // Clearing the text stops a rebound card from keeping an earlier price.
            binding.tvPrice.text = ""
        }
    }

    fun setServerNameMaxWidth(maxWidth: Int) {
        binding.tvServerName.maxWidth = maxWidth
    }
}
