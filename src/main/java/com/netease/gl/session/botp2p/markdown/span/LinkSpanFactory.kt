package com.netease.gl.session.botp2p.markdown.span

import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.spans.LinkSpan
import render.SpanConfiguration
import render.SpanFactory
import render.SpanProps

class LinkSpanFactory : SpanFactory {
  override fun getSpans(configuration: SpanConfiguration, props: SpanProps): Any {
    return LinkSpan(
      configuration.theme(), CoreProps.LINK_DESTINATION[props],
      configuration.linkResolver()
    )
  }
}
