/*
 * Turns a markdown image into an AsyncDrawableSpan whose drawable loads the destination through
 * the configuration's loader and size resolver. Inside block quotes, a ParagraphInQuoteSpan is
 * returned instead, so no image is drawn there.
 */
package com.netease.gl.service.base.markdown.image

import com.netease.gl.service.base.markdown.paragraph.ParagraphInQuoteSpan
import com.netease.gl.service.base.markdown.paragraph.QuoteAndParagraphSpanFactory
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.image.AsyncDrawableSpan
import io.noties.markwon.image.ImageProps
import io.noties.markwon.image.AsyncDrawable

class DsImageSpanFactory : SpanFactory {
    override fun getSpans(config: MarkwonConfiguration, props: RenderProps): Any? =
        if (props.get(QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP) != true) {
            // IMAGE_SIZE can be null. If REPLACEMENT_TEXT_IS_LINK is missing, it is taken as
            // false.
            AsyncDrawableSpan(
                config.theme(), AsyncDrawable(
                    ImageProps.DESTINATION.require(props), config.asyncDrawableLoader(), config.imageSizeResolver(), ImageProps.IMAGE_SIZE.get(props)
                ), 1, ImageProps.REPLACEMENT_TEXT_IS_LINK.get(props, false)
            )
        } else {
            ParagraphInQuoteSpan()
        }
}
