/*
 * Marker span that records the node types on either side of an insertion point. Its empty
 * updateDrawState leaves text appearance unchanged, and DebugUtil reads both fields.
 */
package com.netease.gl.service.base.markdown.debug

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * 记录当前节点间的插入类型，此Span不会真正地进行渲染处理
 */
class NodeTypeInfoSpan(val fromNodeType: String, val toNodeType: String) :
    CharacterStyle() {
    override fun updateDrawState(tp: TextPaint?) {

    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
