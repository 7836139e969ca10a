/*
 * Builds one DsHeadingSpan per rendered heading, using the level from the render props and the
 * sizes from the scene found for the configuration.
 */
package com.netease.gl.service.base.markdown.heading

import com.netease.gl.service.base.markdown.theme.getScene
import io.noties.markwon.core.CoreProps
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory

class HeadingSpanFactory : SpanFactory {

  override fun getSpans(config: MarkwonConfiguration, props: RenderProps): Any? {
    // require throws when the heading level prop is not set.
    val level: Int = CoreProps.HEADING_LEVEL.require(props)
    val scene = getScene(config)
    return DsHeadingSpan(
      level,
      scene.headingTextSizeMap,
      scene.headingTextSize,
    )
  }
}
