/*
 * Subclass of AitManager that changes only how mention text is styled. Both constructors pass
 * straight through to the superclass.
 */
package com.netease.gl.business.ait

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.netease.gl.im.R
import com.netease.gl.service.base.util.UISpecialHelper

/**
 * 艾特管理类，艾特文本以黑色显示
 */
class AitManagerV2 : AitManager {

    constructor(context: Context) : super(context)

    constructor(context: Context, tid: String) : super(context, tid)

    override fun setAitColor(type: Int, content: String) : CharSequence {
        return SpannableString(content).apply {
            // The type is ignored; one span covers the whole content, and SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps text later typed at either edge uncolored.
            setSpan(ForegroundColorSpan(UISpecialHelper.getColor(context, R.color.black)), 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
