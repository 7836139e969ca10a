/*
 * Styles a markdown block quote with a single ParagraphSpan, so quoted blocks get plain paragraph
 * styling.
 */
package com.netease.gl.session.botp2p.markdown.span

import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.SpanFactory
import io.noties.markwon.RenderProps

class DsBlockQuoteSpanFactory : SpanFactory {
  override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
    return arrayOf(ParagraphSpan())
  }
}
