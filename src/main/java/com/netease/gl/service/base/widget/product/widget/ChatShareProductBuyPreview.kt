/*
 * Shows a product card for a chat share and links it to the product page. The layout is inflated
 * once through data binding. Either loadData overload then fills the title, price, left-rounded
 * cover and star row from a Product or a ProductAttachment. Each fill also logs an exposure event
 * tagged with the page id found from the context. It also sets both the buy button and the whole
 * card to open the product by its id.
 */
package com.netease.gl.service.base.widget.product.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.modulebase.R
import com.netease.gl.modulebase.databinding.ViewProductBuyForChatShareLayoutBinding
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.widget.product.utils.ProductUtils
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.gl.serviceim.business.cbg.attach.ProductAttachment
import com.netease.xcrash.Util

import java.util.HashMap

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ChatShareProductBuyPreview : RelativeLayout {

    /**
     * This runs after the RelativeLayout constructor, so context is already set; passing this with
     * true attaches the inflated layout as this view's child.
     */
    private val binding = DataBindingUtil.inflate<ViewProductBuyForChatShareLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.view_product_buy_for_chat_share_layout,
            this,
            true
    )

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Each call rebinds every field and replaces both click listeners, so the card can be reused
     * for another product; it also logs a new exposure on every call.
     */
    fun loadData(product: Product) {
        binding.title.text = product.title
        ProductUtils.priceCompatShowing(product, binding.price, binding.icon)
        // The cover is rounded only on its left corners, with a 10dp radius converted to pixels,
        // and shows the placeholder until the thumbnail loads.
        GLImageLoader.build(binding.cover)
                .displayRoundedImage(product.getThumbnailUrl(), DisplayUtil.dip2px(context, 10f), RoundedCornersTransformation.CornerType.LEFT)
                .setPlaceHolder(ContextCompat.getDrawable(context, R.drawable.placeholder_pic_round_rectangle))
                .into(binding.cover)
        // Star values outside the row's range clear it instead of failing.
        binding.like.selectMax(product.star)
        val pageId = PageUtils.findPageId(context)
        exposureGoodsAdCard(pageId, product.id, product.title)
        // The buy button and the card body both open the same product page.
        binding.buy.setOnClickListener {
            Sdks.compFeedCbgSdk.startProductActivity(context, product.id)
        }
        setOnClickListener {
            Sdks.compFeedCbgSdk.startProductActivity(context, product.id)
        }
    }

    fun loadData(productAttachment: ProductAttachment) {
        binding.title.text = productAttachment.title
        ProductUtils.priceCompatShowing(productAttachment, binding.price, binding.icon)
        GLImageLoader.build(binding.cover)
                .displayRoundedImage(productAttachment.thumbnail, DisplayUtil.dip2px(context, 10f), RoundedCornersTransformation.CornerType.LEFT)
                .setPlaceHolder(ContextCompat.getDrawable(context, R.drawable.placeholder_pic_round_rectangle))
                .into(binding.cover)
        binding.like.selectMax(productAttachment.star)
        val pageId = PageUtils.findPageId(context)
        exposureGoodsAdCard(pageId, productAttachment.id, productAttachment.title)
        binding.buy.setOnClickListener {
            Sdks.compFeedCbgSdk.startProductActivity(context, productAttachment.id)
        }
        setOnClickListener {
            Sdks.compFeedCbgSdk.startProductActivity(context, productAttachment.id)
        }
    }

    /**
     * Sends one tracking event whose parameter map holds pageId under keys taken from Util.d; a
     * fresh map is built on every call.
     */
    fun exposureGoodsAdCard(pageId: String, id: String, name: String) {
        val params = HashMap<String, String>().apply {
            put(Util.d(""), pageId)
            put(Util.d(""), pageId)
            put(Util.d(""), pageId)
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
    }
}
