package com.netease.gl.service.base.markdown.quote

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.markdown.paragraph.ParagraphSpan
import com.netease.gl.service.base.markdown.theme.getScene
import td.g_2
import td.q_2
import td.s_2

/**
 * Span factory for block quote nodes.
 */
class DsBlockQuoteSpanFactory : s_2 {
    override fun getSpans(config: g_2, props: q_2): Any? {
        return if (PatchProxy.isSupport(arrayOf(config, props), this,
                changeQuickRedirect, false, 88395,
                arrayOf(g_2::class.java, q_2::class.java), Any::class.java)) {
            PatchProxy.accessDispatch(arrayOf(config, props), this, changeQuickRedirect, false, 88395,
                arrayOf(g_2::class.java, q_2::class.java), Any::class.java)
        } else {
            arrayOf(
                ParagraphSpan(
                    getScene(config).paragraphTextSize,
                    getScene(config).paragraphTextColor
                )
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
