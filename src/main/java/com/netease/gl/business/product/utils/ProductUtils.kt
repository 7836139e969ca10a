/*
 * Formats large counts and prices for display, and sizes a subsampling image view to the window
 * width before loading a remote image into it. Both priceCompatShowing overloads follow the same
 * steps. They get the text from the matching priceCompatString and put it on the text view. They
 * then give the tag view a diamond or emerald background and hide the tag when the text equals the
 * Util.d string. stretchImageFitWindow sets the view's layout size from the media's aspect ratio
 * first, then downloads the image as a file and passes its URI to the view.
 */
package com.netease.gl.business.product.utils

import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.serviceim.business.cbg.attach.ProductAttachment
import com.netease.xcrash.Util

import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat

object ProductUtils {
    const val free = ""

    @JvmStatic
    fun formatValue(value: Long): String {
        var re = value.toString()
        if (value > 10000) {
            try {
                val df = DecimalFormat(Util.d(""))
                df.roundingMode = RoundingMode.DOWN
                re = df.format(value * 1F / 10000.0) + Util.d("")
            } catch (e: Exception) {
            }
        }
        return re
    }

    /**
     * 价格，价格标签展示适配方案
     */
    @JvmStatic
    fun priceCompatShowing(product: Product, view: TextView, view1: View) {
        // The tag's visibility is decided from the same string the text view shows, so the two
        // views always agree.
        val price = priceCompatString(product)
        view.text = price
        view1.background = ContextCompat.getDrawable(
                view1.context,
                if (product.isDiamond()) R.drawable.ic_diamond else R.drawable.ic_emerald
        )
        view1.visibility = if (TextUtils.equals(price, Util.d(""))) View.GONE else View.VISIBLE
    }

    /**
     * Same steps as the Product overload, applied to a chat attachment.
     */
    @JvmStatic
    fun priceCompatShowing(product: ProductAttachment, view: TextView, view1: View) {
        val price = priceCompatString(product)
        view.text = price
        view1.background = ContextCompat.getDrawable(
            view1.context,
            if (product.isDiamond()) R.drawable.ic_diamond else R.drawable.ic_emerald
        )
        view1.visibility = if (TextUtils.equals(price, Util.d(""))) View.GONE else View.VISIBLE

    }

    /**
     * 价格，展示适配方案
     * 整数价格去掉小数部分显示，非整数价格原样显示
     */
    @JvmStatic
    fun priceCompatString(product: Product): String {
        // A price counts as whole when truncating it to Int and back gives the same Float. So 12.0
        // shows as "12" and 12.5 shows as "12.5". A zero price yields the Util.d string instead of
        // "0", and priceCompatShowing hides the tag for that string.
        val isInteger = product.price == product.price.toInt().toFloat()
        return if (isInteger) {
            val integerPrice = product.price.toInt()
            if (integerPrice == 0) Util.d("") else integerPrice.toString()
        } else {
            product.price.toString()
        }
    }

    /**
     * 价格，展示适配方案
     * 整数价格去掉小数部分显示，非整数价格原样显示
     */
    @JvmStatic
    fun priceCompatString(product: ProductAttachment): String {
        // Same rule as the Product overload, applied to the attachment's price.
        val isInteger = product.price == product.price.toInt().toFloat()
        return if (isInteger) {
            val integerPrice = product.price.toInt()
            if (integerPrice == 0) Util.d("") else integerPrice.toString()
        } else {
            product.price.toString()
        }
    }

    fun stretchImageFitWindow(
        media: Media,
        view: SubsamplingScaleImageView,
    ) {
        // A zero width or height would cause a division by zero below, so the view is left as it
        // is and nothing is loaded.
        if (media.width == 0 || media.height == 0) return
        val windowWidth = DisplayUtil.getWindowWidth(view.context)
        view.layoutParams.width = windowWidth
        // Keeps the media's aspect ratio using integer math: a 1080 window and 800x1200 media give
        // 1080*1200/800 = 1620.
        view.layoutParams.height = view.layoutParams.width * media.height / media.width
        // The image is fetched as a local File so the view can decode it from a file URI.
        GLImageLoader.build(view)
                .options()
                .disAllowHardwareConfig()
                .setAsFile()
                .disAllowHardwareConfig()
                .download(
                        media.url,
                        object : CustomTarget<File>() {
                            override fun onLoadCleared(placeholder: Drawable?) {
                                // When Glide clears the target, the view's loaded image is
                                // released as well.
                                view.recycle()
                            }

                            override fun onResourceReady(
                                    resource: File,
                                    transition: Transition<in File>?
                            ) {
                                view.setImage(
                                        ImageSource.uri(
                                                Uri.fromFile(resource)
                                        )
                                )
                            }

                        }
                )
    }

}
