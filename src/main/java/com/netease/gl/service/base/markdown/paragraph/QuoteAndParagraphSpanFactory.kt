package com.netease.gl.service.base.markdown.paragraph

import com.netease.gl.service.base.markdown.theme.getScene
import com.netease.xcrash.StringDecrept
import td.g_2
import td.o_2
import td.q_2
import td.s_2

class QuoteAndParagraphSpanFactory : s_2 {
    override fun getSpans(config: g_2, props: q_2): Any {
        return if(props.a(HAS_BLOCKQUOTE_PARENT_PROP) ?: false){
            ParagraphInQuoteSpan()
        } else {
            ParagraphSpan(getScene(config).paragraphTextSize, getScene(config).paragraphTextColor)
        }
    }

    companion object{
        val HAS_BLOCKQUOTE_PARENT_PROP: o_2<Boolean> = o_2.c(StringDecrept.de(""))
    }

}
