/*
 * Turns markdown into styled text for TextViews through Markwon, with Glide loading images and
 * ImMarkdownStylePlugin adding app styling. Each of render, renderSpanned and toSpanned builds a
 * fresh Markwon instance for the given context, so nothing is cached between calls. Every image is
 * loaded as a square of DEFAULT_IMG_SIZE, with one placeholder drawable shown while loading and on
 * failure.
 */
package com.netease.gl.session.botp2p.markdown

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.Target
import com.netease.gl.common.transformation.FitXYTransformation
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import io.noties.markwon.image.glide.GlideImagesPlugin
import com.netease.gl.session.botp2p.markdown.plugin.ImMarkdownStylePlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonPlugin
import io.noties.markwon.image.AsyncDrawable

object BotMarkdownRenderer {
    /**
     * 140dp converted to pixels once, from the application context, when the object is first used.
     */
    val DEFAULT_IMG_SIZE =
        DisplayUtil.dip2px(AppProfile.getContext(), 140f)

    private fun imagePlugin(context: Context): MarkwonPlugin {
        val glideStore: GlideImagesPlugin.GlideStore = object : GlideImagesPlugin.GlideStore {
            override fun load(drawable: AsyncDrawable): RequestBuilder<Drawable> {
                // The !! throws if the drawable resource cannot be loaded; bounds make the
                // placeholder fill the same square as loaded images.
                val placeholderDrawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_im_markdown_placeholder
                )!!.also {
                    it.setBounds(0, 0, DEFAULT_IMG_SIZE, DEFAULT_IMG_SIZE)
                }
                // Glide decodes at the fixed square size, then stretches the image to the square
                // and rounds its corners by 8 pixels, in that order.
                return Glide.with(context).load(drawable.getDestination()).placeholder(placeholderDrawable)
                    .error(placeholderDrawable).override(
                        DEFAULT_IMG_SIZE,
                        DEFAULT_IMG_SIZE
                    ).transform(
                        FitXYTransformation(DEFAULT_IMG_SIZE, DEFAULT_IMG_SIZE),
                        RoundedCorners(8)
                    )
            }

            // Markwon calls this when a pending image is no longer needed, and the request is
            // cleared through the same context.
            override fun cancel(target: Target<*>) {
                Glide.with(context).clear(target)
            }
        }
        return GlideImagesPlugin.create(glideStore)
    }

    private fun markwonInstance(context: Context): Markwon = Markwon.builder(context)
        .usePlugin(imagePlugin(context))
        .usePlugin(ImMarkdownStylePlugin())
        .build()

    fun render(view: TextView, markdown: String) {
        markwonInstance(view.context).setMarkdown(view, markdown)
    }

    fun renderSpanned(view: TextView, spanned: Spanned) {
        // Applies Spanned text produced earlier, for example by toSpanned, without parsing the
        // markdown again.
        markwonInstance(view.context).setParsedMarkdown(view, spanned)
    }

    fun toSpanned(context: Context, markdown: String): Spanned {
        val markwon = markwonInstance(context)
        // Parses and renders to a Spanned without touching any view.
        return markwon.toMarkdown(markdown)
    }
}
