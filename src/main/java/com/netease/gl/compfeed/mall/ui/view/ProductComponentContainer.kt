/*
 * Scroll container that reports every scroll offset change to one optional listener, so a host can
 * react to scrolling without subclassing.
 */
package com.netease.gl.compfeed.mall.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.ScrollView

import androidx.annotation.RequiresApi

class ProductComponentContainer : ScrollView {


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    var scrollViewListener: ScrollViewListener? = null

    /**
     * The superclass runs first; the listener then gets this view plus new and old offsets, such
     * as y 120 and oldy 80 after scrolling down 40 pixels, and nothing is forwarded while no
     * listener is set.
     */
    public override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
        super.onScrollChanged(x, y, oldx, oldy)
        scrollViewListener?.onScrollChanged(this, x, y, oldx, oldy)
    }

    interface ScrollViewListener {
        fun onScrollChanged(scrollView: ProductComponentContainer, x: Int, y: Int, oldx: Int, oldy: Int)
    }
}
