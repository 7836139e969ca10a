/*
 * Renders one equipment listing as a card. bindData(FeedEntity) picks one entry from a feed's
 * equips list and shows a count badge when the list has several entries. It then passes that entry
 * to bindData(CbgEquipInfo), which fills the icon, texts, badges, platform icon, status, prices
 * and highlight tags. The bound entry is kept in mCbgEquipInfo, so toDetailPage can later open its
 * URL. The layout binding is inflated lazily on first use, and the background setters are
 * independent of binding and of each other.
 */
package com.netease.gl.compfeed.cbg

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewCbgEquipCardBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

/**
 * 装备卡片
 */
class EquipCardView: ConstraintLayout {
    /**
     * Holds the last entry passed to bindData(CbgEquipInfo). It stays null until a bind happens,
     * and while it is null toDetailPage launches nothing.
     */
    var mCbgEquipInfo: CbgEquipInfo? = null
    val cbgEquipInfo: CbgEquipInfo? get() = mCbgEquipInfo

    /**
     * Inflation waits until binding is first read. attachToParent is true, so the inflated layout
     * becomes a child of this view exactly once.
     */
    private val bindingDelegate = lazy {
        DataBindingUtil.inflate<ViewCbgEquipCardBinding>(LayoutInflater.from(context),
            R.layout.view_cbg_equip_card, this, true)
    }

    private val binding get() = bindingDelegate.value

    constructor(context: Context): super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {

    }

    /**
     * Rebuilds the tag row from highlights. A non-empty list clears the old tags and adds one
     * inflated view per string, while a null or empty list hides the row and removes stale tags.
     * Example: ["a","b"] gives two children, and rebinding with [] leaves zero children with the
     * row GONE.
     */
    private fun bindHighlights(cbgEquipInfo: CbgEquipInfo) {
        val inflater = LayoutInflater.from(context)
        cbgEquipInfo.highlights?.let {
            if (it.isNotEmpty()) {
                binding.flTag.removeAllViews()
                binding.flTag.setVisibility(View.VISIBLE)
                it.forEach { tag ->
                    // 标签
                    val tvHighlight = inflater.inflate(R.layout.view_cbg_equip_card_highlight_text, binding.flTag, false)
                    (tvHighlight as? TextView)?.text = tag
                    binding.flTag.addView(tvHighlight)
                }
                // Returning here skips the hide-and-clear steps at the end, which serve only the
                // null or empty case.
                return
            }
        }
        binding.flTag.setVisibility(View.GONE)
        binding.flTag.removeAllViews()
    }

