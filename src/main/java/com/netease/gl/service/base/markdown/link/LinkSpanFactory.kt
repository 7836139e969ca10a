package com.netease.gl.service.base.markdown.link

import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.spans.LinkSpan
import td.RenderConfig
import td.RenderProps
import td.SpanFactory

class LinkSpanFactory : SpanFactory {
    override fun getSpans(config: RenderConfig, props: RenderProps): Any? {
        return LinkSpan(
            config.theme(),
            CoreProps.LINK_DESTINATION.d(props),
            config.linkResolver()
        )
    }
}
