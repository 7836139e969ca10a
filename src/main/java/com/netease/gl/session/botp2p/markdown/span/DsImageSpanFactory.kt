package com.netease.gl.session.botp2p.markdown.span

import io.noties.markwon.image.ImageProps
import image.ImageRequest
import image.ImageSpan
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
    val destination = ImageProps.DESTINATION[props]
    val imageSize = ImageRequest(
      destination,
      mkConfiguration.imageLoader(),
      mkConfiguration.imageDimensions(),
      ImageProps.SIZE.getOrNull(props)
    )

    return ImageSpan(theme, imageSize, 1,
                     ImageProps.FLAG[props, false])
  }
}
