/*
 * Builds the span for a markdown image that loads its drawable asynchronously from the image
 * destination. Inside a block quote it returns the quote paragraph style instead.
 */
package com.netease.gl.session.botp2p.markdown.span

import io.noties.markwon.image.ImageProps
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableSpan
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.SpanFactory
import io.noties.markwon.RenderProps

class DsImageSpanFactory : SpanFactory {

  override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any? {
    if (props[QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP] == true) {
      return ParagraphInQuoteSpan()
    }
    val mkConfiguration = configuration
    val theme = mkConfiguration.theme()
    // require fails when the image has no destination, so an image node must always carry one.
    val destination = ImageProps.DESTINATION.require(props)
    val imageSize = AsyncDrawable(
      destination,
      mkConfiguration.asyncDrawableLoader(),
      mkConfiguration.imageSizeResolver(),
      ImageProps.IMAGE_SIZE[props]
    )

    // When the prop is unset, REPLACEMENT_TEXT_IS_LINK is read as false.
    return AsyncDrawableSpan(theme, imageSize, 1,
                     ImageProps.REPLACEMENT_TEXT_IS_LINK[props, false])
  }
}
