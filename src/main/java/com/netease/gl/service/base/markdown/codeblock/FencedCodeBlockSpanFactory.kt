/*
 * Supplies the span Markwon puts on fenced code blocks when setSpansForNode asks for one. Unless a
 * patch returns its own result, it builds a ParagraphSpan from the scene's paragraph text size and
 * colour. Code blocks therefore get the same size and colour values as paragraphs.
 */
package com.netease.gl.service.base.markdown.codeblock

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.markdown.paragraph.ParagraphSpan
import com.netease.gl.service.base.markdown.theme.getScene
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory

class FencedCodeBlockSpanFactory : SpanFactory {
    override fun getSpans(config: MarkwonConfiguration, props: RenderProps): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(config, props),
            this,
            changeQuickRedirect,
            false,
            88300,
            arrayOf<Class<*>>(MarkwonConfiguration::class.java, RenderProps::class.java),
            Any::class.java
        )
        // A patch result is returned as is, even if null. Otherwise getScene is called twice with
        // the same config, once per value, and a fresh span is made on every call, so no span
        // instance is shared between blocks.
        return if (result.isSupported) {
            result.result
        } else ParagraphSpan(
            getScene(
                config
            ).paragraphTextSize, getScene(config).paragraphTextColor
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
