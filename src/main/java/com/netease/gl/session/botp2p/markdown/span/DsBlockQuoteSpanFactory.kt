package com.netease.gl.session.botp2p.markdown.span

import render.SpanConfiguration
import render.SpanFactory
import render.SpanProps

class DsBlockQuoteSpanFactory : SpanFactory {
  override fun getSpans(configuration: SpanConfiguration, props: SpanProps): Any {
    return arrayOf(ParagraphSpan())
  }
}
