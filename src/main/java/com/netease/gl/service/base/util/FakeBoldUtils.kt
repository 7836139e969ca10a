/*
 * Makes TextViews draw bold text synthetically: a real bold typeface is reset to the normal style
 * and the paint's fake-bold flag is enabled. The vararg overload passes each view to the
 * single-view method.
 */
package com.netease.gl.service.base.util

import android.graphics.Typeface
import android.widget.TextView

/**
 * 处理字体Bold的工具类
 */
object FakeBoldUtils {

    /**
     * 禁用系统提供的Bold样式的Typeface
     */
    @JvmStatic
    fun setFakeBold(vararg textViews: TextView) {
        for (it in textViews) {
            setFakeBold(it)
        }
    }

    @JvmStatic
    fun setFakeBold(textView: TextView?) {
        // Null views are ignored.
        if(textView != null) {
            val typeface = textView.typeface
            if (typeface != null && typeface.isBold) {
                // This must run before the flag is set, because resetting with the NORMAL style
                // also clears the paint's fake-bold flag.
                textView.setTypeface(null, Typeface.NORMAL)
            }
            // The flag is set even when the typeface was not bold.
            textView.paint.isFakeBoldText = true
        }
    }
}
