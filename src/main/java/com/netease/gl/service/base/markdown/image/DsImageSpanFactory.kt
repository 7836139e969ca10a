package com.netease.gl.service.base.markdown.image

import com.netease.gl.service.base.markdown.paragraph.ParagraphInQuoteSpan
import com.netease.gl.service.base.markdown.paragraph.QuoteAndParagraphSpanFactory
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import xd.ImageDrawSpan
import io.noties.markwon.image.ImageProps
import xd.ImageSpanParams

class DsImageSpanFactory : SpanFactory {
    override fun getSpans(config: MarkwonConfiguration, props: RenderProps): Any? =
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
