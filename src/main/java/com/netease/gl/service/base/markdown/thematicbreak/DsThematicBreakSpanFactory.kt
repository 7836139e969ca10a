/*
 * Gives each thematic break a new DsThematicBreakSpan built from the configuration's theme.
 */
package com.netease.gl.service.base.markdown.thematicbreak

import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory

class DsThematicBreakSpanFactory : SpanFactory {
    override fun getSpans(config: MarkwonConfiguration, props: RenderProps): Any {
        return DsThematicBreakSpan(config.theme())
    }
}
