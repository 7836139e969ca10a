package com.netease.gl.session.botp2p.markdown.span

import android.text.style.URLSpan
import android.view.View
import com.netease.gl.mkey.util.Utils
import com.netease.gl.servicemedia.media.imagepicker.ImageViewerParamSetter
import com.netease.gl.servicemedia.media.imagepicker.ui.SimpleRemoteImagePreviewActivity
import image.ImageProps
import render.SpanConfiguration
import render.SpanFactory
import render.SpanProps

/**
 * Markdown模式下点击事件
 */
class DsImageClickSpanFactory : SpanFactory {
  override fun getSpans(configuration: SpanConfiguration, props: SpanProps): Any? {
    return if (props[QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP] == true) {
      ParagraphInQuoteSpan()
    } else object : URLSpan(ImageProps.DESTINATION[props]) {
      override fun onClick(view: View) {
        if (!Utils.isFastClick()) {
          val url = url
          if (!url.isNullOrEmpty()) {
            val instance = ImageViewerParamSetter.getInstance()
            instance.reset()
            instance.setImageUrl(url)
            SimpleRemoteImagePreviewActivity.start(view.context, instance, null, null)
          }
        }
      }
    }
  }
}
