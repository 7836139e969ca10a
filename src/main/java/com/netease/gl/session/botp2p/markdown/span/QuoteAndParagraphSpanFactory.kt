/*
 * Picks the paragraph style based on whether the node lies inside a block quote.
 */
package com.netease.gl.session.botp2p.markdown.span

import com.netease.xcrash.StringDecrept
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.SpanFactory
import io.noties.markwon.Prop
import io.noties.markwon.RenderProps

class QuoteAndParagraphSpanFactory : SpanFactory {

  companion object {
    /**
     * The image span factories read this same prop to choose their quote fallback.
     */
    val HAS_BLOCKQUOTE_PARENT_PROP: Prop<Boolean> = Prop.of<Boolean>(
      StringDecrept.de(""))
  }

  override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
    // A missing or false prop selects ParagraphSpan. Only true selects ParagraphInQuoteSpan.
    return if (props[HAS_BLOCKQUOTE_PARENT_PROP] == true) ParagraphInQuoteSpan() else ParagraphSpan()
  }
}
