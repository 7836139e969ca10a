/*
 * Makes the span for a rendered markdown image so that tapping it opens a preview of the whole
 * image list. Outside block quotes, the span is a URLSpan on the image destination. Its click
 * handler finds that URL in imageList, puts the list and the position into the
 * ImageViewerParamSetter instance, and passes it to the media SDK. Inside quotes, a
 * ParagraphInQuoteSpan is returned, so quoted images get no click handling.
 */
package com.netease.gl.service.base.markdown.image

import android.text.style.URLSpan
import android.view.View
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.markdown.paragraph.ParagraphInQuoteSpan
import com.netease.gl.service.base.markdown.paragraph.QuoteAndParagraphSpanFactory
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.image.ImageProps

class DsImageClickSpanFactory(val imageList: ArrayList<String>) : SpanFactory {
    /**
     * Only an exact true takes the quote branch, so a missing prop counts as not quoted.
     */
    override fun getSpans(config: MarkwonConfiguration, props: RenderProps): Any? =
        if (props.get(QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP) != true) {
            object : URLSpan(ImageProps.DESTINATION.require(props)) {
                override fun onClick(widget: View) {
                    if (!Utils.isFastClick() && !url.isNullOrEmpty()) {
                        // imageList is read at click time, not when the span is built. indexOf
                        // returns the first match, or -1 if the URL is missing.
                        val currentPosition = imageList.indexOf(url)
                        val paramSetter = ImageViewerParamSetter.getInstance().also {
                            it.reset()
                            it.setImageUrls(imageList)
                            it.setCurrentPosition(currentPosition)
                        }
                        val sdk = Sdks.serviceMediaSdk
                        sdk.startSimpleRemoteImagePreviewActivity(
                            widget.context,
                            paramSetter,
                            null,
                            null
                        )
                    }
                }
            }
        } else {
            ParagraphInQuoteSpan()
        }
}
