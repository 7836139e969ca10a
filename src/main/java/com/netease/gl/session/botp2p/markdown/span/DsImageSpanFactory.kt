package com.netease.gl.session.botp2p.markdown.span

import image.ImageProps
import image.ImageRequest
import image.ImageSpan
import render.SpanConfiguration
import render.SpanFactory
import render.SpanProps

class DsImageSpanFactory : SpanFactory {

  override fun getSpans(configuration: SpanConfiguration, props: SpanProps): Any? {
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
