/*
 * Builds the span for block quote nodes: one ParagraphSpan whose text size and color come from the
 * scene resolved from the Markwon configuration, so quoted text takes the paragraph style of that
 * scene.
 */
package com.netease.gl.service.base.markdown.quote

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.markdown.paragraph.ParagraphSpan
import com.netease.gl.service.base.markdown.theme.getScene
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory

/**
 * Span factory for block quote nodes.
 */
class DsBlockQuoteSpanFactory : SpanFactory {
    override fun getSpans(config: MarkwonConfiguration, props: RenderProps): Any? {
        // When PatchProxy reports a patch for this method, the call goes to the patch and the body
        // below is skipped.
        return if (PatchProxy.isSupport(arrayOf(config, props), this,
                changeQuickRedirect, false, 88395,
                arrayOf(MarkwonConfiguration::class.java, RenderProps::class.java), Any::class.java)) {
            PatchProxy.accessDispatch(arrayOf(config, props), this, changeQuickRedirect, false, 88395,
                arrayOf(MarkwonConfiguration::class.java, RenderProps::class.java), Any::class.java)
        } else {
            // A new array holding a new span is made for each quote node.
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
