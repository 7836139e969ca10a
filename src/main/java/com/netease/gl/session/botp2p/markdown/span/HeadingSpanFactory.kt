/*
 * Turns a markdown heading node into a DsHeadingSpan for its level.
 */
package com.netease.gl.session.botp2p.markdown.span

import io.noties.markwon.core.CoreProps
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.SpanFactory
import io.noties.markwon.RenderProps

class HeadingSpanFactory : SpanFactory {
  override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
    // require fails when the heading level prop is missing.
    return DsHeadingSpan(CoreProps.HEADING_LEVEL.require(props))
  }
}
