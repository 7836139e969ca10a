/*
 * Formats prices and large counts for product views and sizes a zoomable image to the window
 * width. The two priceCompatShowing overloads mirror each other for Product and ProductAttachment.
 * Each one formats the price through the matching priceCompatString and writes it to the text
 * view. It then picks a diamond or emerald drawable for the icon and hides the icon when the text
 * matches the value used for a zero price. formatValue scales values above 10000 down by ten
 * thousand. stretchImageFitWindow sets the layout size from the media's aspect ratio before it
 * downloads the file into a SubsamplingScaleImageView.
 */
package com.netease.gl.service.base.widget.product.utils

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
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.modulebase.R
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.serviceim.business.cbg.attach.ProductAttachment
import com.netease.xcrash.Util
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat

object ProductUtils {

    const val free = ""

    /**
     * 支持展示绿宝石和钻石
     */
    @JvmStatic
    fun priceCompatShowing(product: Product, txt: TextView, icon: View) {
        val s = priceCompatString(product)
        txt.text = s
        val context = icon.context
        icon.background =
            ContextCompat.getDrawable(
                context,
                if (product.isDiamond()) R.drawable.ic_diamond else R.drawable.ic_emerald
            )
        // Compared against the same Util.d call that priceCompatString returns for a zero whole
        // price, so a zero price shows text without the currency icon.
        icon.visibility = if (TextUtils.equals(s, Util.d(""))) View.GONE else View.VISIBLE
    }


    /**
     * 支持展示绿宝石和钻石
     */
    @JvmStatic
    fun priceCompatShowing(product: ProductAttachment, txt: TextView, icon: View) {
        val s = priceCompatString(product)
        txt.text = s
        icon.background =
            ContextCompat.getDrawable(
                icon.context ,
                if (product.isDiamond()) R.drawable.ic_diamond else R.drawable.ic_emerald
            )
        icon.visibility = if (TextUtils.equals(s, Util.d(""))) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun priceCompatString(product: Product): String {
        // Whole-number prices drop the fraction: 25.0 gives "25", 0.0 gives the Util.d result, and
        // 25.5 fails the equality and keeps Float.toString, giving "25.5".
        val s = if (product.price == product.price.toInt().toFloat()) {
            product.price.toInt().let {
                if (it == 0) Util.d("")
                else {
                    it.toString()
                }
            }
        } else {
            product.price.toString()
        }
        return s
    }

    @JvmStatic
    fun priceCompatString(product: ProductAttachment): String {
        val price = product.price
        // Same rule as the Product overload, applied to the attachment's price.
        val s = if (price == price.toInt().toFloat()) {
            price.toInt().let {
                if (it == 0) Util.d("")
                else {
                    it.toString()
                }
            }
        } else {
            price.toString()
        }
        return s
    }


    @JvmStatic
    fun formatValue(value: Long): String {
        var s = value.toString()
        // Only values strictly above 10000 are scaled, so exactly 10000 prints as "10000". Larger
        // values are divided by ten thousand, e.g. 123456 becomes 12.3456 before formatting.
        // RoundingMode.DOWN truncates, rather than rounds, any digits the pattern drops.
        if (value > 10000) {
            // Any formatting exception leaves s as the plain digit string set above.
            try {
                val df = DecimalFormat(Util.d(""))
                df.roundingMode = RoundingMode.DOWN
                val tmp = value * 1f / 10000.0
                s = df.format(tmp) + Util.d("")
            }catch (e:Exception){
            }
        }
        return s
    }


    fun stretchImageFitWindow(media: Media, imageView: SubsamplingScaleImageView) {
        // A zero width or height would divide by zero below, so such media leaves the view
        // untouched.
        if (media.width == 0 || media.height == 0) return
        imageView.layoutParams.width = DisplayUtil.getWindowWidth(imageView.context)
        // Height keeps the media's aspect ratio using integer arithmetic; e.g. a 1080 px window
        // with 800×1200 media gives 1080*1200/800 = 1620.
        imageView.layoutParams.height = imageView.layoutParams.width * media.height / media.width
        // The download target is a File, and the view then loads it through a file URI.
        GLImageLoader.build(imageView).options().disAllowHardwareConfig().setAsFile()
            .disAllowHardwareConfig().download(media.url, object : CustomTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    imageView.setImage(ImageSource.uri(Uri.fromFile(resource)))
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // When Glide clears the target, the view releases its loaded image.
                    imageView.recycle()
                }
            })
    }
}
