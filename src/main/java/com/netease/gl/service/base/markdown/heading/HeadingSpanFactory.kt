package com.netease.gl.service.base.markdown.heading

import com.netease.gl.service.base.markdown.theme.getScene
import io.noties.markwon.core.CoreProps
import td.g_2
import td.q_2
import td.s_2

class HeadingSpanFactory : s_2 {

  override fun getSpans(config: g_2, props: q_2): Any? {
    val level: Int = CoreProps.d.d(props)
    val scene = config.getScene()
    return DsHeadingSpan(
      level,
      scene.headingTextSizeMap,
      scene.headingTextSize,
    )
  }
}
