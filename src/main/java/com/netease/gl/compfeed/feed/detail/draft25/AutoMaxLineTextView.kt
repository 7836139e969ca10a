/*
 * A TextView that recomputes maxLines from its new height on every size change, so only whole
 * lines are shown and the last one ends with an ellipsis. onSizeChanged runs the superclass
 * handling first and then adjustMaxLines. adjustMaxLines divides the height left after padding by
 * the font's line height.
 */
package com.netease.gl.compfeed.feed.detail.draft25

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import kotlin.math.abs

class AutoMaxLineTextView : TextView {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(w, h, oldw, oldh), this, changeQuickRedirect, false, 38205,
                arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh)
        adjustMaxLines(h)
    }

    // Fits as many whole lines as the available height allows and ellipsizes the rest
    private fun adjustMaxLines(h: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(h), this, changeQuickRedirect, false, 38206,
                arrayOf<Class<*>>(Int::class.java), Void.TYPE).isSupported) {
            return;
        }
        val paint = paint
        // Line height comes from the font metrics alone (bottom minus top), so line spacing extras
        // are not included.
        val textHeight = paint.fontMetrics.bottom - paint.fontMetrics.top
        // toInt truncates the quotient. For example, h = 200 with padding 10 + 10 and textHeight
        // 50 gives 180 / 50 = 3.6, so 3 lines. abs keeps the divisor positive.
        val lineCount = ((h - paddingTop - paddingBottom)/ abs(textHeight.toDouble())).toInt()
        maxLines = lineCount
        ellipsize = TextUtils.TruncateAt.END
        LogUtil.i(Util.d(""), Util.d("") + lineCount)
    }

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
