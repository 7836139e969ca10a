/*
 * Turns markdown text into styled Android text through Markwon, building one Markwon per Context
 * on first use and caching it. toSpanned parses a string into a Spanned with that instance.
 * renderSpanned later hands such a Spanned to a TextView through the instance cached for the
 * view's context, so parsing and display can run at different times. In the default setup, images
 * are fetched with Glide and shown as fixed-size rounded squares.
 */
package com.netease.gl.service.base.markdown

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.Target
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.modulebase.R
import com.netease.gl.service.base.markdown.config.MarkdownRenderScene
import io.noties.markwon.image.glide.GlideImagesPlugin
import com.netease.gl.service.base.markdown.plugin.ImMarkdownStylePlugin
import com.netease.gl.service.base.markdown.plugin.SearchStylePlugin
import com.netease.gl.service.base.markdown.searchimage.TextOnlyImagePlugin
import com.netease.gl.service.base.markdown.table.DsTablePlugin
import com.netease.gl.service.base.ui.transform.CenterCropTransformation
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonPlugin
import io.noties.markwon.image.AsyncDrawable
import java.util.WeakHashMap

/**
 * 星球回复的markdown 解析与渲染
 **/
object BotMarkdownRenderer {
    /**
     * Filled and read only by markwonInstance; each Context maps to at most one Markwon.
     */
    val cache = WeakHashMap<Context, Markwon>()
    /**
     * 140 dp converted to pixels once, with the application context, when the object is first
     * used; images use it for both width and height.
     */
    val DEFAULT_IMG_SIZE = DisplayUtil.dip2px(AppProfile.getContext(), 140f)

    private fun imagePlugin(context: Context): MarkwonPlugin {

        val imgSize = DEFAULT_IMG_SIZE
        val glideStore: GlideImagesPlugin.GlideStore = object : GlideImagesPlugin.GlideStore {

            // Runs once per markdown image: it loads the image URL into an imgSize by imgSize
            // square, center-cropped and then given corners rounded by 8 pixels.
            override fun load(request: AsyncDrawable): RequestBuilder<Drawable> {

                val defaultDrawable =
                    ContextCompat.getDrawable(context, R.drawable.bg_im_markdown_placeholder)!!
                // The bounds give the placeholder and error drawable the same square as a loaded
                // image, so the space shown before loading, after loading and on failure is the
                // same size.
                defaultDrawable.setBounds(0, 0, imgSize, imgSize)
                return Glide.with(context)
                    .load(request.getDestination())
                    .placeholder(defaultDrawable)
                    .error(defaultDrawable)
                    .override(imgSize, imgSize)
                    .transform(CenterCropTransformation(imgSize, imgSize), RoundedCorners(8))
            }

            // Clears the Glide request behind a target that Markwon no longer needs.
            override fun cancel(target: Target<*>) {
                Glide.with(context).clear(target)
            }

        }
        return GlideImagesPlugin.create(glideStore)
    }

    // One instance is cached per context; the scene only matters when it is first built
    fun markwonInstance(
        context: Context,
        scene: MarkdownRenderScene = MarkdownRenderScene.IM
    ): Markwon {
        var cachedInstance = cache[context]
        if (cachedInstance == null) {
            // SEARCH gets search styling and a text-only image plugin; every other scene, IM
            // included, gets Glide images, IM styling and table support.
            when (scene) {
                MarkdownRenderScene.SEARCH -> {
                    cachedInstance = Markwon.builder(context)
                        .usePlugin(SearchStylePlugin())
                        .usePlugin(TextOnlyImagePlugin.create())
                        .build()
                    cache[context] = cachedInstance
                }

                else -> {
                    cachedInstance = Markwon.builder(context)
                        .usePlugin(imagePlugin(context))
                        .usePlugin(ImMarkdownStylePlugin())
                        .usePlugin(DsTablePlugin())
                        .build()
                    cache[context] = cachedInstance
                }
            }
        }

        return cachedInstance
    }

    fun toSpanned(
        context: Context,
        markdown: String,
        scene: MarkdownRenderScene = MarkdownRenderScene.IM
    ): Spanned {
        // Parses and renders without touching any view; the resulting Spanned is what
        // renderSpanned expects.
        return markwonInstance(context, scene).toMarkdown(markdown)
    }


    fun renderSpanned(
        targetTextview: TextView,
        markdown: Spanned,
        scene: MarkdownRenderScene = MarkdownRenderScene.IM
    ) {

        // The cache entry is chosen by the view's context, not by the context given to toSpanned;
        // if the two differ, a second Markwon is built and used here.
        val context = targetTextview.context
        markwonInstance(context, scene)
            .setParsedMarkdown(targetTextview, markdown)
    }


}
