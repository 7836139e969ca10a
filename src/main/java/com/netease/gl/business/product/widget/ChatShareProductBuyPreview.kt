/*
 * Shows a shared product in a chat as a card with title, price, cover, star rating and a buy
 * button, filled from either a feed Product or a chat ProductAttachment. Each constructor inflates
 * the same layout into this view, so the child views exist before loadData looks them up by id.
 * Both loadData overloads bind the widgets the same way, record an exposure event through
 * exposureGoodsAdCard, and make the buy button and the whole card open the product page for that
 * id.
 */
package com.netease.gl.business.product.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.netease.gl.ImSdks
import com.netease.gl.business.product.utils.ProductUtils
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.gl.serviceim.business.cbg.attach.ProductAttachment
import com.netease.xcrash.Util

import java.util.HashMap

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Every constructor repeats the inflate with attachToRoot true, so the layout's views become
 * children of this RelativeLayout; a constructor without it would leave the findViewById calls in
 * loadData with nothing to find.
 */
class ChatShareProductBuyPreview : RelativeLayout {
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_product_buy_for_chat_share_layout, this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_product_buy_for_chat_share_layout, this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_product_buy_for_chat_share_layout, this, true)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.view_product_buy_for_chat_share_layout, this, true)
    }

    /**
     * Calling this again overwrites the shown values, replaces both click listeners and records
     * another exposure event.
     */
    fun loadData(product: Product) {
        findViewById<TextView>(R.id.title).text = product.title
        // The price text and the icon view are both filled by ProductUtils from the product.
        ProductUtils.priceCompatShowing(product, findViewById<TextView>(R.id.price), findViewById(R.id.icon))
        // Only the left corners are rounded, with a 10dp radius converted to pixels, and the
        // placeholder shows until the thumbnail loads.
        GLImageLoader.build(findViewById<ImageView>(R.id.cover))
            .displayRoundedImage(
                product.getThumbnailUrl(),
                DisplayUtil.dip2px(context, 10f),
                RoundedCornersTransformation.CornerType.LEFT
            )
            .setPlaceHolder(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.placeholder_pic_round_rectangle
                )
            )
            .into(findViewById<ImageView>(R.id.cover))
        findViewById<ProductLikeView>(R.id.like).selectMax(product.star)
        // The page id comes from the hosting context and tags the exposure event.
        val pageId = PageUtils.findPageId(context)
        exposureGoodsAdCard(pageId, product.id, product.title)
        findViewById<TextView>(R.id.buy).setOnClickListener {
            ImSdks.compfeedCbgSdk.startProductActivity(context, product.id)
        }
        // Tapping anywhere on the card opens the same product page as the buy button.
        setOnClickListener {
            ImSdks.compfeedCbgSdk.startProductActivity(context, product.id)
        }
    }

    /**
     * Mirrors the Product overload field for field, reading from a chat attachment; change both
     * together.
     */
    fun loadData(productAttachment: ProductAttachment) {
        findViewById<TextView>(R.id.title).text = productAttachment.title
        ProductUtils.priceCompatShowing(productAttachment, findViewById<TextView>(R.id.price), findViewById(R.id.icon))
        GLImageLoader.build(findViewById<ImageView>(R.id.cover))
            .displayRoundedImage(
                productAttachment.thumbnail,
                DisplayUtil.dip2px(context, 10f),
                RoundedCornersTransformation.CornerType.LEFT
            )
            .setPlaceHolder(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.placeholder_pic_round_rectangle
                )
            )
            .into(findViewById<ImageView>(R.id.cover))
        findViewById<ProductLikeView>(R.id.like).selectMax(productAttachment.star)
        val pageId = PageUtils.findPageId(context)
        exposureGoodsAdCard(pageId, productAttachment.id, productAttachment.title)
        findViewById<TextView>(R.id.buy).setOnClickListener {
            ImSdks.compfeedCbgSdk.startProductActivity(context, productAttachment.id)
        }
        setOnClickListener {
            ImSdks.compfeedCbgSdk.startProductActivity(context, productAttachment.id)
        }
    }

    /**
     * Builds a string map whose keys come from Util.d and whose values are pageId, then sends it
     * to the log SDK's event tracker under an event name also produced by Util.d.
     */
    fun exposureGoodsAdCard(pageId: String, productId: String, productTitle: String) {
        val params = HashMap<String, String>()
        params[Util.d("")] = pageId
        params[Util.d("")] = pageId
        params[Util.d("")] = pageId
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), params)
    }

}
