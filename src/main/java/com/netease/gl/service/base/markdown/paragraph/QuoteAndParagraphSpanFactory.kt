/*
 * Chooses the paragraph span from the render props: the quote span when the block-quote flag is
 * set, otherwise a paragraph span sized and colored by the scene.
 */
package com.netease.gl.service.base.markdown.paragraph

import com.netease.gl.service.base.markdown.theme.getScene
import com.netease.xcrash.StringDecrept
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.Prop
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory

class QuoteAndParagraphSpanFactory : SpanFactory {
    override fun getSpans(config: MarkwonConfiguration, props: RenderProps): Any {
        // A missing flag counts as false, so paragraphs outside any quote visitor get the normal
        // span.
        return if(props.get(HAS_BLOCKQUOTE_PARENT_PROP) ?: false){
            ParagraphInQuoteSpan()
        } else {
            ParagraphSpan(getScene(config).paragraphTextSize, getScene(config).paragraphTextColor)
        }
    }

    companion object{
        val HAS_BLOCKQUOTE_PARENT_PROP: Prop<Boolean> = Prop.of(StringDecrept.de(""))
    }

}
