/*
 * Adds a View extension that wraps the lambda in ViewUtils.OnUnShiveringClickListener, built with
 * 300L, and calls the lambda only when the clicked view is not null.
 */
package com.netease.gl.compfeed.sidebar25

import android.view.View
import com.netease.ps.widget.ViewUtils

fun View.setOnUnShiveringClickListener(action: (View) -> Unit) {
    setOnClickListener(object : ViewUtils.OnUnShiveringClickListener(300L) {
        override fun onUnShiveringClick(v: View?) {
            v?.run(action)
        }
    })
}
