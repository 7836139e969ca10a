/*
 * A preset LabelTextSpan whose sizes are fixed dp values turned into pixels through the given
 * context: a 28×14 dp label with 2 dp corners, 10 dp text and colors parsed from strings that
 * Util.d returns.
 */
package com.netease.gl.compfeed.widget.span

import android.content.Context
import android.graphics.Color
import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.xcrash.Util

/**
 * paddingY is negative, so the text baseline sits 1 dp above the line baseline y, while the box
 * bottom sits 2 dp below it (y − 1 + 3 dp).
 */
class FirstCommentLabelSpan(val context: Context) : LabelTextSpan(
    backgroundColor = Color.parseColor(Util.d("")),
    textColor = Color.parseColor(Util.d("")),
    cornerRadius = DisplayUtil.dip2pxFloat(context, 2f),
    textSize = DisplayUtil.dip2pxFloat(context, 10f),
    labelWidth = DisplayUtil.dip2pxFloat(context, 28f),
    labelHeight = DisplayUtil.dip2pxFloat(context, 14f),
    marginLeft = DisplayUtil.dip2pxFloat(context, 2f),
    marginY = DisplayUtil.dip2pxFloat(context, 3f),
    paddingX = DisplayUtil.dip2pxFloat(context, 4f),
    paddingY = -DisplayUtil.dip2pxFloat(context, 1f),
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
