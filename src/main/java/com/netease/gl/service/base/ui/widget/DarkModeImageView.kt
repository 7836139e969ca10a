/*
 * Reads style, factor and transform2Color from the view's attributes once during construction and
 * immediately passes them to one of three applyDarkMode calls chosen by style. Each helper first
 * defers to PatchProxy and returns early when it reports the call as supported.
 */
package com.netease.gl.service.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.modulebase.R
import com.netease.gl.service.base.util.applyDarkMode

/**
 * An image view that applies a dark mode treatment chosen by its style attribute.
 */
class DarkModeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Codes compared against the style attribute; any value other than 0, 1 or 2 matches no
     * branch, so nothing is applied.
     */
    private var ICON = 0
    private val IMAGE = 1
    private val CUSTOM = 2

    private var style = IMAGE
    private var factor = 1.0f
    private var transform2Color = -1

    init {
        // recycle runs in finally so the TypedArray is released even if a read throws; missing
        // attributes fall back to IMAGE, 1.0 and -1.
        context.theme.obtainStyledAttributes(attrs, R.styleable.DarkModeImageView, 0, 0).apply {
           try {
               style = getInteger(R.styleable.DarkModeImageView_style, IMAGE)
               factor = getFloat(R.styleable.DarkModeImageView_factor, 1.0f)
               transform2Color = getColor(R.styleable.DarkModeImageView_transform2Color, -1)
           }finally {
               recycle()
           }
        }
        // Custom passes both factor and transform2Color, icon passes only transform2Color, and
        // image passes neither.
        when(style) {
            ICON -> {
                applyDarkModeForIconIfNeeded()
            }
            IMAGE -> {
                applyDarkModeForImageIfNeeded()
            }
            CUSTOM -> {
                applyDarkModeForCustomIfNeeded()
            }
        }
    }

    private fun applyDarkModeForCustomIfNeeded() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 91058, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        applyDarkMode(factor, transform2Color)
    }

    private fun applyDarkModeForIconIfNeeded() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 91056, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        applyDarkMode(transform2Color)
    }

    private fun applyDarkModeForImageIfNeeded() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 91057, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        applyDarkMode()
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
