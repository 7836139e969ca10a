/*
 * Exposes a view's width as an Int Property so generic property code can read and set it.
 */
package com.netease.gl.serviceh5.webview.floating.view

import android.util.Property
import android.view.View
import com.netease.xcrash.Util

class ViewWidthProperty : Property<View, Int>(Int::class.java, Util.d("")) {

    override fun get(view: View?): Int {
        return view?.width ?: 0
    }

    /**
     * Reassigning the params makes the view lay out again; nothing happens if the view or its
     * params are null.
     */
    override fun set(view: View?, value: Int) {
        view?.layoutParams?.apply {
            width  = value
            view.layoutParams = this
        }
    }
}
