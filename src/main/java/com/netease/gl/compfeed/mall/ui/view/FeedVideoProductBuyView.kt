/*
 * Shows a product purchase card for a feed video entry. loadData hides the card when the entry has
 * no product; otherwise it logs an exposure, fills the title, price, cover and star rating, and
 * sets clicks to log and open the product detail screen. loadData asks shouldShow before it reads
 * any product field. Each constructor inflates the same layout into this view and sets the
 * formatter's rounding mode.
 */
package com.netease.gl.compfeed.mall.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.netease.gl.service.base.widget.product.utils.ProductUtils
import com.netease.gl.service.base.widget.product.widget.ProductLikeView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.mall.log.ProductLogger
import com.netease.gl.compfeed.mall.ui.ProductDetailActivity
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

import java.math.RoundingMode
import java.text.DecimalFormat

class FeedVideoProductBuyView : RelativeLayout {

    constructor(context: Context?) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_product_buy_for_feed_video_layout, this, true)
        // Rounding DOWN makes the formatter cut off extra digits instead of rounding them. For
        // example, with one decimal place, 9.99 gives 9.9 rather than 10.0.
        df.roundingMode = RoundingMode.DOWN
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_product_buy_for_feed_video_layout, this, true)
        df.roundingMode = RoundingMode.DOWN
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_product_buy_for_feed_video_layout, this, true)
        df.roundingMode = RoundingMode.DOWN
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_product_buy_for_feed_video_layout, this, true)
        df.roundingMode = RoundingMode.DOWN
    }

    /**
     * Property initializers run before any secondary constructor body, so df already exists when
     * the constructors set its rounding mode.
     */
    private val df		= DecimalFormat(Util.d(""))

    fun loadData(entity: FeedEntity?) {
        // A null entry, or one without a product, hides the card with GONE so it takes no layout
        // space.
        if (entity == null || !shouldShow(entity)) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        // shouldShow has just confirmed the product is non-null, so this assertion does not throw
        // here. The assertion depends on that check staying in step with this line.
        val product = entity.feedExt?.product!!
        val s = PageUtils.findPageId(context)
        // An exposure is logged on every call that shows the card, so binding the same entry again
        // logs it again.
        ProductLogger.exposureGoodsAdCard(s, product.id, product.title)

        (findViewById<View>(R.id.title) as TextView).text = product.title

        val pricePivot = findViewById<TextView>(R.id.price)
        val priceDivider = findViewById<View>(R.id.icon)
        ProductUtils.priceCompatShowing(product, pricePivot, priceDivider)

        (findViewById<View>(R.id.cover) as ImageView).let {
            GLImageLoader.build(it).asBitmap().displaySmallRoundImage(product.getThumbnailUrl(), 10).setPlaceHolder(R.drawable.placeholder_pic_round_5dp_rectangle).into(it)
        }
        (findViewById<View>(R.id.like) as ProductLikeView).selectMax(product.star)

        // The same listener serves the buy button and the whole card
        val onClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The page id is looked up at click time, not reused from binding.
                val s = PageUtils.findPageId(context)
                ProductLogger.clkGoodsAdCard(s, product.id, product.title)
                ProductDetailActivity.start(context, product.id)
            }
        }
        findViewById<View>(R.id.buy).setOnClickListener(onClickListener)
        setOnClickListener (onClickListener)
    }

    fun shouldShow(feedEntity: FeedEntity?): Boolean {
        // Safe calls make a null entry, a null feedExt or a null product all return false.
        val product = feedEntity?.feedExt?.product
        if (product != null) {
            return true
        }
        return false
    }
}
