/*
 * Shows an integer as a row of boxed digits. setNumber clears the layout and adds one centered
 * TextView with a background for each character of the number's text, sized and spaced by the
 * lazily computed dimensions. setNumberColor only changes the stored color, and addNumberView
 * reads that color when it creates each box, so a new color shows only on boxes built by a later
 * setNumber call. Each method and getter first offers its call to PatchProxy.proxy and, when the
 * result reports isSupported, returns that result instead of running its own body.
 */
package com.netease.gl.compfeed.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.xcrash.Util

class PreBuildNumberView : LinearLayout {

    /**
     * Default digit color, parsed once at construction from what Util.d returns; setNumberColor
     * replaces it.
     */
    private var numberColorInt = Color.parseColor(Util.d(""))

    /**
     * Start and end margin of each box: 1dp in pixels, converted on first read. Two neighbouring
     * boxes therefore end up 2dp apart.
     */
    private val marginValue: Int by lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any>(this),
            null,
            changeQuickRedirect,
            true,
            69516,
            arrayOf<Class<*>>(PreBuildNumberView::class.java),
            Int::class.javaPrimitiveType
        )
        if (result.isSupported) result.result as Int else DisplayUtil.dip2px(context, 1f)
    }
    /**
     * Box size is 13dp by 18dp in pixels. With both margins, each digit takes 15dp of width, so
     * the number 1234 needs 60dp.
     */
    private val textWidthValue: Int by lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any>(this),
            null,
            changeQuickRedirect,
            true,
            69517,
            arrayOf<Class<*>>(PreBuildNumberView::class.java),
            Int::class.javaPrimitiveType
        )
        if (result.isSupported) result.result as Int else DisplayUtil.dip2px(context, 13f)
    }
    private val textHeightValue: Int by lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any>(this),
            null,
            changeQuickRedirect,
            true,
            69518,
            arrayOf<Class<*>>(PreBuildNumberView::class.java),
            Int::class.javaPrimitiveType
        )
        if (result.isSupported) result.result as Int else DisplayUtil.dip2px(context, 18f)
    }

    /**
     * These getters put a second PatchProxy check in front of the lazy values, and addNumberView
     * reads them for every box it creates.
     */
    private val margin: Int
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                69510,
                arrayOf<Class<*>>(),
                Int::class.javaPrimitiveType
            )
            return if (result.isSupported) result.result as Int else marginValue
        }

    private val textWith: Int
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                69511,
                arrayOf<Class<*>>(),
                Int::class.javaPrimitiveType
            )
            return if (result.isSupported) result.result as Int else textWidthValue
        }

    private val textHeight: Int
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                69512,
                arrayOf<Class<*>>(),
                Int::class.javaPrimitiveType
            )
            return if (result.isSupported) result.result as Int else textHeightValue
        }

    //<editor-fold desc="Lifecycle">
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }


    private fun init(context: Context, attrs: AttributeSet?) {

    }
    //</editor-fold>

    private fun addNumberView(c: Char) {
        val result = PatchProxy.proxy(
            arrayOf<Any>(c),
            this,
            changeQuickRedirect,
            false,
            69515,
            arrayOf<Class<*>?>(Char::class.javaPrimitiveType),
            Void.TYPE
        )
        if (result.isSupported) {
            return
        }
        // One box per character: centered 12sp text in the current numberColorInt, drawn over the
        // digit background drawable.
        val num = TextView(context)
        num.gravity = Gravity.CENTER
        num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        num.setTextColor(numberColorInt)
        num.setBackgroundResource(R.drawable.sh_pre_build_gang_number_bg_v2)

        // Width and height are fixed, so every character gets the same box whether it is narrow or
        // wide.
        val layoutParams = LayoutParams(textWith, textHeight)
        layoutParams.marginStart = margin
        layoutParams.marginEnd = margin
        layoutParams.gravity = Gravity.CENTER

        num.text = c.toString()
        addView(num, layoutParams)
    }

    fun setNumber(number: Int) {
        val result = PatchProxy.proxy(
            arrayOf<Any>(number),
            this,
            changeQuickRedirect,
            false,
            69514,
            arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
            Void.TYPE
        )
        if (result.isSupported) {
            return
        }
        // Clearing first keeps repeated calls from appending to the old row. For 305, the row
        // becomes three boxes: 3, 0 and 5.
        removeAllViews()

        // Values of 100_000_000 or more (nine or more digits) are replaced by a fixed text from
        // Util.d, so a real number yields at most eight digit boxes. A negative number keeps its
        // minus sign, which gets its own box.
        val numStr: CharSequence = if (number >= 100_000_000) {
            Util.d("")  // 越界了...
        } else {
            number.toString()
        }

        numStr.forEach {
            addNumberView(it)
        }
    }

    fun setNumberColor(colorString: String?) {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(colorString),
            this,
            changeQuickRedirect,
            false,
            69513,
            arrayOf<Class<*>>(String::class.java),
            Void.TYPE
        )
        if (result.isSupported) {
            return
        }
        try {
            // A null or empty string restores the default color. An unparsable string makes
            // Color.parseColor throw IllegalArgumentException, which the catch swallows, so the
            // previous color stays.
            numberColorInt = if (colorString.isNullOrEmpty()) {
                Color.parseColor(Util.d(""))
            } else {
                Color.parseColor(colorString)
            }
        } catch (e: Exception) {
            // ignored
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
