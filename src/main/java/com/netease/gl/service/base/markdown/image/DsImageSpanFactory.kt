package com.netease.gl.service.base.markdown.image

import com.netease.gl.service.base.markdown.paragraph.ParagraphInQuoteSpan
import com.netease.gl.service.base.markdown.paragraph.QuoteAndParagraphSpanFactory
import td.RenderConfig
import td.RenderProps
import td.SpanFactory
import xd.ImageDrawSpan
import xd.ImageProps
import xd.ImageSpanParams

class DsImageSpanFactory : SpanFactory {
    override fun getSpans(config: RenderConfig, props: RenderProps): Any? =
        if (props.a(QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP) != true) {
            ImageDrawSpan(
                config.theme(), ImageSpanParams(
                    ImageProps.a.d(props), config.imageLoader(), config.imageCallback(), ImageProps.c.a(props)
                ), 1, ImageProps.b.b(props, false)
            )
        } else {
            ParagraphInQuoteSpan()
        }
}
