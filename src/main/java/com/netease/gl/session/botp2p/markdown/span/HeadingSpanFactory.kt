package com.netease.gl.session.botp2p.markdown.span

import io.noties.markwon.core.CoreProps
import render.SpanConfiguration
import render.SpanFactory
import render.SpanProps

class HeadingSpanFactory : SpanFactory {
  override fun getSpans(configuration: SpanConfiguration, props: SpanProps): Any {
    return DsHeadingSpan(CoreProps.HEADING_LEVEL[props])
  }
}
