/*
 * Markwon plugin that renders images as text only: the text of each Image node, or a placeholder
 * when it has none, is covered by a ReplaceContentToLinkSpan that shows a fixed string, and no
 * picture is loaded. configureSpansFactory registers the factory for Image. configureVisitor
 * installs the node visitor that looks that factory up, fills the image props and applies the span
 * over the node's text. Instances come only from create(), because the constructor is private.
 */
package com.netease.gl.service.base.markdown.searchimage

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import org.commonmark.node.Image
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.SpanFactory

class TextOnlyImagePlugin private constructor() : AbstractMarkwonPlugin() {
    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        if (PatchProxy.isSupport(arrayOf(builder), this,
                changeQuickRedirect, false, 88399,
                arrayOf(MarkwonSpansFactory.Builder::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(builder), this, changeQuickRedirect, false, 88399,
                arrayOf(MarkwonSpansFactory.Builder::class.java), Void.TYPE)
        } else {
            // Each Image node gets its own span; props are not read, so every image shows the same
            // text.
            builder.setFactory(Image::class.java, object : SpanFactory {
                override fun getSpans(config: MarkwonConfiguration, props: io.noties.markwon.RenderProps): Any? {
                    return if (PatchProxy.isSupport(arrayOf(config, props), this,
                            changeQuickRedirect, false, 88403,
                            arrayOf(MarkwonConfiguration::class.java, io.noties.markwon.RenderProps::class.java), Any::class.java)) {
                        PatchProxy.accessDispatch(arrayOf(config, props), this, changeQuickRedirect, false, 88403,
                            arrayOf(MarkwonConfiguration::class.java, io.noties.markwon.RenderProps::class.java), Any::class.java)
                    } else {
                        ReplaceContentToLinkSpan(Util.d(""))
                    }
                }
            })
        }
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        if (PatchProxy.isSupport(arrayOf(builder), this, changeQuickRedirect, false, 88400, arrayOf(MarkwonVisitor.Builder::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(builder), this, changeQuickRedirect, false, 88400, arrayOf(MarkwonVisitor.Builder::class.java), Void.TYPE)
        } else {
            builder.on(Image::class.java, object : MarkwonVisitor.NodeVisitor<Image> {
                override fun visit(visitor: MarkwonVisitor, node: Image) {
                    // Inverted check: the local body runs only when no patch is reported;
                    // otherwise the patch handles the visit.
                    if (!PatchProxy.isSupport(arrayOf(visitor, node), this, changeQuickRedirect, false, 88404, arrayOf(MarkwonVisitor::class.java, Image::class.java), Void.TYPE)) {
                        // The factory is looked up at visit time, so whichever factory is
                        // registered for Image then is the one applied.
                        val spanFactory = visitor.configuration().spansFactory().get(Image::class.java)
                        // With no factory, the alt text stays as plain text and no span is set.
                        if (spanFactory == null) {
                            visitor.visitChildren(node)
                            return
                        }
                        // Start offset of this node's text; the span later runs from here to the
                        // builder's end.
                        val length = visitor.length()
                        visitor.visitChildren(node)
                        // Nothing was rendered for the node, so insert a placeholder for the span to cover
                        if (length == visitor.length()) {
                            visitor.builder().append('\ufffc')
                        }
                        val config = visitor.configuration()
                        // The link flag is true only when the image's direct parent is a
                        // paragraph. The factory registered above ignores these props.
                        val inParagraph = node.getParent() is org.commonmark.node.Paragraph
                        val url = config.imageDestinationProcessor().process(node.getDestination())
                        val props = visitor.renderProps()
                        io.noties.markwon.image.ImageProps.DESTINATION.set(props, url)
                        io.noties.markwon.image.ImageProps.REPLACEMENT_TEXT_IS_LINK.set(props, inParagraph)
                        // Size is set to null so that a size left by an earlier node is not
                        // carried over.
                        io.noties.markwon.image.ImageProps.IMAGE_SIZE.set(props, null)
                        // Covers the alt text, or the single placeholder character, from the
                        // recorded start to the current end.
                        visitor.setSpans(length, spanFactory.getSpans(config, props))
                    } else {
                        PatchProxy.accessDispatch(arrayOf(visitor, node), this, changeQuickRedirect, false, 88404, arrayOf(MarkwonVisitor::class.java, Image::class.java), Void.TYPE)
                    }
                }
            })
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun create(): TextOnlyImagePlugin {
            // Two patch checks run in turn, first as a static method and then against the
            // companion object. Only when neither matches is a plugin built, so each unpatched
            // call returns a fresh instance.
            return if (PatchProxy.isSupport(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 88401, arrayOfNulls<Class<*>>(0), TextOnlyImagePlugin::class.java)) {
                PatchProxy.accessDispatch(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 88401, arrayOfNulls<Class<*>>(0), TextOnlyImagePlugin::class.java) as TextOnlyImagePlugin
            } else if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 88402, arrayOfNulls<Class<*>>(0), TextOnlyImagePlugin::class.java)) {
                PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 88402, arrayOfNulls<Class<*>>(0), TextOnlyImagePlugin::class.java) as TextOnlyImagePlugin
            } else TextOnlyImagePlugin()
        }
    }
}
