/*
 * Builds the span for a markdown image as a clickable link that opens the image URL in a
 * full-screen remote image preview. Inside a block quote it returns the quote paragraph style
 * instead, so the image is not clickable there.
 */
package com.netease.gl.session.botp2p.markdown.span

import android.text.style.URLSpan
import android.view.View
import com.netease.gl.mkey.util.Utils
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter
import com.netease.gl.servicemedia.media.imagepicker.ui.SimpleRemoteImagePreviewActivity
import io.noties.markwon.image.ImageProps
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.SpanFactory
import io.noties.markwon.RenderProps

/**
 * Markdown模式下点击事件
 */
class DsImageClickSpanFactory : SpanFactory {
  override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any? {
    // A null or false prop fails the check, so only an explicit true picks the quote style.
    return if (props[QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP] == true) {
      ParagraphInQuoteSpan()
    } else object : URLSpan(ImageProps.DESTINATION[props]) {
      override fun onClick(view: View) {
        // A click that isFastClick reports as too fast is dropped, and nothing opens.
        if (!Utils.isFastClick()) {
          val url = url
          if (!url.isNullOrEmpty()) {
            val instance = ImageViewerParamSetter.getInstance()
            // The shared viewer instance is reset before this URL is set on it.
            instance.reset()
            instance.setImageUrl(url)
            SimpleRemoteImagePreviewActivity.start(view.context, instance, null, null)
          }
        }
      }
    }
  }
}
