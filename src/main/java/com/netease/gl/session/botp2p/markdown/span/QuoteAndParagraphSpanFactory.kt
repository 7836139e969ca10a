package com.netease.gl.session.botp2p.markdown.span

import com.netease.xcrash.StringDecrept
import render.SpanConfiguration
import render.SpanFactory
import render.SpanProp
import render.SpanProps

class QuoteAndParagraphSpanFactory : SpanFactory {

  companion object {
    val HAS_BLOCKQUOTE_PARENT_PROP: SpanProp<Boolean> = SpanProp.create<Boolean>(
      StringDecrept.de(""))
  }

  override fun getSpans(configuration: SpanConfiguration, props: SpanProps): Any {
    return if (props[HAS_BLOCKQUOTE_PARENT_PROP] == true) ParagraphInQuoteSpan() else ParagraphSpan()
  }
}
