/*
 * Base FrameLayout for floating views on a web page. Subclasses report their FloatingType and take
 * typed data through updateData. They may also override the empty hooks for scroll, resume and
 * refresh.
 */
package com.netease.gl.serviceh5.webview.floating.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.netease.gl.serviceh5.webview.floating.role.FloatingType

abstract class WebFloatingView<T> : FrameLayout {
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0) : super(
        context,
        attributeSet,
        defAttr
    )

    abstract fun ofFloatingType(): FloatingType?

    abstract fun updateData(newFloatingData: T)

    /**
     * Empty by default; receives the web view's new and previous top scroll offsets.
     */
    open fun onWebViewScrollChanged(top: Int, oldTop: Int) {

    }

    open fun onPageResumed() {
    }

    open fun onViewUpdated() {
    }
}