    /**
     * The server name's end margin follows the icon: 3dp while the icon takes space (VISIBLE or
     * INVISIBLE) and 14dp when it is GONE. Other values, or layout params that are not
     * MarginLayoutParams, leave the margin unchanged.
     */
    private fun setOsIconVisibility(osIconVisibility: Int) {
        // ios与android logo可见性
        binding.ivOs.visibility = osIconVisibility
        // 服务器名末尾间距
        val layoutParams = binding.tvServerName.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            when (osIconVisibility) {
                View.VISIBLE -> {
                    layoutParams.marginEnd = DisplayUtil.dip2px(context, 3f)
                }
                View.INVISIBLE -> {
                    layoutParams.marginEnd = DisplayUtil.dip2px(context, 3f)
                }
                View.GONE -> {
                    layoutParams.marginEnd = DisplayUtil.dip2px(context, 14f)
                }
            }
        }
    }

    /**
     * Each optional element is explicitly shown or hidden, so rebinding the same view leaves
     * nothing from a previous entry. hidePrice suppresses only the recommended price, not the main
     * price.
     */
    fun bindData(cbgEquipInfo: CbgEquipInfo, hidePrice: Boolean = false) {
        mCbgEquipInfo = cbgEquipInfo
        GLImageLoader.build(this)
            .displaySmallRoundImage(cbgEquipInfo.icon, 8)
            .into(binding.ivIcon)
        binding.tvName.text = cbgEquipInfo.equipName
        binding.tvLevel.text = cbgEquipInfo.subtitle
        binding.tvScore.text = cbgEquipInfo.descSumup
        binding.tvServerName.text = cbgEquipInfo.areaServerName

        // ivGong is shown only when passFairShow is 0; any other value hides it.
        if (cbgEquipInfo.passFairShow == 0) {
            binding.ivGong.visibility = View.VISIBLE
        } else {
            binding.ivGong.visibility = View.GONE
        }
        if (cbgEquipInfo.acceptBargain) {
            binding.ivHuan.visibility = View.VISIBLE
        } else {
            binding.ivHuan.visibility = View.GONE
        }

        // ios、android标识
        when {
            // Only the two platform constants show an icon. A null or unknown platform hides it,
            // which widens the server name margin to 14dp.
            cbgEquipInfo.platform != null && cbgEquipInfo.platform == CbgEquipInfo.MOBILE_PLATFORM_IOS -> {
                binding.ivOs.setImageResource(R.drawable.ic_server_platform_ios)
                setOsIconVisibility(View.VISIBLE)
            }
            cbgEquipInfo.platform != null && cbgEquipInfo.platform == CbgEquipInfo.MOBILE_PLATFORM_ANDROID -> {
                binding.ivOs.setImageResource(R.drawable.ic_server_platform_android)
                setOsIconVisibility(View.VISIBLE)
            }
            else -> {
                setOsIconVisibility(View.GONE)
            }
        }

        // A non-null status matching one of three values takes the first text. A non-null status
        // outside two other values takes the second text. In every other case, including a null
        // status, tvStatus is hidden.
        if (cbgEquipInfo.status != null && (cbgEquipInfo.status == Util.d("") ||
                    cbgEquipInfo.status == Util.d("") ||
                    cbgEquipInfo.status == Util.d(""))) {
            binding.tvStatus.text = Util.d("")
            binding.tvStatus.visibility = View.VISIBLE
        } else if (cbgEquipInfo.status != null && (cbgEquipInfo.status != Util.d("") && cbgEquipInfo.status != Util.d(""))) {
            binding.tvStatus.text = Util.d("")
            binding.tvStatus.visibility = View.VISIBLE
        } else {
            binding.tvStatus.visibility = View.GONE
        }

        // The recommended price shows only when hidePrice is false and recommendPrice is above 0;
        // zero or below hides it.
        if (!hidePrice && cbgEquipInfo.recommendPrice > 0) {
            binding.tvPrePrice.visibility = View.VISIBLE
            binding.tvPrePrice.text = String.format(Util.d(""), cbgEquipInfo.recommendPrice)
        } else {
            binding.tvPrePrice.visibility = View.GONE
        }

        // A price of 0 or below hides tvPrice; formatting of a positive price is left to
        // getFormatPrice.
        if (cbgEquipInfo.price > 0) {
            binding.tvPrice.visibility = View.VISIBLE
            binding.tvPrice.text = cbgEquipInfo.getFormatPrice()
        } else {
            binding.tvPrice.visibility = View.GONE
        }

        bindHighlights(cbgEquipInfo)
    }

    /**
     * Prefers the first entry whose status matches either of two values, falling back to the first
     * element. A null or empty list returns early without touching the view, so earlier content
     * and visibility remain.
     */
    fun bindData(feedEntity: FeedEntity) {
        val equips = feedEntity.getFeedExt()?.cbgEquipInfo?.equips
        if (equips.isNullOrEmpty()) return
        val equip = equips.find {
            it?.status == Util.d("") || it?.status == Util.d("")
        } ?: equips[0]

        // Example: three equips show the badge with "3", while a single equip hides it.
        if (equips.size > 1) {
            binding.obliqueMarkView.visibility = View.VISIBLE
            binding.obliqueMarkView.text = "${equips.size}"
        } else {
            binding.obliqueMarkView.visibility = View.GONE
        }
        // The chosen element can be null. The card then becomes INVISIBLE, keeping its space, and
        // none of its fields are rebound.
        if (equip != null) {
            visibility = View.VISIBLE
            bindData(equip)
        } else {
            visibility = View.INVISIBLE
        }
    }

    /**
     * A repost uses the white-filled background; the default false uses the tinted one.
     */
    fun setCommonBackground(isRepost: Boolean = false) {
        setBackgroundResource(
            if (isRepost) R.drawable.sh_bg_stroke_f6f6f6_solid_white_corners_8
            else R.drawable.sh_bg_stroke_ebebeb_solid_f9f9f9_corners_8)
    }

    fun setFeedDetailBackground() {
        setBackgroundResource(R.drawable.bg_round_cbg_product_detail)
    }

    fun setSearchBackground(isRepost: Boolean) {
        setBackgroundResource(
            if (isRepost) R.drawable.sh_bg_stroke_f6f6f6_solid_white_corners_8
            else R.drawable.sh_bg_stroke_ebebeb_solid_f5f6f8_corners_8)
    }

    /**
     * equipShareUrl is preferred, with equipDetailUrl used when the share URL is null or empty. If
     * nothing is bound or both URLs are empty, nothing is launched.
     */
    fun toDetailPage(context: Context) {
        val url = if (mCbgEquipInfo?.equipShareUrl.isNullOrEmpty())
            mCbgEquipInfo?.equipDetailUrl
        else mCbgEquipInfo?.equipShareUrl
        if (url.isNullOrEmpty()) return
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
    }
}
