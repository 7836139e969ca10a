/*
 * Builds a clickable link span, whose clicks are passed to the configuration's link resolver.
 */
package com.netease.gl.session.botp2p.markdown.span

import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.spans.LinkSpan
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.SpanFactory
import io.noties.markwon.RenderProps

class LinkSpanFactory : SpanFactory {
  override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
    // The destination is required. A node without one fails here.
    return LinkSpan(
      configuration.theme(), CoreProps.LINK_DESTINATION.require(props),
      configuration.linkResolver()
    )
  }
}
