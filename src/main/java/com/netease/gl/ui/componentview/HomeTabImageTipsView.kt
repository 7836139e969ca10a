/*
 * A home tab tip made of a text bubble, an arrow and two images, inflated with data binding as
 * children of this view. The arrow and text views reach HomeTabTipsViewBase through arrowView and
 * contentView. When onUpdateLocationCompleted is called, it centres both images again over the
 * text. Callers fill the tip with setTips, from a drawable or from a URL loaded as a GIF or a
 * rounded image. bindContent joins a text and a call to action, and hides the image when no URL is
 * given.
 */
package com.netease.gl.ui.componentview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.R
import com.netease.gl.databinding.LayoutHomeImageTipsViewBinding
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.xcrash.Util
import imageformat.ImageFormatSelector
import java.util.Locale

class HomeTabImageTipsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : HomeTabTipsViewBase(context, attributeSet, defStyle) {

    /**
     * attachToRoot is true, so the layout is added under this view at construction and the binding
     * is ready before any setter runs.
     */
    private val binding: LayoutHomeImageTipsViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_home_image_tips_view, this, true)

    /**
     * Supplies the arrow view to the base class; a patch may return a different view.
     */
    override fun arrowView(): View {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134089, arrayOf<Class<*>>(), View::class.java)
        return if (result.isSupported) (result.result as View)
        else binding.ivArrow
    }

    override fun contentView(): View {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134090, arrayOf<Class<*>>(), View::class.java)
        return if (result.isSupported) (result.result as View)
        else binding.tvTips
    }

    /**
     * The location arguments only go to the patch; the work itself happens after layout.
     */
    override fun onUpdateLocationCompleted(homeTabCount: Int, currentTabIndex: Int, tabItemWidth: Int, arrowLeftMargin: Int, arrowRightMargin: Int) {
        val clsArr = arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java)
        val clsArr2 = arrayOf<Any>(homeTabCount, currentTabIndex, tabItemWidth, arrowLeftMargin, arrowRightMargin)
        if (PatchProxy.proxy(clsArr2, this, changeQuickRedirect, false, 134091, clsArr, Void.TYPE).isSupported) {
            return
        }

        // Posting waits until the views are laid out, since left and width read as 0 before
        // layout.
        binding.icImgTips.post(object : Runnable {
            override fun run() {
                // The Runnable has its own patch slot, postChangeQuickRedirect.
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, postChangeQuickRedirect, false, 134092, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }

                val tvTips = binding.tvTips
                val tipImage = binding.icImgTips
                val tipIcon = binding.icImgTipsDecorate

                // center both images horizontally over the tips text
                val center = tvTips.left + (tvTips.width / 2)
                // Example: text with left 40 and width 200 gives center 140; an image 60 wide gets
                // leftMargin 110, so its middle sits at 140.
                tipImage.layoutParams = (tipImage.layoutParams as RelativeLayout.LayoutParams).apply {
                    // The CENTER_HORIZONTAL rule must go first, because while it is set
                    // RelativeLayout centres the child and ignores leftMargin.
                    removeRule(RelativeLayout.CENTER_HORIZONTAL)
                    leftMargin = center - (tipImage.width / 2)
                }
                tipIcon.layoutParams = (tipIcon.layoutParams as RelativeLayout.LayoutParams).apply {
                    removeRule(RelativeLayout.CENTER_HORIZONTAL)
                    leftMargin = center - (tipIcon.width / 2)
                }
            }
        })
    }

    fun setBackgroundColor(bgColor: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bgColor), this, changeQuickRedirect, false, 134088, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }

        // A null color leaves the current background unchanged.
        if (bgColor == null) return
        // Color.parseColor throws on a string it cannot parse; the catch logs that input and keeps
        // the old background.
        try {
            binding.tvTips.setBackgroundColor(Color.parseColor(bgColor))
        } catch (ex: Exception) {
            val message = Util.d("")
            LogUtil.e(Util.d(""), message + bgColor, ex)
        }
    }

    fun setTips(tips: String, @DrawableRes image: Int) {
        val clsArr = arrayOf<Class<*>>(String::class.java, Int::class.java)
        val clsArr2 = arrayOf<Any>(tips, image)
        if (PatchProxy.proxy(clsArr2, this, changeQuickRedirect, false, 134085, clsArr, Void.TYPE).isSupported) {
            return
        }

        binding.tvTips.text = tips
        binding.icImgTips.setImageResource(image)
    }

    fun setTips(tips: String, imageUrl: String, @DrawableRes placeholder: Int = -1) {
        val clsArr = arrayOf<Class<*>>(String::class.java, String::class.java, Int::class.java)
        val clsArr2 = arrayOf<Any>(tips, imageUrl, placeholder)
        if (PatchProxy.proxy(clsArr2, this, changeQuickRedirect, false, 134086, clsArr, Void.TYPE).isSupported) {
            return
        }

        binding.tvTips.text = tips
        // The URL is lower-cased with Locale.ROOT, so the suffix check ignores case and does not
        // depend on the device locale. A match loads the image as a GIF with a transparent
        // placeholder and ignores the placeholder argument.
        if (imageUrl.lowercase(Locale.ROOT).endsWith(Util.d(""))) {
            GLImageLoader
                .build(binding.icImgTips)
                .options()
                .setFormat(ImageFormatSelector.format.preferredFormat())
                .setAsGif()
                .setPlaceHolder(R.drawable.default_transparent)
                .load(imageUrl)
                .into(binding.icImgTips)
        } else {
            // Other URLs load as a rounded image with radius 4, using placeholder, which is -1
            // when the caller leaves it out.
            GLImageLoader.build(this)
                .displayRoundImage(imageUrl, 4)
                .setPlaceHolder(placeholder)
                .into(binding.icImgTips)
        }
    }

    /** The strategy text, then its call to action, and the image when one is given. */
    fun bindContent(text: String, cta: String?, imageUrl: String?) {
        // Empty parts are dropped before joining. For example, text "Play" with cta null gives
        // "Play", and with cta "Now" gives "Play Now". An empty text with cta "Now" gives "Now",
        // with no leading space.
        val tips = listOf(text, cta.orEmpty()).filter { it.isNotEmpty() }.joinToString(" ")
        // Without an image the text is set here directly; with one, setTips sets the text and
        // loads the URL.
        if (imageUrl.isNullOrEmpty()) {
            binding.tvTips.text = tips
            binding.icImgTips.visibility = View.GONE
        } else {
            // Visibility is restored because an earlier call without an image may have set it to
            // GONE.
            binding.icImgTips.visibility = View.VISIBLE
            setTips(tips, imageUrl)
        }
    }

    /**
     * Patch slots for the view's methods and for the posted Runnable.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var postChangeQuickRedirect: ChangeQuickRedirect? = null
    }
}
