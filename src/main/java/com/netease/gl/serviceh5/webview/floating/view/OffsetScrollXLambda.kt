/*
 * Returns, on each call, the negation of DisplayUtil.dip2px for 32f and the held context, as the
 * Int offset.
 */
package com.netease.gl.serviceh5.webview.floating.view

import android.content.Context

import com.netease.gl.glbase.ui.util.DisplayUtil

class OffsetScrollXLambda(
    private val context: Context
) : () -> Int {
    override fun invoke(): Int = -DisplayUtil.dip2px(context, 32f)
}
