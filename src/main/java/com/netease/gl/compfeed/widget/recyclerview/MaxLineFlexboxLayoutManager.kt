/*
 * Limits how many flex lines the FlexboxLayoutManager keeps. Lines past the chosen count, and the
 * items wrapped onto them, are dropped from the list that this override returns.
 */
package com.netease.gl.compfeed.widget.recyclerview

import android.content.Context
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 最大数量有效行的布局
 */
internal class MaxLineFlexboxLayoutManager(context: Context, private val customMaxLine: Int) :
    FlexboxLayoutManager(context) {

    override fun getFlexLinesInternal(): List<FlexLine> {
        /**** RobustModify Generate Start ****/
        val patch0 = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 69963, arrayOf<Class<*>>(), List::class.java)
        if (patch0.isSupported) {
            return patch0.result as List<FlexLine>
        }
        /**** RobustModify Generate End ****/
        //限制 flex line count 不超过 customMaxLine
        val flexLinesInternal = super.getFlexLinesInternal()
        val count = flexLinesInternal.size
        // The list from super is trimmed in place, and only a limit from 1 to count−1 has any
        // effect. For example, customMaxLine 2 with 5 lines clears indices 2..4 and leaves 2
        // lines, while a limit of 0, a negative limit, or one of count or more keeps every line.
        if (customMaxLine in 1 until count) {
            flexLinesInternal.subList(customMaxLine, count).clear()
        }
        return flexLinesInternal
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
