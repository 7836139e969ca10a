/*
 * Fills one row of a hot ranking list. setData puts the item's title, an optional rounded icon and
 * a 1-based rank number into a data-bound layout, and the rank's typeface and color depend on the
 * row position. The layout is inflated lazily and attached to this FrameLayout, so the first
 * access to binding, normally in setData, creates the child views. The rank type decides whether
 * the icon is shown and how many title lines fit. A click anywhere on the view goes to the
 * caller's callback.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemDualHotRankListV2Binding
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.xcrash.Util

class DualHotRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToParent set to true the inflated layout becomes this view's child, and lazy
     * makes sure this happens only once.
     */
    private val binding: ItemDualHotRankListV2Binding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_dual_hot_rank_list_v2,
            this,
            true
        )
    }

    private var fragment: GLFragment? = null
    private var position = 0
    /**
     * The typeface is loaded on first use and then reused for every top-three rank.
     */
    private val miSansBoldTypeface by lazy { Sdks.serviceAssetsSdk.font().loadAssetFont(Util.d("")) }

    @SuppressLint("")
    fun setData(
        info: SquareRankingItemInfo?,
        fragment: GLFragment,
        position: Int,
        rankType: String?,
        clickCallBack: ((Any) -> Unit)?
    ) {
        // A null info or ranking item returns before anything is written, so a recycled view keeps
        // the previous row's title, icon and rank.
        info ?: return
        info.rankingItem ?: return
        this.fragment = fragment
        this.position = position

        val title = info.rankingItem?.title ?: ""
        val sb = SpanUtils()
        sb.append(title)
        binding.tvTitle.text = sb.create()
        // For the two matching rank types the icon is hidden and the title gets one line. Any
        // other value shows the icon and allows two lines.
        if (Util.d("") == rankType || Util.d("") == rankType) {
            binding.ivRank.visibility = GONE
            binding.tvTitle.maxLines = 1
        } else {
            // 加封面和标签展示
            binding.ivRank.visibility = VISIBLE
            // The icon is drawn with corner radius 4, and a rounded placeholder is shown until it
            // loads.
            GLImageLoader.build(binding.ivRank)
                .displayRoundImage(info.rankingItem?.icon, 4).setPlaceHolder(R.drawable.bg_e0e2ea_round_4)
                .into(binding.ivRank)
            //实际最多两行
            binding.tvTitle.maxLines = 2
        }

        // position is zero-based, so position 0 shows "1".
        binding.tvRank.text = (position + 1).toString()
        // Positions 0 to 2 get the bold typeface. From 3 on, the shared font helper applies
        // another font.
        if (position < 3) {
            binding.tvRank.typeface = miSansBoldTypeface
        } else {
            Sdks.serviceAssetsSdk.font().setGaiaFont(binding.tvRank, Util.d(""))
        }
        // Typeface and color are set again on every call so that a recycled view never keeps a
        // top-three style. Each of the first three positions has its own color, and all later
        // positions share one.
        when(position) {
            0 -> {
                binding.tvRank.setTextColor(0xFFFA4A4A.toInt())
            }
            1 -> {
                binding.tvRank.setTextColor(0xFFFE983E.toInt())
            }
            2 -> {
                binding.tvRank.setTextColor(0xFFD9A06C.toInt())
            }
            else -> {
                binding.tvRank.setTextColor(0x7F283248.toInt())
            }
        }

        // Each call replaces the listener, and the callback always receives 0 rather than the
        // position or the item.
        setOnClickListener {
            clickCallBack?.invoke(0)
        }
    }

}
