/*
 * Shows a product as an advertising card. loadData fills the title, price, left-rounded cover
 * image and star rating from a Product. It then logs an exposure event and wires the buy button
 * and the whole view to log a click and open the product page. The page id for both events is
 * resolved once per loadData call, from the fragment when one is given and otherwise from the
 * context. setRoundDp only affects covers loaded after it is called.
 */
package com.netease.gl.compfeed.mall.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewProductBuyForFeedAdvertisingLayoutBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.widget.product.utils.ProductUtils
import com.netease.gl.servicefeed.feed.bean.mall.Product
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class FeedAdvertisingProductView : RelativeLayout {
    /**
     * Corner radius in dp, converted to pixels when loadData runs; only the left corners of the
     * cover are rounded.
     */
    private var roundDp = 10.0f

    private val binding = DataBindingUtil.inflate<ViewProductBuyForFeedAdvertisingLayoutBinding>(
        LayoutInflater.from(context),
        R.layout.view_product_buy_for_feed_advertising_layout, this, true
    )

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
    }

    /**
     * Also applies the background to the inflated root layout, so the outer view and its child
     * both carry it.
     */
    override fun setBackgroundResource(resid: Int) {
        super.setBackgroundResource(resid)
        binding.layoutRoot.setBackgroundResource(resid)
    }

    fun setRoundDp(dp: Float) {
        roundDp = dp
    }

    fun loadData(product: Product, glFragment: GLFragment? = null) {
        binding.title.text = product.title
        val price = binding.price
        val icon = binding.icon
        ProductUtils.priceCompatShowing(product, price, icon)
        GLImageLoader.build(binding.cover)
            .displayRoundedImage(product.getThumbnailUrl(), DisplayUtil.dip2px(context, roundDp), RoundedCornersTransformation.CornerType.LEFT)
            .setSkipCache(true)
            .setPlaceHolder(ContextCompat.getDrawable(context, R.drawable.placeholder_pic_round_rectangle))
            .into(binding.cover)
        binding.like.selectMax(product.star)

        // The fragment takes priority when both a fragment and a context are available.
        val pageId: String = if (glFragment != null) {
            PageUtils.findPageId(glFragment)
        } else {
            PageUtils.findPageId(context)
        }
        Sdks.compfeedCbgSdk.productLogHelper()
            .exposureGoodsAdCard(pageId, product.id, product.title)
        // Sharing one listener means that tapping either the buy button or the card logs the same
        // click and opens the same product id.
        val onClickListener = OnClickListener {
            Sdks.compfeedCbgSdk.productLogHelper()
                .clkGoodsAdCard(pageId, product.id, product.title)
            Sdks.compfeedCbgSdk.startProductActivity(context, product.id)
        }
        binding.buy.setOnClickListener(onClickListener)
        setOnClickListener (onClickListener)
    }
}
