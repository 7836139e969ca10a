package com.netease.gl.service.base.markdown.thematicbreak

import render.RenderConfig
import render.RenderProps
import render.SpanFactory

class DsThematicBreakSpanFactory : SpanFactory {
    override fun getSpans(config: RenderConfig, props: RenderProps): Any {
        return DsThematicBreakSpan(config.theme)
    }
}
