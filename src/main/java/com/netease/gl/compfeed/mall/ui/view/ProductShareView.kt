/*
 * Fills a product share card from a Product: a share image, title, price, cover, size, download
 * count, star rating and a QR code. The binding is inflated once and reused. The constructors set
 * truncating rounding on the shared formatter. loadData writes every field in turn, and builds the
 * QR bitmap on an IO thread before handing it to the main thread. The QR subscription is kept in a
 * field so that onDetachedFromWindow can cancel it.
 */
package com.netease.gl.compfeed.mall.ui.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import io.reactivex.Observable

import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ViewProductShareLayoutBinding
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.mall.ui.view.interfaces.ProductDetailComponent
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.widget.product.utils.ProductUtils
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

import java.math.RoundingMode
import java.text.DecimalFormat

class ProductShareView : RelativeLayout, ProductDetailComponent {

    /**
     * Attaches to this view (attachToRoot true), so the layout's children become this
     * RelativeLayout's children; it runs before any constructor body.
     */
    private val binding: ViewProductShareLayoutBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_product_share_layout,
        this,
        true
    )

    /**
     * Shared by the size and download-count text, so both use the same pattern and rounding.
     */
    private val df = DecimalFormat(Util.d(""))
    /**
     * Holds the QR subscription started by the latest loadData, so that detaching can cancel it.
     */
    private var disposable: Disposable? = null

    constructor(context: Context) : super(context) {
        // Each constructor sets RoundingMode.DOWN, so formatted values are cut off and never
        // rounded up.
        df.roundingMode = RoundingMode.DOWN
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        df.roundingMode = RoundingMode.DOWN
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        df.roundingMode = RoundingMode.DOWN
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        df.roundingMode = RoundingMode.DOWN
    }

    override fun getTitle(): String {
        return Util.d("")
    }

    /**
     * Always returns true once every field has been bound.
     */
    override fun loadData(product: Product): Boolean {

        val mediaCover = product.getMediaCover()
        // A null or empty cover skips the image loader and shows the local placeholder directly.
        if (TextUtils.isEmpty(mediaCover)) {
            binding.shareImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_product_share_place_holder
                )
            )
        } else {
            GLImageLoader.build(binding.shareImage)
                .displayImage(mediaCover)
                .setPlaceHolder(R.drawable.ic_product_share_place_holder)
                .into(binding.shareImage)
        }
        // Hidden every time, whatever the product holds.
        binding.extraInfo.visibility = View.GONE

        // 标题
        binding.title.text = product.title
        // Price and its icon are set by ProductUtils from the product.
        ProductUtils.priceCompatShowing(product,binding.price,binding.icon)

        // 封面
        GLImageLoader.build(binding.cover).displayImage(product.getThumbnailUrl())
            .setPlaceHolder(R.drawable.placeholder_pic_rectangle)
            .into(binding.cover)

        // 尺寸
        if (product.size > 1048576) {
            // Sizes above 1048576 (1024 × 1024) are divided by it, so 3145728 becomes 3.0 before
            // formatting. Exactly 1048576 falls to the next branch and shows 1024.
            binding.size.text = df.format(product.size * 1.0 / 1048576) + ""
        } else if (product.size > 1024) {
            // Sizes from 1025 to 1048576 are divided by 1024, e.g. 2048 → 2.0. Exactly 1024 falls
            // through and is shown raw.
            binding.size.text = df.format(product.size * 1.0 / 1024) + Util.d("")
        } else {
            binding.size.text = product.size.toString() + ""
        }
        // 下载次数
        val prefix = Util.d("")
        // Counts of 10000 or more are divided by 1000, e.g. 25000 → 25.0. Smaller counts are
        // appended unformatted.
        val text = if (product.downloadCnt >= 10000) {
            "$prefix${df.format(1.0 * product.downloadCnt / 1000)}"
        } else {
            prefix + product.downloadCnt
        }
        // The first two characters get the secondary colour and the rest red, so the split at
        // index 2 must match the prefix.
        val spannable = SpannableString(text)
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.product_secondary_color
                )
            ),
            0,
            2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.red_tip
                )
            ),
            2,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.download.text = spannable

        // 推荐指数
        binding.like.selectMax(product.star)
        // 二维码
        disposable = (Util.d("") + (if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d("")) + Util.d("") + product.id).let {

            // The URL joins fixed parts, a test/non-test part and the product id. Encoding a 60dp
            // square bitmap runs on an IO thread, and the result is applied on the main thread.
            Observable.just(it)
                .map {
                    Sdks.serviceQrcodeSdk.qrCodeEncoder()
                        .create(it, DisplayUtil.dip2px(context, 60f), DisplayUtil.dip2px(context,60f))
                }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe {
                    binding.code.background = BitmapDrawable(it)

                }
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels QR work still pending when the view leaves the window, so its callback no longer
        // sets the background.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }
}
