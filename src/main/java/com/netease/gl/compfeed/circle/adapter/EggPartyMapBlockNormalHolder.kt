/*
 * Binds one map card from a U5MapEntity: its title, like and play counts, cover image and tag
 * chips. Decorative GradientDrawable backgrounds are built once in findViews, and one of them
 * takes its colour from the constructor's backgroundColor. Counts are formatted by
 * getShowCountText, and the cover loads through GLImageLoader. Three text views get a custom font
 * that loads asynchronously in lifecycleOwner's lifecycleScope.
 */
package com.netease.gl.compfeed.circle.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSquareEggPartyMapNormalBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.servicefeed.feed.bean.u5map.IU5MapEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.launch
import java.math.RoundingMode
import java.text.DecimalFormat
import density.dp2px

/**
 * Description: 地图 item
 */
class EggPartyMapBlockNormalHolder(
        itemBinding: ViewGroup,
        layoutRes: Int,
        val lifecycleOwner: LifecycleOwner,
        val backgroundColor: String?,
) : BaseBindingViewHolder<IU5MapEntity, ItemSquareEggPartyMapNormalBinding>(itemBinding, layoutRes) {

    /**
     * The last U5MapEntity bound. It stays null until one arrives, and binding other entity types
     * does not clear it.
     */
    var data: U5MapEntity? = null

    private fun parseToColor(colorText: String?, @ColorInt defColor: Int): Int {
        var color = defColor
        if (colorText != null) {
            // A malformed string makes parseColor throw, and runCatching turns that into null, so
            // defColor is used. A null colorText skips parsing altogether.
            color = runCatching { Color.parseColor("" + colorText.removePrefix(Util.d(""))) }.getOrNull() ?: defColor
        }
        return color
    }

    @ColorInt
    private fun getColor(@ColorRes resId: Int): Int {
        return ResourcesCompat.getColor(itemView.resources, resId, context.theme)
    }

    private fun getGradientDrawable(): GradientDrawable {
        return GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(getColor(R.color.black_alpha_50), Color.parseColor(Util.d("")))
        ).apply {
            val radius = context.dp2px(4f).toFloat()
            // cornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so only the two bottom corners get the 4dp radius.
            this.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
        }
    }

    private fun getTitleDrawable(): GradientDrawable {
        return GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(Color.parseColor(Util.d("")), Color.parseColor(Util.d("")))
        ).apply {
            val lRadius = context.dp2px(4f).toFloat()
            val rRadius = context.dp2px(8f).toFloat()
            // Top-left is rounded by 4dp and bottom-right by 8dp; the other two corners stay
            // square.
            this.cornerRadii = floatArrayOf(lRadius, lRadius, 0f, 0f, rRadius, rRadius, 0f, 0f)
        }
    }

    private fun getLayerBgTitleDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            // Falls back to color_1c275f when backgroundColor is null or cannot be parsed. Only
            // the bottom-right corner is then rounded, by 12dp.
            this.setColor(parseToColor(backgroundColor, getColor(R.color.color_1c275f)))
            val radius = context.dp2px(12f).toFloat()
            this.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, 0f, 0f)
        }
    }

    private fun getDividerBgDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            this.setColor(Color.parseColor(Util.d("")))
            this.cornerRadius = context.dp2px(4f).toFloat()
        }
    }

    private fun getShowCountText(_count: Long?): String {
        return _count?.let { count ->
            when {
                // Counts from 99999500 upward are divided by 100000000, and counts from 10000
                // upward by 10000; both are formatted with HALF_UP. For example, 250000000 is
                // formatted from 2.5, 123456 from 12.3456, and 9999 is shown as "9999". A null
                // count gives the Util.d fallback.
                count >= 99999500 -> {
                    DecimalFormat(Util.d("")).apply {
                        roundingMode = RoundingMode.HALF_UP
                    }.format(count / 100000000.0) + ""
                }
                count >= 10000 -> {
                    DecimalFormat(Util.d("")).apply {
                        roundingMode = RoundingMode.HALF_UP
                    }.format(count / 10000.0) + ""
                }
                else -> count.toString()
            }
        } ?: Util.d("")
    }

    /**
     * Fonts and backgrounds depend only on constructor arguments and resources, not on bound data,
     * so they are set up here rather than on every bind.
     */
    override fun findViews() {
        super.findViews()
        (mBinding as ItemSquareEggPartyMapNormalBinding?)?.let {
            setU5FontRound(it.tvTitle)
            setU5FontRound(it.tvLikeCount)
            setU5FontRound(it.tvPlayCount)

            it.gradientView.background = getGradientDrawable()
            it.viewBgTitle.background = getTitleDrawable()
            it.layerBgTitle.background = getLayerBgTitleDrawable()

            it.divider.background = getDividerBgDrawable()
        }
    }

    override fun onBindViewHolder(data: IU5MapEntity, payloads: MutableList<Any>) {
        // Entities of any other IU5MapEntity type are ignored, and the views stay as they were.
        if (data is U5MapEntity) {
            this.data = data
            (mBinding as ItemSquareEggPartyMapNormalBinding?)?.let {
                // A null or empty mapName is replaced by the Util.d fallback title.
                it.tvTitle?.text = data.mapName.takeIf { name -> name.isNullOrEmpty().not() }
                    ?: Util.d("")
            }
            (mBinding as ItemSquareEggPartyMapNormalBinding?)?.let {
                it.tvLikeCount?.text = getShowCountText(data.mapLikeCount)
            }
            (mBinding as ItemSquareEggPartyMapNormalBinding?)?.let {
                it.tvPlayCount?.text = getShowCountText(data.mapPlayCount)
            }
            setMapImage(data.mapImageUrl)
            data.tagList?.let {
                setTags(it)
            }
        }
    }

    private fun setMapImage(url: String?) {
        // The loading and error states both show the default map cover.
        GLImageLoader.build((mBinding as ItemSquareEggPartyMapNormalBinding).root)
                .displayImage(url)
                .setLoadingPlaceHolder(R.drawable.ic_egg_party_map_default_cover)
                .setErrorPlaceHolder(R.drawable.ic_egg_party_map_default_cover)
                .into((mBinding as ItemSquareEggPartyMapNormalBinding?)?.rivMap ?: return)
    }

    /**
     * Clears flTag, then inflates one item_square_u5_map_tag view per tag. Inflating with
     * attachToRoot set to false gives the view flTag's layout params without attaching it before
     * addView. A root view that is not a TextView is still added, but without text.
     */
    private fun setTags(tags: List<String>?) {
        (mBinding as ItemSquareEggPartyMapNormalBinding).flTag.removeAllViews()
        val inflater: LayoutInflater = LayoutInflater.from(context)
        tags?.forEach {
            val view = inflater.inflate(R.layout.item_square_u5_map_tag, (mBinding as ItemSquareEggPartyMapNormalBinding).flTag, false)
            (view as? TextView)?.text = it
            (mBinding as ItemSquareEggPartyMapNormalBinding).flTag.addView(view)
        }
    }

    private fun setU5FontRound(textView: TextView?) {
        textView?.let {
            // The font is fetched inside lifecycleScope, so the typeface is set only when loading
            // finishes. The coroutine is cancelled if lifecycleOwner is destroyed first.
            lifecycleOwner.lifecycleScope.launch {
                val font = Sdks.serviceAssetsSdk.font()
                it.typeface = font.loadPathFontKWithKey(Util.d(""))
            }
        }
    }
}
