/*
 * Creates a themed LinkSpan for each markdown link. Clicks go to whichever LinkResolver the
 * configuration holds.
 */
package com.netease.gl.service.base.markdown.link

import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.spans.LinkSpan
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory

class LinkSpanFactory : SpanFactory {
    override fun getSpans(config: MarkwonConfiguration, props: RenderProps): Any? {
        return LinkSpan(
            config.theme(),
            CoreProps.LINK_DESTINATION.require(props),
            config.linkResolver()
        )
    }
}
